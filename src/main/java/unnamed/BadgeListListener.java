package unnamed;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

/** Answer of users/{id}/badges (a JSON array): parsed into Badges for the callback; bad JSON goes to its failure path. */
public final class BadgeListListener implements Response.Listener<JSONArray> {
    public final RequestCallback callback;

    public BadgeListListener(RequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(JSONArray array) {
        try {
            ArrayList<Badge> badges = new ArrayList<>(array.length());
            for (int i = 0; i < array.length(); i++) {
                badges.add(Badge.fromJson(array.getJSONObject(i)));
            }
            this.callback.handleResult(badges);
        } catch (JSONException | ClassCastException | NullPointerException e) {
            this.callback.handleFailure(new com.android.volley.ParseError(e));
        }
    }
}
