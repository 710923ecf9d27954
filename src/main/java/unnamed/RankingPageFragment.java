/*
 * Loads and lists one ranking page. onCreateView sets up the list with its empty view and calls
 * load, which sends a token-authenticated JSON request unless the user must log in first. The
 * response replaces all rows with RankingItems, and a parse failure is handled like a network
 * error. request holds the pending call, is cleared on each outcome, and is cancelled if it is
 * still pending when the view goes away.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.UrlManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * One ranking page (argument "mode": 1 all users, 2 the region around the user's address): GET
 * ranking[/nearby]?sorting=points (score when the points feature is off), one row per user.
 */
public final class RankingPageFragment extends Fragment implements Response.Listener<JSONArray>, Response.ErrorListener {
    public ProfileListAdapter adapter;
    public View loader;
    public TokenJsonRequest request;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_ranking, container, false);
        ListView list = view.findViewById(R.id.list_view);
        loader = view.findViewById(R.id.loader);
        CommonUtils.setEmptyTexts(view, R.string.ranking_empty_title, 0);
        adapter = new ProfileListAdapter(requireContext(), new ArrayList<>());
        list.setEmptyView(view.findViewById(R.id.empty));
        list.setAdapter(adapter);
        ViewUtils2.applyEdgeInsets(list);
        load();
        return view;
    }

    public final void load() {
        ApiClient api = TypeConverter.getMainCache();
        if (!api.isLoggedIn()) {
            api.handleLoginRequired();
            return;
        }
        // A missing argument counts as 1. Only 2 selects the region ranking; any other value
        // selects the full one.
        int mode = requireArguments().getInt("mode", 1);
        // With the points feature off, the list is ranked and shown by score instead of points.
        boolean scoreRanking = !GeoFenceConfig.isPointsEnabled();
        String url = UrlManager.rankingUrl(mode == 2 ? UrlManager.RankingType.Region : UrlManager.RankingType.All, scoreRanking);
        loader.setVisibility(View.VISIBLE);
        request = new TokenJsonRequest(api.accessToken, url, this, new ErrorListener(api, this, 30), api.userAgent);
        api.requestQueue.add(request);
    }

    @Override
    public final void onResponse(JSONArray response) {
        // The call is finished either way, and clearing it keeps onDestroyView from cancelling a
        // finished call.
        request = null;
        // The fragment may be detached by the time the answer arrives, and its views are then left
        // alone.
        if (getActivity() == null) {
            return;
        }
        boolean scoreRanking = !GeoFenceConfig.isPointsEnabled();
        // Change notifications are held back while the rows are replaced and are sent once after
        // the loop.
        adapter.setNotifyOnChange(false);
        adapter.clear();
        try {
            for (int i = 0; response != null && i < response.length(); i++) {
                ProfileDetails user = new ProfileDetails();
                user.parseJson(response.getJSONObject(i));
                // isOwn counts as false when absent, so only the row flagged by the server gets
                // the bold, non-clickable style.
                adapter.add(new RankingItem(user, response.getJSONObject(i).optBoolean("isOwn"), scoreRanking));
            }
        } catch (JSONException e) {
            // The error path hides the loader and hands the ParseError to the session's error
            // handling.
            onErrorResponse(new ParseError(e));
            return;
        }
        adapter.notifyDataSetChanged();
        loader.setVisibility(View.GONE);
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        request = null;
        // Guarded because loader is only set once the view exists.
        if (loader != null) {
            loader.setVisibility(View.GONE);
        }
        TypeConverter.getMainCache().notifyError(error);
    }

    @Override
    public void onDestroyView() {
        // Volley delivers no callback for a cancelled request, so no answer reaches a fragment
        // whose views are gone.
        if (request != null) {
            request.cancel();
            request = null;
        }
        super.onDestroyView();
    }
}
