/*
 * Opens the screen for a tapped row of the my tab by mapping code to an activity class. Only code
 * 2 carries an extra: the fragment's pendingRequest under "profile", and only when it is non-null.
 * A tap is ignored while the fragment has no activity.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.melvelio.melvelio.ui.EditProfileActivity;
import com.melvelio.melvelio.ui.InvoiceActivity;
import com.melvelio.melvelio.ui.MySpotsActivity;
import com.melvelio.melvelio.ui.MyStreetScoreActivity;

/** Rows of the "my" tab: 0 street score, 1 my spots, 2 payouts (payout details of the profile), 3 credit items (invoices). */
public final class ItemClickListener implements View.OnClickListener {
    public final MyTabFragment fragment;
    public final int code;

    public ItemClickListener(MyTabFragment fragment, int code) {
        this.fragment = fragment;
        this.code = code;
    }

    @Override
    public void onClick(View view) {
        Activity activity = this.fragment.getActivity();
        // A fragment that is not attached has no activity to start from, so the tap does nothing.
        if (activity == null) {
            return;
        }
        Class<?> target;
        switch (this.code) {
            case 0:
                target = MyStreetScoreActivity.class;
                break;
            case 1:
                target = MySpotsActivity.class;
                break;
            case 2:
                target = EditProfileActivity.class;
                break;
            // Code 3 and any other unlisted code both open the invoice screen.
            default:
                target = InvoiceActivity.class;
                break;
        }
        Intent intent = new Intent(activity, target);
        if (this.code == 2 && this.fragment.pendingRequest != null) {
            intent.putExtra("profile", this.fragment.pendingRequest);
        }
        activity.startActivity(intent);
    }
}
