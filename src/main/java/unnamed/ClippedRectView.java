/*
 * View that draws everything except the rectangle T.r: when that rectangle is non-empty, g clips
 * it out and then runs wl0's drawing.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Region;
import android.os.Build;

public final class ClippedRectView extends wl0 {

    @Override
    public final void g(Canvas canvas) {
        if (T.r.isEmpty()) {
            super.g(canvas);
            return;
        }
        // Leave the clip rectangle out of the drawing
        canvas.save();
        int sdkInt = Build.VERSION.SDK_INT;
        ul0 clip = T;
        // clipOutRect exists from API 26; older releases get the same cut with a DIFFERENCE clip.
        if (sdkInt >= 26) {
            canvas.clipOutRect(clip.r);
        } else {
            canvas.clipRect(clip.r, Region.Op.DIFFERENCE);
        }
        super.g(canvas);
        canvas.restore();
    }

    public ClippedRectView(jb2 config) {
        super(config);
    }
}
