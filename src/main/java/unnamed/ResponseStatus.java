package unnamed;

/** HTTP status of a failed coroutine API call; UNKNOWN (401) means the login is missing or expired. */
public final class ResponseStatus {
    public static final ResponseStatus UNKNOWN = new ResponseStatus(401);

    public final int code;

    public ResponseStatus(int code) {
        this.code = code;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResponseStatus && ((ResponseStatus) other).code == this.code;
    }

    @Override
    public int hashCode() {
        return this.code;
    }

    @Override
    public String toString() {
        return String.valueOf(this.code);
    }
}
