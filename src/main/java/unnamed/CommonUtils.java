package unnamed;

public final class CommonUtils {

    /**
     * Two nulls are equal; otherwise equals of the first decides.
     */
    public static boolean equalsNullSafe(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    /**
     * An address as one line: all its address lines when full, else street and number (falling
     * back to the first line), joined with the separator.
     */
    public static String formatAddress(android.location.Address address, boolean full, String separator) {
        StringBuilder text = new StringBuilder();
        if (full) {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                if (text.length() > 0) text.append(separator);
                text.append(address.getAddressLine(i));
            }
        } else if (address.getThoroughfare() != null) {
            text.append(address.getThoroughfare());
            if (address.getSubThoroughfare() != null) text.append(' ').append(address.getSubThoroughfare());
        } else if (address.getMaxAddressLineIndex() >= 0) {
            text.append(address.getAddressLine(0));
        }
        return text.toString();
    }
}
