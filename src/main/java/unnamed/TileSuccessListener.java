package unnamed;

import com.android.volley.Response;
import com.google.android.gms.maps.model.LatLng;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/**
 * Parses the GET tiles?lat&lng answer (a JSON array of tiles) into tile models, anchored at the
 * position the tiles were asked for, and hands them to the spots-tab callback (ProtoWriter kind 9).
 * Tiles of unknown types are skipped.
 */
public final class TileSuccessListener implements Response.Listener<JSONArray> {
    public final double latitude;
    public final double longitude;
    public final ProtoWriter handler;

    public TileSuccessListener(double latitude, double longitude, ProtoWriter handler) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.handler = handler;
    }

    @Override
    public final void onResponse(JSONArray response) {
        ArrayList<TileModel> tiles = new ArrayList<>();
        try {
            LatLng anchor = new LatLng(latitude, longitude);
            for (int i = 0; response != null && i < response.length(); i++) {
                NotificationPayload payload = NotificationPayload.fromJson(response.getJSONObject(i));
                TileModel tile = payload != null ? TileModel.create(payload, anchor) : null;
                if (tile != null) {
                    tiles.add(tile);
                }
            }
        } catch (JSONException e) {
            handler.onError(new ErrorResult(e));
            return;
        }
        handler.onResult(tiles);
    }
}
