/*
 * Lists network kinds and maps integer codes to them through typesByCode. Codes 0 to 17 follow
 * declaration order, while NONE is registered under -1 instead of its ordinal 18, so the code and
 * ordinal() differ only for NONE.
 */
package unnamed;

import android.util.SparseArray;

public enum NetworkType {
    MOBILE,
    WIFI,
    MOBILE_MMS,
    MOBILE_SUPL,
    MOBILE_DUN,
    MOBILE_HIPRI,
    WIMAX,
    BLUETOOTH,
    DUMMY,
    ETHERNET,
    MOBILE_FOTA,
    MOBILE_IMS,
    MOBILE_CBS,
    WIFI_P2P,
    MOBILE_IA,
    MOBILE_EMERGENCY,
    PROXY,
    VPN,
    NONE;
    public static final SparseArray typesByCode;

    static {
        // SparseArray.get returns null for an unregistered code such as 18.
        typesByCode = new SparseArray();
        typesByCode.put(0, MOBILE);
        typesByCode.put(1, WIFI);
        typesByCode.put(2, MOBILE_MMS);
        typesByCode.put(3, MOBILE_SUPL);
        typesByCode.put(4, MOBILE_DUN);
        typesByCode.put(5, MOBILE_HIPRI);
        typesByCode.put(6, WIMAX);
        typesByCode.put(7, BLUETOOTH);
        typesByCode.put(8, DUMMY);
        typesByCode.put(9, ETHERNET);
        typesByCode.put(10, MOBILE_FOTA);
        typesByCode.put(11, MOBILE_IMS);
        typesByCode.put(12, MOBILE_CBS);
        typesByCode.put(13, WIFI_P2P);
        typesByCode.put(14, MOBILE_IA);
        typesByCode.put(15, MOBILE_EMERGENCY);
        typesByCode.put(16, PROXY);
        typesByCode.put(17, VPN);
        typesByCode.put(-1, NONE);
    }
}
