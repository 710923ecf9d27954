/*
 * Character style that switches the text paint between filled and stroked drawing according to its
 * DrawStyleSpec; a null paint is ignored.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

public final class UnderlineStrokeSpan extends CharacterStyle implements UpdateAppearance {
    public final DrawStyleSpec style;

    public UnderlineStrokeSpan(DrawStyleSpec style) {
        this.style = style;
    }

    @Override
    public final void updateDrawState(TextPaint textPaint) {
        if (textPaint != null) {
            DrawStyleSpec style = this.style;
            // NoOpDefault means plain fill; the paint's other stroke settings are left as they
            // were.
            if (TagMatcher.equalsNullSafe(style, NoOpDefault.INSTANCE)) {
                textPaint.setStyle(Paint.Style.FILL);
                return;
            }
            if (style instanceof StrokeSpec) {
                // Every stroke setting is reset to a fixed value, with only the width taken from
                // the spec, so nothing carries over from an earlier stroked span.
                textPaint.setStyle(Paint.Style.STROKE);
                textPaint.setStrokeWidth(((StrokeSpec) style).width);
                textPaint.setStrokeMiter(4.0f);
                textPaint.setStrokeJoin(Paint.Join.MITER);
                textPaint.setStrokeCap(Paint.Cap.BUTT);
                textPaint.setPathEffect(null);
                return;
            }
            // Any other spec type reaches Checks.unreachable.
            Checks.unreachable();
        }
    }
}
