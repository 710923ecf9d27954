/*
 * Wraps an HTTP method name. The five constants cover the usual verbs, and the public constructor
 * takes any other name as given.
 */
package unnamed;

/** HTTP method of a coroutine API call (MixedUtils.sendRequest / uploadMedia). */
public final class RequestSpec {
    public static final RequestSpec GET = new RequestSpec("GET");
    public static final RequestSpec POST = new RequestSpec("POST");
    public static final RequestSpec PUT = new RequestSpec("PUT");
    public static final RequestSpec PATCH = new RequestSpec("PATCH");
    public static final RequestSpec DELETE = new RequestSpec("DELETE");

    /**
     * No equals is defined, so instances compare by identity, and the shared constants are the
     * ones to pass around.
     */
    public final String method;

    public RequestSpec(String method) {
        this.method = method;
    }
}
