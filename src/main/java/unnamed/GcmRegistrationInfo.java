/*
 * Serves unrelated roles through one set of Object-typed fields, which each method casts to the
 * shape it expects, so an instance fits only one role. As a min-heap of longs with stable handles,
 * versionCode holds values, versionName the handle at each heap position, context each handle's
 * heap position or next free handle, registrationState the free-handle head and size the count;
 * push and swapEntries keep these in step. As an Android helper, the same fields instead cache
 * version strings, a Context and a GCM availability state.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.io.Serializable;
import java.util.List;

public final class GcmRegistrationInfo {
    public Object versionCode;
    public Serializable versionName;
    public int registrationState;
    public Object context;
    public int size;

    /**
     * Prefers options.senderId; otherwise applicationId is returned whole unless it starts with
     * "1:", in which case its second colon-separated field is returned, e.g. "1:123:x" gives
     * "123", while "1:" gives null because split drops the trailing empty field.
     */
    public static String extractSenderId(AppHandle app) {
        app.ensureActive();
        AppOptions options = app.options;
        String str = options.senderId;
        if (str != null) {
            return str;
        }
        app.ensureActive();
        String str2 = options.applicationId;
        if (!str2.startsWith("1:")) {
            return str2;
        }
        String[] split = str2.split(":");
        if (split.length < 2) {
            return null;
        }
        String str3 = split[1];
        if (str3.isEmpty()) {
            return null;
        }
        return str3;
    }

    public int push(long j2) {
        int i;
        int i2 = this.size + 1;
        long[] jArr = (long[]) this.versionCode;
        int i3 = 0;
        if (i2 > jArr.length) {
            int length = jArr.length * 2;
            long[] jArr2 = new long[length];
            int[] iArr = new int[length];
            ArrayUtils.copyLongs(jArr, jArr2, 0, 0, jArr.length);
            ArrayUtils.copyInts(0, 0, 14, (int[]) this.versionName, iArr);
            this.versionCode = jArr2;
            this.versionName = iArr;
        }
        int i4 = this.size;
        this.size = i4 + 1;
        int i5 = this.registrationState;
        int[] iArr2 = (int[]) this.context;
        if (i5 >= iArr2.length) {
            int length2 = iArr2.length * 2;
            int[] iArr3 = new int[length2];
            // Each new slot k points to k+1, so handles added beyond the old length join the free
            // chain in order.
            while (i3 < length2) {
                iArr3[i3] = i3 + 1;
                i3++;
            }
            ArrayUtils.copyInts(0, 0, 14, (int[]) this.context, iArr3);
            this.context = iArr3;
        }
        // Pops the head free handle, then links both ways: heap position i4 gets the value and the
        // handle, and the handle maps back to i4.
        int i6 = this.registrationState;
        this.registrationState = ((int[]) this.context)[i6];
        ((long[]) this.versionCode)[i4] = j2;
        ((int[]) this.versionName)[i4] = i6;
        ((int[]) this.context)[i6] = i4;
        // Sift the new entry up the heap.
        while (i4 > 0 && CommonUtils.compareLongs(((long[]) this.versionCode)[(i = ((i4 + 1) >> 1) - 1)], j2) > 0) {
            // The parent of position p is ((p + 1) >> 1) - 1, e.g. 5 gives 2 and both 1 and 2 give
            // 0; swapping stops once the parent is not larger, keeping a min-heap, and the
            // returned handle still finds the entry after it moves.
            swapEntries(i, i4);
            i4 = i;
        }
        return i6;
    }

    public synchronized String getVersionCode() {
        // Loads lazily under the instance lock; if the package lookup failed the value stays null
        // and the next call tries again.
        if (((String) this.versionCode) == null) {
            loadPackageVersion();
        }
        return (String) this.versionCode;
    }

    public synchronized String getVersionName() {
        if (((String) this.versionName) == null) {
            loadPackageVersion();
        }
        return (String) this.versionName;
    }

    public boolean isGcmServiceAvailable() {
        int i;
        synchronized (this) {
            // A nonzero registrationState is a cached answer. When the check returns
            // PERMISSION_DENIED the method returns false without caching, so later calls check
            // again. Older platforms first look for a REGISTER service (state 1); otherwise
            // TOKEN_REQUEST receivers give 2, and with none the state still becomes 2 on modern
            // platforms or 1 before, so the result is true.
            i = registrationState;
            if (i == 0) {
                Context context = (Context) this.context;
                PackageManager packageManager = context.getPackageManager();
                if (packageManager.checkPermission("com.google.android.c2dm.permission.SEND", "com.google.android.gms") == -1) {
                    i = 0;
                } else {
                    Intent intent = NodeUtils.isModernPlatform() ? null : new Intent("com.google.android.c2dm.intent.REGISTER");
                    List<ResolveInfo> queryIntentServices = null;
                    if (intent != null) {
                        intent.setPackage("com.google.android.gms");
                        queryIntentServices = packageManager.queryIntentServices(intent, 0);
                    }
                    if (queryIntentServices != null && queryIntentServices.size() > 0) {
                        this.registrationState = 1;
                        i = 1;
                    } else {
                        Intent intent2 = new Intent("com.google.iid.TOKEN_REQUEST");
                        intent2.setPackage("com.google.android.gms");
                        List<ResolveInfo> queryBroadcastReceivers = packageManager.queryBroadcastReceivers(intent2, 0);
                        if (queryBroadcastReceivers == null || queryBroadcastReceivers.size() <= 0) {
                            if (NodeUtils.isModernPlatform()) {
                                this.registrationState = 2;
                            } else {
                                this.registrationState = 1;
                            }
                            i = this.registrationState;
                        } else {
                            this.registrationState = 2;
                            i = 2;
                        }
                    }
                }
            }
        }
        return i != 0;
    }

    public synchronized void loadPackageVersion() {
        PackageInfo packageInfo;
        Context context = (Context) this.context;
        String packageName = context.getPackageName();
        try {
            packageInfo = ((Context) this.context).getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.toString();
            packageInfo = null;
        }
        // versionCode is stored as decimal text; a NameNotFoundException leaves both fields
        // unchanged.
        if (packageInfo != null) {
            this.versionCode = Integer.toString(packageInfo.versionCode);
            this.versionName = packageInfo.versionName;
        }
    }

    public void checkLineIndex(int i) {
        int i2 = this.registrationState;
        // Accepts 0 <= i < registrationState; with a bound of 3, index 3 goes to
        // IndexChecks.outOfBounds.
        if (!(i >= 0 && i < i2)) {
            IndexChecks.outOfBounds("lineIndex(" + i + ") is out of bounds [0, " + i2 + ")");
        }
    }

    public void swapEntries(int i, int i2) {
        long[] jArr = (long[]) this.versionCode;
        int[] iArr = (int[]) this.versionName;
        int[] iArr2 = (int[]) this.context;
        long j2 = jArr[i];
        jArr[i] = jArr[i2];
        jArr[i2] = j2;
        int i3 = iArr[i];
        iArr[i] = iArr[i2];
        iArr[i2] = i3;
        // After swapping values and handles, both moved handles are pointed at their new positions
        // so handle lookups stay correct.
        iArr2[iArr[i]] = i;
        iArr2[iArr[i2]] = i2;
    }
}
