package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.VolleyError;

/** Error of an API request (a Volley error, possibly wrapping the cause). */
public class RequestError extends VolleyError {
    public RequestError() {
        super();
    }

    public RequestError(Throwable cause) {
        super(cause);
    }

    public RequestError(String message) {
        super(message);
    }

    public RequestError(NetworkResponse response) {
        super(response);
    }
}
