/*
 * Handles taps in the list of PushRegionsSettingsActivity. Tapping a radius entry opens
 * PushRegionsActivity with that entry's radius, fence id and center point, asking for a result
 * under request code 6.
 */
package unnamed;

import com.melvelio.melvelio.ui.list_items.ListItem;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.ui.PushRegionsActivity;
import com.melvelio.melvelio.ui.PushRegionsSettingsActivity;

public final class RadiusItemClickListener implements AdapterView.OnItemClickListener
{
    public final PushRegionsSettingsActivity activity;


    public RadiusItemClickListener(PushRegionsSettingsActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position, long id)
    {
        ListItem listItem = (ListItem) activity.listAdapter.getItem(position);
        // Taps on rows that are not RadiusItem entries are ignored.
        if (listItem instanceof RadiusItem)
        {
            FenceInfo fenceInfo = ((RadiusItem) listItem).fence;
            Intent intent = new Intent(activity, PushRegionsActivity.class);

            intent.putExtra("with_radius", true);
            intent.putExtra("radius", fenceInfo.radius);
            intent.putExtra("fence_id", fenceInfo.id);
            // The center is packed as a LatLng built from the fence's latitude and longitude.
            intent.putExtra("origin_location", new LatLng(fenceInfo.latitude, fenceInfo.longitude));
            // Request code 6 identifies this launch when the result comes back to the activity.
            activity.startActivityForResult(intent, 6);
        }
    }

}
