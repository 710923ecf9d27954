/*
 * Static helper that sets a convex path on an Outline through the platform call.
 */
package unnamed;

import android.graphics.Outline;
import android.graphics.Path;

public abstract class OutlineCompat {

    public static void setConvexPath(final Outline outline, final Path path) {
        outline.setConvexPath(path);
    }

}
