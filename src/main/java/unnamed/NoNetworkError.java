package unnamed;

/** Given to callbacks at once when a request needs a login and no token is set (no request is sent). */
public class NoNetworkError extends RequestError {
    public NoNetworkError() {
        super();
    }
}
