package unnamed;

/** Outcome of an API request: the parsed result, or the request's error. */
public interface ResponseCallback {
    void onSuccess(Object result);

    void onFailure(RequestError error);
}
