/*
 * Turns a tap on a feed row into navigation, reading the row's entry at tap time. Kinds 0 to 2
 * open one of three spot screens with a "spot_id" extra, and kind 3 opens a profile with
 * "user_id". Every other kind asks the main activity to open a shownews link. Each id is the first
 * attribute that parses as a number among several accepted names.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.melvelio.melvelio.ui.MySpotDetailActivity;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.SpotsPreviewActivity;
import com.melvelio.melvelio.ui.UserProfileActivity;
import com.melvelio.melvelio.ui.Melvelio;

/**
 * Tap on a feed row, by kind: 0 spot result (accepted/rejected/paid) -> my spot detail, 1 spot
 * published -> spot preview, 2 spot expires -> the spot being worked on, 3 friend request -> the
 * user's profile, 4 news comment -> the main screen's streetnews link. Rows whose attribute is
 * missing do nothing.
 */
public final class FeedItemClickListener implements View.OnClickListener {
    public final FeedItemDelegate row;
    public final Context context;
    public final int kind;

    public FeedItemClickListener(FeedItemDelegate row, Context context, int kind) {
        this.row = row;
        this.context = context;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The entry is read from the row at tap time, not when the listener was built, so it
        // follows whatever item the row holds then.
        FeedItem item = row.item;
        Intent intent = null;
        switch (kind) {
            case 0:
            case 1:
            case 2: {
                // Tries "spotId", then "spot_id", then "id". For example, attributes {"spot_id":
                // "42", "id": "7"} give 42, and -1 means no intent is built.
                long spotId = item.idAttribute("spotId", "spot_id", "id");
                if (spotId >= 0) {
                    Class target = kind == 0 ? MySpotDetailActivity.class : kind == 1 ? SpotsPreviewActivity.class : SpotActivity.class;
                    intent = new Intent(context, target).putExtra("spot_id", spotId);
                }
                break;
            }
            case 3: {
                long userId = item.idAttribute("userId", "user_id", "friendId");
                if (userId >= 0) {
                    intent = new Intent(context, UserProfileActivity.class).putExtra("user_id", userId);
                }
                break;
            }
            // Covers kind 4 and any other kind. It opens a link such as "<scheme>://shownews/17"
            // itself, and nothing happens without a news id or a main activity instance.
            default: {
                long newsId = item.idAttribute("newsId", "news_id");
                Melvelio main = Melvelio.getInstance();
                if (newsId >= 0 && main != null) {
                    main.openUrl(android.net.Uri.parse(com.melvelio.melvelio.util.UriSchemeHelper.getScheme() + "://shownews/" + newsId));
                }
                break;
            }
        }
        // Only kinds 0 to 3 can build an intent here, and it starts on the context passed in.
        if (intent != null) {
            context.startActivity(intent);
        }
    }
}
