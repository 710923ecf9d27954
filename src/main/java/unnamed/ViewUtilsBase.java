/*
 * Applies view bounds, transform matrices and visibility flags through BitmapUtils helpers. Each
 * helper is guarded by a static flag that is cleared the first time it throws NoSuchMethodError,
 * and later calls then skip it for the rest of the process. On API 28, visibility flags are
 * written by reflection instead, with the field lookup cached in CollectionArrays.
 */
package unnamed;

import android.graphics.Matrix;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Field;

public class ViewUtilsBase extends CollectionArrays {
    /**
     * These flags are static, so one failure turns the call off for every instance.
     */
    public static boolean matrixSupported = true;
    public static boolean groupMatrixSupported = true;
    public static boolean layoutSupported = true;
    public static boolean flagsSupported = true;

    public void setLeftTopRightBottom(View view, int left, int top, int right, int bottom) {
        if (layoutSupported) {
            try {
                BitmapUtils.applyLeftTopRightBottom(view, left, top, right, bottom);
            } catch (NoSuchMethodError e) {
                layoutSupported = false;
            }
        }
    }

    public void setViewFlags(View view, int flags) {
        if (Build.VERSION.SDK_INT == 28) {
            // On API 28 the visibility bits are written straight into mViewFlags
            if (!viewFlagsFieldFetched) {
                try {
                    viewFlagsField = View.class.getDeclaredField("mViewFlags");
                    viewFlagsField.setAccessible(true);
                } catch (NoSuchFieldException ignored) {
                }
                viewFlagsFieldFetched = true;
            }
            Field f = CollectionArrays.viewFlagsField;
            if (f != null) {
                try {
                    int viewFlags = f.getInt(view);
                    // Clearing the GONE and INVISIBLE bits before OR-ing in the new flags keeps
                    // all other bits. A GONE view (8) set to INVISIBLE (4) ends with 4 in those
                    // bits.
                    f.setInt(view, (viewFlags & ~(View.GONE | View.INVISIBLE)) | flags);
                } catch (IllegalAccessException ignored) {
                }
            }
        } else if (flagsSupported) {
            try {
                BitmapUtils.applyViewFlags(view, flags);
            } catch (NoSuchMethodError e) {
                flagsSupported = false;
            }
        }
    }

    public void transformMatrix(View view, Matrix matrix) {
        if (matrixSupported) {
            try {
                BitmapUtils.applyMatrix(view, matrix);
            } catch (NoSuchMethodError e) {
                matrixSupported = false;
            }
        }
    }

    public void transformMatrixGroup(ViewGroup viewGroup, Matrix matrix) {
        if (groupMatrixSupported) {
            try {
                BitmapUtils.applyGroupMatrix(viewGroup, matrix);
            } catch (NoSuchMethodError e) {
                groupMatrixSupported = false;
            }
        }
    }
}
