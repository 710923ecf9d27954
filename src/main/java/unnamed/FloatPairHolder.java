/*
 * Holds two floats and an optional object, and resolves them into a MapUiSettings; its third
 * argument is the object looked up in the config's sizing, or null when no object is stored.
 * Equality and hashing cover both floats and the object.
 */
package unnamed;

public final class FloatPairHolder implements Resolver {
    public final float x;
    public final float y;
    public final Object value;

    public FloatPairHolder(float x, float y, Float value) {
        this.x = x;
        this.y = y;
        this.value = value;
    }

    @Override
    public final MapOptions resolve(BufferedChannelConfig bufferedChannelConfig) {
        Object obj = this.value;
        // Assumes the config's sizing is a BufferSizing; the lookup runs only for a non-null
        // value.
        return new MapUiSettings(this.x, this.y, obj == null ? null : (Key) ((BufferSizing) bufferedChannelConfig.sizing).lookup(obj));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof FloatPairHolder) {
            FloatPairHolder floatPairHolder = (FloatPairHolder) obj;
            // Floats are compared with ==, so 0.0f equals -0.0f and NaN never matches; the object
            // is compared null-safely.
            return floatPairHolder.x == this.x && floatPairHolder.y == this.y && CommonUtils.equalsNullSafe(floatPairHolder.value, this.value);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int i;
        Object obj = this.value;
        if (obj != null) {
            // A null object contributes 0 to the hash.
            i = obj.hashCode();
        } else {
            i = 0;
        }
        return Float.floatToIntBits(this.y) + ConstantsGroup.mix(31 * i, this.x, 31);
    }
}
