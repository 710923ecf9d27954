package unnamed;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

public class TokenJsonRequest extends hz1 {
    public final String userAgent;
    public final String authToken;

    public TokenJsonRequest(String authToken, String url, SuccessListener listener, ResponseListener errorListener, String userAgent) {
        super(0, url, null, listener, errorListener);
        this.userAgent = userAgent;
        this.authToken = authToken;
        this.x = new nr0(0x7530, 1.0F, -1);
    }

    @Override
    public final Map h() {
        Map baseHeaders = Collections.EMPTY_MAP;
        Map<String, String> merged = (baseHeaders != null && !baseHeaders.equals(baseHeaders)) ? baseHeaders : new HashMap<>();

        merged.put("User-Agent", this.userAgent);
        merged.put("Accept-Encoding", "gzip");

        Map<String, String> headers = merged.equals(baseHeaders) ? new HashMap<>() : merged;
        headers.put("Authorization", "Token " + this.authToken);
        return headers;
    }

    @Override
    public r31 o(RawResponse raw) {
        try {
            String jsonString = ApiClient.getBodyText(raw);
            JSONArray array = new JSONArray(jsonString);
            CacheEntry cache = ConstantsLookup.parseCacheEntry(raw);

            return new r31(array, cache);
        } catch (IOException e) {
            ErrorResult error = new ErrorResult(e);
            return new r31(error);
        } catch (JSONException e) {
            ErrorResult error = new ErrorResult(e);
            return new r31(error);
        }
    }
}
