package unnamed;

/** A response that arrived but could not be parsed (the JSON did not match). */
public final class ErrorResult extends RequestError {
    public ErrorResult(Throwable cause) {
        super(cause);
    }
}
