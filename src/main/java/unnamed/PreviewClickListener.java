package unnamed;

import android.view.View;

import com.melvelio.melvelio.ui.SpotsPreviewActivity;

/**
 * Clicks of the spot preview. kind 0: the address opens the spot in a maps app; 1: the pick-up
 * button starts the normal flow; 2: the closed-location button starts the "closed_location" flow;
 * 3: the partner offer's button starts its flow (rules, then the offer's endpoint).
 */
public final class PreviewClickListener implements View.OnClickListener {
    public final SpotsPreviewActivity activity;
    public final int kind;

    public PreviewClickListener(SpotsPreviewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                if (activity.spot != null) {
                    activity.spot.openInMaps();
                }
                break;
            case 2:
                activity.startFlow("closed_location");
                break;
            default:
                activity.startFlow(null);
                break;
        }
    }
}
