/*
 * Contract for views whose compound drawables accept a tint color list and a tint blend mode.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;

public interface CompoundDrawableTintable {
    void setSupportCompoundDrawablesTintList(ColorStateList colorStateList);

    void setSupportCompoundDrawablesTintMode(PorterDuff.Mode mode);
}
