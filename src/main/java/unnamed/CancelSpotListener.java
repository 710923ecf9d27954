package unnamed;

import android.content.DialogInterface;

import com.melvelio.melvelio.ui.SpotActivity;

/** Kind 3: the user confirmed cancelling the spot - the same cancel request as the cancel button of an expired spot. */
public final class CancelSpotListener implements DialogInterface.OnClickListener {
    public final SpotActivity activity;
    public final int kind;

    public CancelSpotListener(SpotActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new SpotActionClickListener(activity, 2).onClick(null);
    }
}
