/*
 * Holds a single EditProfileActivity reference, fixed at construction and exposed as a final
 * field.
 */
package unnamed;

import com.melvelio.melvelio.ui.EditProfileActivity;

public final class EditProfileHolder {
    public final EditProfileActivity activity;

    public EditProfileHolder(EditProfileActivity activity) {
        this.activity = activity;
    }
}
