package unnamed;

import com.android.volley.VolleyError;

import java.util.List;

/** Receives a parsed list of areas, or the error that stopped the request or the parsing. */
public interface AreaListCallback {
    void onSuccess(List<Area> areas);

    void onFailure(VolleyError error);
}
