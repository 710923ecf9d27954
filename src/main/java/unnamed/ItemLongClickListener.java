/*
 * Handles a long press on the region list. It confirms with a dialog titled with the fence's name,
 * and the delete button is wired to a DialogClickHandler that carries this row's region. Rows that
 * are not RadiusItems are not consumed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import androidx.appcompat.app.AlertDialog;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.PushRegionsSettingsActivity;

/** Long press on a notification region: asks whether to delete it (DialogClickHandler sends the delete). */
public final class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final PushRegionsSettingsActivity activity;

    public ItemLongClickListener(PushRegionsSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        Object item = this.activity.listAdapter.getItem(position);
        // The adapter can hold other row types; returning false leaves the long press unconsumed.
        if (!(item instanceof RadiusItem)) {
            return false;
        }
        RadiusItem region = (RadiusItem) item;
        new AlertDialog.Builder(this.activity)
                .setTitle(region.fence.name)
                .setMessage(R.string.notification_fence_delete)
                .setPositiveButton(R.string.delete, new DialogClickHandler(this.activity, 4, region))
                .setNegativeButton(R.string.cancel, null)
                .show();
        // Returning true consumes the long press.
        return true;
    }
}
