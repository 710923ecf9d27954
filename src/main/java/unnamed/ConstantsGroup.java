package unnamed;

/** String building helpers. */
public final class ConstantsGroup {
    /** The value between start and end: (33, "Android(", ")") gives "Android(33)". */
    public static String surround(int value, String start, String end) {
        return start + value + end;
    }

    /** Appends the parts and returns the built text. */
    public static String appendAndBuild(StringBuilder sb, String a, String b, String c) {
        return sb.append(a).append(b).append(c).toString();
    }
}
