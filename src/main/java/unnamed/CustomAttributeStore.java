/*
 * Keeps a size-capped map of string attributes whose keys and values are whitespace-trimmed and
 * cut to maxAttributeLength. Every method that reads or writes the map is synchronized on the
 * instance. getAttributes hands out a read-only copy, so callers never see later writes. Once 64
 * keys exist, new keys are ignored, but existing keys can still be overwritten.
 */
package unnamed;

import java.util.Collections;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class CustomAttributeStore {
    /**
     * Guarded by the instance lock; only the synchronized methods touch it.
     */
    public final HashMap<String, String> attributes = new HashMap();
    public final int maxAttributeCount = 64;
    public final int maxAttributeLength;

    public CustomAttributeStore(int maxAttributeLength) {
        this.maxAttributeLength = maxAttributeLength;
    }

    public final synchronized Map<String, String> getAttributes() {
        // Copies first, so the returned view is a snapshot that later puts do not change.
        return Collections.unmodifiableMap(new HashMap(this.attributes));
    }

    /**
     * Null passes through unchanged; otherwise trims whitespace and then cuts, e.g. max 5 and "
     * abcdefg " gives "abcde".
     */
    public static String trimToLength(int maxLength, String input) {
        if (input != null) {
            String trimmed = input.trim();
            if (trimmed.length() > maxLength) {
                return trimmed.substring(0, maxLength);
            }
            return trimmed;
        }

        return input;
    }

    /**
     * Always writes the one fixed key, and a null value is stored as null. Returns true only when
     * the stored value changed; returns false when the map is full or the value is equal.
     */
    public final synchronized boolean setAttribute(String value) {
        String key = trimToLength(this.maxAttributeLength, "com.crashlytics.version-control-info");
        if (this.attributes.size() < this.maxAttributeCount || this.attributes.containsKey(key)) {
            value = trimToLength(this.maxAttributeLength, value);
            String oldValue = this.attributes.get(key);
            if (oldValue == null ? value == null : oldValue.equals(value)) {
                return false;
            }
            this.attributes.put(key, value);
            return true;
        }
        return false;
    }

    /**
     * A null key throws after earlier entries were already applied; null values are stored as
     * empty strings.
     */
    public final synchronized void setAttributes(Map<String, String> attributes) {
        Iterator<Map.Entry<String, String>> entryIterator = attributes.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, String> entry = entryIterator.next();
            String key = entry.getKey();
            if (key == null) {
                throw new IllegalArgumentException("Custom attribute key must not be null.");
            }
            key = trimToLength(this.maxAttributeLength, key);
            if (this.attributes.size() < this.maxAttributeCount || this.attributes.containsKey(key)) {
                String value = entry.getValue();
                this.attributes.put(key, value == null ? "" : trimToLength(this.maxAttributeLength, value));
            }
        }
    }
}
