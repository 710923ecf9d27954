/*
 * Rescales the font metrics so every line is ceil(lineHeight) pixels tall, while keeping the split
 * between descent and ascent in proportion.
 */
package unnamed;

import android.graphics.Paint;
import android.text.style.LineHeightSpan;

public final class FixedLineHeightSpan implements LineHeightSpan {
    public final float lineHeight;

    public FixedLineHeightSpan(float lineHeight) {
        this.lineHeight = lineHeight;
    }

    @Override
    public final void chooseHeight(CharSequence text, int start, int end, int spanStartV, int lineHeight, Paint.FontMetricsInt fontMetrics) {
        final int originalWidth = fontMetrics.descent - fontMetrics.ascent;
        // A zero or negative height is left unchanged, which also avoids dividing by zero.
        if (originalWidth <= 0) return;

        final int calculatedLineHeight = (int) ((float) Math.ceil(this.lineHeight));

        float ratio = calculatedLineHeight * 1.0f / originalWidth;

        // Example: descent 5, ascent -15 and lineHeight 30 give a ratio of 1.5, a descent of
        // ceil(7.5) = 8 and an ascent of 8 - 30 = -22.
        int newWidth = (int) Math.ceil((double) fontMetrics.descent * ratio);

        fontMetrics.descent = newWidth;
        fontMetrics.ascent = newWidth - calculatedLineHeight;
    }
}
