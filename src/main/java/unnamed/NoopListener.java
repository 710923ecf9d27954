package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Response and error listener for fire-and-forget requests: the outcome is ignored. */
public final class NoopListener implements Response.Listener, Response.ErrorListener {
    public final int kind;

    public NoopListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResponse(Object response) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
