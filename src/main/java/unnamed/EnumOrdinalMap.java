/*
 * Builds a table with one slot per ProtoEnumType value and fills seven of them with case labels 1
 * to 7. Slots that are never set stay 0.
 */
package unnamed;

// Maps field kind indices to the case labels used by switch statements
public abstract class EnumOrdinalMap {
    public static final int[] ordinalMap = new int[((int[]) ProtoEnumType.VALUES.clone()).length];

    static {
        // Each assignment has its own NoSuchFieldError catch, so one failing entry does not skip
        // the others. For example, ordinalMap[3] holds 1, so a kind at index 3 selects case 1.
        try {
            ordinalMap[3] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            ordinalMap[4] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            ordinalMap[2] = 3;
        } catch (NoSuchFieldError e3) {
        }
        try {
            ordinalMap[5] = 4;
        } catch (NoSuchFieldError e4) {
        }
        try {
            ordinalMap[6] = 5;
        } catch (NoSuchFieldError e5) {
        }
        try {
            ordinalMap[0] = 6;
        } catch (NoSuchFieldError e6) {
        }
        try {
            ordinalMap[1] = 7;
        } catch (NoSuchFieldError e7) {
        }
    }
}
