/*
 * Path operation that draws a straight line to (x, y), given in the shape's untransformed
 * coordinates.
 */
package unnamed;

import com.google.android.material.shape.ShapePath;
import android.graphics.Matrix;
import android.graphics.Path;

public final class MatrixPointPath extends ShapePath.PathOperation {
    public float x, y;

    @Override
    public final void applyToPath(Matrix matrix, Path path) {
        // The inverse is written into the inherited matrix field; the path is undone, extended,
        // then mapped back by matrix.
        Matrix matInv = this.matrix;
        matrix.invert(matInv);
        path.transform(matInv);
        path.lineTo(x, y);
        path.transform(matrix);
    }
}
