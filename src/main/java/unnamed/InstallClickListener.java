package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Install button of a download task. Kind 0: opens the app's Play Store page for the package id
 * (market:// first, the web page when no store app is there). Kind 1: opens the direct download
 * link in the browser.
 */
public final class InstallClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String target;
    public final int kind;

    public InstallClickListener(Activity activity, String target, int kind) {
        this.activity = activity;
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 0) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + target)));
            } catch (ActivityNotFoundException e) {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + target)));
            }
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
        }
    }
}
