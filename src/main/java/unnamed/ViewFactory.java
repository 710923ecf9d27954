/*
 * Supplies two alternative views built for a given map Marker.
 */
package unnamed;

import android.view.View;

import com.google.android.gms.maps.model.Marker;

public interface ViewFactory {
    View createPrimaryView(Marker result);

    View createSecondaryView(Marker result);
}
