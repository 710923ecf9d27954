package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.melvelio.melvelio.ui.Melvelio;

/** Featured card (layer type 5): announcement content, optionally with the spots it presents. */
public final class ContentTileModel extends TileModel {
    public final AdContent content;
    public final SpotGroup spotGroup;

    public ContentTileModel(NotificationPayload payload, AdContent content, SpotGroup spotGroup) {
        super(payload);
        this.content = content;
        this.spotGroup = spotGroup;
    }

    @Override
    public int getLayerType() {
        return 5;
    }

    /** Spots first; otherwise the card's link (app links such as notificationPermission go to the main screen). */
    @Override
    public void attach(Activity activity, HeaderView anchorBar) {
        if (spotGroup != null) {
            spotGroup.openSpots(activity, data.title, false, 1, true);
            return;
        }
        String url = content != null ? content.url : null;
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Melvelio main = Melvelio.getInstance();
        if (main != null) {
            main.openUrl(Uri.parse(url));
        } else {
            Checks2.openWebPage(activity, new WebViewConfig(url, com.melvelio.melvelio.ui.WebActivity.DEFAULT_FLAGS));
        }
    }
}
