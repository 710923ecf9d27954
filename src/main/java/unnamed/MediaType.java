/*
 * Parses a Content-Type string into a lower-cased type and subtype plus the raw charset parameter,
 * and keeps the original string for toString. charsetOf resolves that charset name and returns
 * null instead of throwing.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.Locale;

/** A parsed Content-Type value such as "application/json; charset=utf-8". */
public final class MediaType {
    public final String value;
    public final String type;
    public final String subtype;
    public final String charset;

    private MediaType(String value, String type, String subtype, String charset) {
        this.value = value;
        this.type = type;
        this.subtype = subtype;
        this.charset = charset;
    }

    /** Throws IllegalArgumentException when value is not "type/subtype[; param=value]*". */
    public static MediaType parse(String value) {
        // Example: for "text/html; Charset=\"UTF-8\"" the parts are "text/html" and "
        // Charset=\"UTF-8\"", which yields type text, subtype html and charset UTF-8.
        String[] parts = value.split(";");
        String[] typeParts = parts[0].trim().split("/");
        // Inputs such as "text", "text/" or "a/b/c" are rejected.
        if (typeParts.length != 2 || typeParts[0].isEmpty() || typeParts[1].isEmpty()) {
            throw new IllegalArgumentException("No subtype found for: \"" + value + "\"");
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String param = parts[i].trim();
            int eq = param.indexOf('=');
            // Parameters with no name before '=' are skipped, and if charset appears more than
            // once the last one wins.
            if (eq > 0 && param.substring(0, eq).trim().equalsIgnoreCase("charset")) {
                charset = param.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return new MediaType(value, typeParts[0].trim().toLowerCase(Locale.US), typeParts[1].trim().toLowerCase(Locale.US), charset);
    }

    /** The declared charset, or null when none (or an unknown one) is named. */
    public static Charset charsetOf(MediaType mediaType) {
        try {
            return mediaType.charset != null ? Charset.forName(mediaType.charset) : null;
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    @Override
    public String toString() {
        return this.value;
    }
}
