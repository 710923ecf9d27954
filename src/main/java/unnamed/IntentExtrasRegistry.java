package unnamed;

import java.util.HashMap;
import java.util.UUID;

/**
 * Holds extras too large for an Intent in memory under a token; the token travels as the extra
 * "com.melvelio.large_extra_identifier" and is removed when the receiving activity finishes.
 */
public final class IntentExtrasRegistry {
    private static final HashMap<String, Object> entries = new HashMap<>();
    /** The same map, for callers that store an object under a fixed key and pass the key as the extra. (tiles) */
    public static final HashMap<String, Object> objects = entries;

    private IntentExtrasRegistry() {
    }

    public static synchronized String put(Object value) {
        String token = UUID.randomUUID().toString();
        entries.put(token, value);
        return token;
    }

    public static synchronized Object get(String token) {
        return entries.get(token);
    }

    /** The object whose token the intent carries in the extra name (null when it has none). (tiles) */
    public static synchronized Object get(android.content.Intent intent, String name) {
        String token = intent.getStringExtra(name);
        return token != null ? entries.get(token) : null;
    }

    public static synchronized Object remove(String token) {
        return entries.remove(token);
    }
}
