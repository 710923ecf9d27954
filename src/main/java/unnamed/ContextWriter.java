/*
 * Writes key=value pairs into a shared StringBuilder inside one "[CONTEXT " block. The first call
 * opens the block, and later calls only add a space before their pair, tracked by contextOpen.
 * Boxed booleans and numbers are written bare. Any other value is quoted, using findEscapeIndex to
 * find quotes, backslashes and control characters, which are escaped or replaced.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public final class ContextWriter {
    public static final HashSet BOXED_TYPES;
    public boolean contextOpen = false;
    public final StringBuilder sink;

    static {
        HashSet<Class<?>> set = new HashSet<>(Arrays.asList(
                Boolean.class, Byte.class, Short.class, Integer.class,
                Long.class, Float.class, Double.class
        ));
        BOXED_TYPES = set;
    }

    public ContextWriter(StringBuilder sink) {
        this.sink = sink;
    }

    /**
     * Scans from start and returns the index of the first character below space, a double quote or
     * a backslash, or -1 if there is none; a start at or past the end returns -1.
     */
    public static int findEscapeIndex(int start, String str) {
        int i = start;
        while (i < str.length()) {
            char c = str.charAt(i);
            if (c < ' ' || c == '"' || c == '\\') {
                return i;
            }
            i++;
        }
        return -1;
    }

    public final void appendKeyValue(Object obj, String key) {
        if (this.contextOpen) {
            sink.append(' ');
        } else {
            if (sink.length() > 0) {
                // Uses a newline separator once the text is over 1000 characters or already has a
                // line break, and a space otherwise; an empty sink gets no separator.
                boolean newline = sink.length() > 1000 || sink.indexOf("\n") != -1;
                sink.append(newline ? '\n' : ' ');
            }
            sink.append("[CONTEXT ");
            this.contextOpen = true;
        }
        sink.append(key);
        sink.append('=');
        if (obj == null) {
            sink.append(true);
            return;
        }
        // The class must match exactly, so Character and other Number subclasses fall through and
        // are quoted.
        if (BOXED_TYPES.contains(obj.getClass())) {
            sink.append(obj);
            return;
        }
        sink.append('"');
        String str = obj.toString();
        int prev = 0;
        // Copies each clean run, then the escape for the character that ended it; for example the
        // text a, tab, b is written as a\tb.
        while (true) {
            int idx = findEscapeIndex(prev, str);
            if (idx == -1) break;
            sink.append(str, prev, idx);
            prev = idx + 1;
            char c = str.charAt(idx);
            if (c == '\n') c = 'n';
            else if (c == '\r') c = 'r';
            else if (c == '\t') c = 't';
            else if (c != '"' && c != '\\') {
                // Other control characters are replaced, not escaped
                sink.append('\ufffd');
                continue;
            }
            sink.append("\\");
            sink.append(c);
        }
        sink.append(str, prev, str.length()).append('"');
    }
}
