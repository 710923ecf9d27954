/*
 * Changes how a run of text is both drawn and measured. Kind 0 applies value as a
 * font-feature-settings string, and any other kind applies it as a Typeface.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public final class TextStyleSpan extends MetricAffectingSpan {

    public final int kind;
    public final Object value;

    /**
     * value must be a String when kind is 0 and a Typeface otherwise, or the casts in the paint
     * callbacks throw.
     */
    public TextStyleSpan(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        switch (kind) {
            case 0:
                tp.setFontFeatureSettings((String) value);
                break;
            default:
                tp.setTypeface((Typeface) value);
                break;
        }
    }

    @Override
    public void updateMeasureState(TextPaint tp) {
        // Measuring with the same setting as drawing keeps the laid-out widths equal to what is
        // rendered.
        switch (kind) {
            case 0:
                tp.setFontFeatureSettings((String) value);
                break;
            default:
                tp.setTypeface((Typeface) value);
                break;
        }
    }
}
