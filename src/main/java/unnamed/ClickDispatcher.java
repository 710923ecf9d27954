/*
 * Routes clicks on the date-picker sheet by the kind fixed at construction. Kind 0 gives the
 * selected day to each positive listener, and kind 1 forwards the click to each negative listener;
 * both then dismiss the sheet. Any other kind switches the sheet between its two input modes and
 * restarts its picker fragment.
 */
package unnamed;

import android.view.View;

import com.melvelio.melvelio.ui.EditProfileActivity;

import java.util.Iterator;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final DatePickerSheet owner;

    public ClickDispatcher(DatePickerSheet picker, int kind) {
        this.kind = kind;
        this.owner = picker;
    }

    @Override
    public void onClick(View view) {
        int i = this.kind;
        DatePickerSheet picker = this.owner;
        switch (i) {
            case 0:
                Iterator iterator = picker.positiveListeners.iterator();
                while (iterator.hasNext()) {
                    BirthdayPickedListener listener = (BirthdayPickedListener) iterator.next();
                    Long selection = picker.getSelector().selection;
                    EditProfileActivity editProfileActivity = listener.activity;
                    int resultCode = EditProfileActivity.NO_RESULT_CODE;
                    // The selection is shifted back by the offset TimeZoneSource reports at that
                    // instant, e.g. 86,400,000 ms with an offset of 3,600,000 becomes 82,800,000.
                    Timestamp timestamp = new Timestamp(selection.longValue() - TimeZoneSource.getInstance().offsetAt(selection.longValue()));
                    // The profile model and the birthday view receive the same Timestamp.
                    editProfileActivity.profile.birthday = timestamp;
                    editProfileActivity.birthdayView.setTime(timestamp);
                }
                picker.dismiss(false, false);
                return;
            case 1:
                Iterator negativeIterator = picker.negativeListeners.iterator();
                while (negativeIterator.hasNext()) {
                    ((View.OnClickListener) negativeIterator.next()).onClick(view);
                }
                picker.dismiss(false, false);
                return;
            default:
                // Confirm is enabled only while a day is selected.
                picker.confirmButton.setEnabled(picker.getSelector().selection != null);
                picker.modeToggle.toggle();
                // The mode alternates: 1 becomes 0, and any other value becomes 1.
                picker.inputMode = picker.inputMode != 1 ? 1 : 0;
                picker.updateToggleDescription(picker.modeToggle);
                // Runs last, after inputMode and the toggle description are updated.
                picker.startPickerFragment();
                return;
        }
    }
}
