/*
 * Forwards spinner selections. Only kind 1 with an EducationOption item acts, writing that
 * option's id into the profile. Other kinds and other items, as well as clearing the selection,
 * change nothing.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.melvelio.melvelio.ui.EditProfileActivity;

/** Spinner selections by kind: 1 = the profile screen's education (stores the chosen option's id). */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public ItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getItemAtPosition(position);
        // The instanceof test also covers a null item at that position.
        if (this.kind == 1 && item instanceof EducationOption) {
            ((EditProfileActivity) this.target).profile.education = ((EducationOption) item).id;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
