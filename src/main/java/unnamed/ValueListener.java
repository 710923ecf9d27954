/*
 * Callback that receives a map Marker as the delivered result.
 */
package unnamed;

import com.google.android.gms.maps.model.Marker;

public interface ValueListener {
	void deliver(final Marker result);
}
