package unnamed;

import com.android.volley.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Success listener of ApiClient's requests: parses the answer by kind and hands it to the callback
 * (0 spot, 1 profile, 2 status, 3 no content); a parse error goes to onFailure.
 */
public final class SuccessCallback implements Response.Listener<JSONObject> {
    public final ResponseCallback callback;
    public final int kind;
    public final ApiClient client;

    public SuccessCallback(ResponseCallback callback, int kind) {
        this.callback = callback;
        this.kind = kind;
        this.client = null;
    }

    /** The profile listener (kind 1). */
    public SuccessCallback(ApiClient client, ResponseCallback callback) {
        this.client = client;
        this.callback = callback;
        this.kind = 1;
    }

    @Override
    public void onResponse(JSONObject json) {
        Object result;
        try {
            switch (this.kind) {
                case 0:
                    result = Spot.fromJson(json);
                    break;
                case 1:
                    UserProfile3 profile = new UserProfile3(); // the full profile (UserProfile3 is a UserProfile): MyTab hands it to EditProfileActivity (finish)
                    profile.parseJson(json);
                    result = profile;
                    break;
                case 2:
                    result = CrowdStatus.fromJson(json);
                    break;
                default:
                    result = null;
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            this.callback.onFailure(new RequestError(e));
            return;
        }
        this.callback.onSuccess(result);
    }
}
