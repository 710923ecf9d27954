/*
 * Builds a static lookup table once, at class initialization, mapping nine positions from
 * EnumUtils.values(9) to the switch labels 1 through 9.
 */
package unnamed;

public abstract class SwitchMap {

    // Maps enum ordinals to the case labels of a switch over that enum
    public static final int[] indexMap;

    static {
        // Every index written below must be below this length or class initialization fails.
        // Labels are not in index order: position 6 maps to 3, and positions 2 to 5 map to 4 to 7.
        indexMap = new int[EnumUtils.values(9).length];
        try {
            indexMap[0] = 1;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[1] = 2;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[6] = 3;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[2] = 4;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[3] = 5;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[4] = 6;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[5] = 7;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[7] = 8;
        } catch (NoSuchFieldError ignored) { }
        try {
            indexMap[8] = 9;
        } catch (NoSuchFieldError ignored) { }
    }
}
