/*
 * Click handler that finds the Activity behind the tapped view and lets the tile model act from it
 * together with the header view it was created with.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

/** Tap on a tile (kind 21): the tile opens its target from the activity that shows the header. */
public final class LambdaItemClickListener implements View.OnClickListener {
    public final HeaderView header;
    public final int kind;
    public final TileModel item;

    public LambdaItemClickListener(HeaderView header, int kind, TileModel item) {
        this.header = header;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context = view.getContext();
        // A view's context can be a wrapper (for example a themed one) around the Activity, so
        // base contexts are unwrapped until an Activity appears or the chain ends at a plain
        // context; in that last case the tap does nothing.
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            item.attach((Activity) context, header);
        }
    }
}
