package unnamed;

/** A non-2xx answer of a coroutine API call (MixedUtils.checkResponse); message = the server's errorMsg or a UI text. */
public final class ResponseException extends RuntimeException {
    public final ResponseStatus status;

    public ResponseException(ResponseStatus status, String message) {
        super(message);
        this.status = status;
    }
}
