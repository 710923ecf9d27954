/*
 * Wraps an android.graphics.Path to combine two wrapped paths with a Path.Op and to report its
 * bounds as a Compose Rect, reusing one RectF across getBounds calls.
 */
package unnamed;

import android.graphics.Path;
import android.graphics.RectF;

import androidx.compose.ui.geometry.Rect;

public final class PathWrapper {
    public final Path path;
    public float[] pathCoords;
    public RectF cachedBounds;

    public PathWrapper(Path path) {
        this.path = path;
    }

    public final boolean combine(PathWrapper first, PathWrapper second, int i) {
        // Codes map 0 to DIFFERENCE, 1 to INTERSECT, 2 to UNION and 4 to REVERSE_DIFFERENCE; 3 and
        // any other value give XOR.
        Path.Op op = i == 0 ? Path.Op.DIFFERENCE : i == 1 ? Path.Op.INTERSECT : i == 4 ? Path.Op.REVERSE_DIFFERENCE : i == 2 ? Path.Op.UNION : Path.Op.XOR;
        if (!(first instanceof PathWrapper)) {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        } else if (second instanceof PathWrapper) {
            // The result is written into this wrapper's path; the boolean is Path.op's success
            // flag.
            return this.path.op(first.path, second.path, op);
        } else {
            throw new UnsupportedOperationException("Unable to obtain android.graphics.Path");
        }
    }

    public final Rect getBounds() {
        if (this.cachedBounds == null) {
            this.cachedBounds = new RectF();
        }
        RectF rect = this.cachedBounds;
        rect.getClass();
        // Bounds are recomputed exactly on each call and only the RectF is cached, so the Rect
        // follows the path's current shape.
        this.path.computeBounds(rect, true);
        return new Rect(rect.left, rect.top, rect.right, rect.bottom);
    }
}
