/*
 * One listener class serves both dialog buttons, chosen by kind; the index of the pressed button
 * is ignored.
 */
package unnamed;

import android.content.DialogInterface;

import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;

/** Leave-survey dialog buttons. 0: back to the previous survey page. 1: leave the unfinished survey. */
public final class SurveyExitListener implements DialogInterface.OnClickListener {
    public final PartnerSurveyActivity activity;
    public final int kind;

    public SurveyExitListener(PartnerSurveyActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // When kind 0 has no page history, the activity finishes, as it does for kind 1.
        if (kind == 0 && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
    }
}
