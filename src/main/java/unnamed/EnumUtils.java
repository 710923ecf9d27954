package unnamed;

/**
 * Helpers for enums stored as int codes: a code is the enum's ordinal + 1, and 0 stands for null.
 */
public final class EnumUtils {

    /**
     * The codes of an enum with count constants, in declaration order: 1 to count.
     */
    public static int[] values(int count) {
        int[] codes = new int[count];
        for (int i = 0; i < count; i++) {
            codes[i] = i + 1;
        }
        return codes;
    }

    /**
     * The ordinal of a code. 0 (null) throws, like calling ordinal() on a null enum.
     */
    public static int ordinal(int code) {
        if (code == 0) {
            throw new NullPointerException();
        }
        return code - 1;
    }

    /** The ordinal of a code, -1 for 0 (null), so a switch on it falls to its default branch. (tiles) */
    public static int ordinalOf(int code) {
        return code - 1;
    }

    /** Same as ordinalOf (a trigger code's category). (tiles) */
    public static int categoryOf(int code) {
        return ordinalOf(code);
    }

    /** Hash of the enum value with this code (its ordinal, a stable value per constant); 0 (null) throws. */
    public static int hashOf(int code) {
        return ordinal(code);
    }
    /** Appends text and end to the builder: ("Converter[", "X", "]") gives "Converter[X]". */
    public static String concat(StringBuilder sb, String text, String end) {
        return sb.append(text).append(end).toString();
    }

    /** Appends all parts to the builder in order. */
    public static void appendAll(StringBuilder sb, String... parts) {
        for (String part : parts) {
            sb.append(part);
        }
    }

    /** The text between start and end: (" (build ", "12", ")") gives " (build 12)". */
    public static String surround(String start, String text, String end) {
        return start + text + end;
    }
}
