/*
 * A modifier that writes one width into FloatMarkerOptions, either into a fresh options object or
 * into an existing one, and marks the width as set. Two instances are equal when their widths
 * compare equal with ==.
 */
package unnamed;

public final class FloatSizeModifier extends MarkerModifier {

    public final float width;

    public FloatSizeModifier(float width) {
        this.width = width;
    }

    @Override
    public final MarkerOptionsBase createOptions() {
        FloatMarkerOptions options = new FloatMarkerOptions();
        options.width = this.width;
        options.hasWidth = true;
        return options;
    }

    @Override
    public final void applyTo(MarkerOptionsBase target) {
        // The target must be a FloatMarkerOptions; any other options type throws
        // ClassCastException.
        FloatMarkerOptions options = (FloatMarkerOptions) target;
        options.width = this.width;
        options.hasWidth = true;
    }

    @Override
    public final int hashCode() {
        // Mixes the width's bit pattern with the constant hash of true, matching the hasWidth flag
        // that is always set.
        return Float.floatToIntBits(this.width) * 31 + Boolean.hashCode(true);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        FloatSizeModifier other = (obj instanceof FloatSizeModifier) ? (FloatSizeModifier) obj : null;
        return other != null && this.width == other.width;
    }
}
