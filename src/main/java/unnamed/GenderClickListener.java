package unnamed;

import android.app.DatePickerDialog;
import android.view.View;

import com.melvelio.melvelio.ui.EditProfileActivity;

import org.joda.time.DateTime;

/**
 * Clicks on the profile screen's gender cells (kind 0 male, 1 female) and birthday (kind 2). A
 * value the profile already had when the screen opened (locked) cannot be changed: the
 * "no change allowed" dialog is shown instead.
 */
public final class GenderClickListener implements View.OnClickListener {
    public final EditProfileActivity activity;
    public final boolean locked;
    public final int kind;

    public GenderClickListener(EditProfileActivity activity, boolean locked, int kind) {
        this.activity = activity;
        this.locked = locked;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        if (this.locked) {
            this.activity.showNoChangeDialog();
            return;
        }
        switch (this.kind) {
            case 0:
            case 1:
                this.activity.profile.gender = this.kind == 0 ? "m" : "f";
                this.activity.updateGenderChecks();
                return;
            default: {
                // The picker starts at the chosen birthday, else at today 30 years ago.
                DateTime start = this.activity.profile.birthday != null ? this.activity.profile.birthday : DateTime.now().minusYears(30);
                new DatePickerDialog(this.activity, (picker, year, month, day) -> {
                    DateTime birthday = new DateTime(year, month + 1, day, 0, 0);
                    this.activity.profile.birthday = birthday;
                    this.activity.birthdayView.setTime(birthday);
                }, start.getYear(), start.getMonthOfYear() - 1, start.getDayOfMonth()).show();
            }
        }
    }
}
