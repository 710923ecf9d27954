/*
 * An ArrayAdapter over the R.layout.spinner row that colours each row: closed rows get textColor,
 * drop-down rows get dropDownTextColor. In the drop-down, the row at the education spinner's
 * selected position keeps a check mark tinted to the drop-down colour. All other rows lose their
 * check mark, so the adapter assumes it backs that spinner.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.Spinner;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.EditProfileActivity;

import java.util.ArrayList;

public final class TintedSpinnerAdapter extends ArrayAdapter {
    public final EditProfileActivity activity;
    public final int textColor;
    public final int dropDownTextColor;

    /**
     * The first activity is kept for the spinner lookup; the second is the context given to
     * ArrayAdapter.
     */
    public TintedSpinnerAdapter(EditProfileActivity editProfileActivity, EditProfileActivity activity, ArrayList items, int textColor, int dropDownTextColor) {
        super(activity, R.layout.spinner, items);
        this.activity = editProfileActivity;
        this.textColor = textColor;
        this.dropDownTextColor = dropDownTextColor;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        View view = super.getDropDownView(position, convertView, parent);
        // The row layout's root must be a TextView, or this cast throws.
        TextView textView = (TextView) view;
        int color = this.dropDownTextColor;
        textView.setTextColor(color);
        if (view instanceof CheckedTextView) {
            CheckedTextView checkedTextView = (CheckedTextView) view;
            EditProfileActivity editProfileActivity = this.activity;
            Spinner spinner = editProfileActivity.educationSpinner;
            // Only the selected row shows a tinted check mark
            if (position == spinner.getSelectedItemPosition()) {
                Drawable checkMarkDrawable = checkedTextView.getCheckMarkDrawable();
                if (checkMarkDrawable != null) {
                    // mutate gives this row its own drawable state, so the tint does not spread to
                    // other views sharing the drawable.
                    Drawable mutate = checkMarkDrawable.mutate();
                    mutate.setTint(color);
                    checkedTextView.setCheckMarkDrawable(mutate);
                }
            } else {
                // A recycled row may still hold a check mark, so it is cleared explicitly.
                checkedTextView.setCheckMarkDrawable((Drawable) null);
            }
        }
        return view;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        ((TextView) view).setTextColor(this.textColor);
        return view;
    }
}
