package unnamed;

import java.util.LinkedHashMap;

/** URL, method, headers and body of an HttpEngine request; build() gives the request to a RemoteCall. */
public final class RequestBuilder {
    public String url;
    public String method = "GET";
    public RequestBody body;
    public final LinkedHashMap<String, String> headers = new LinkedHashMap<>();

    public RequestBuilder url(String url) {
        this.url = url;
        return this;
    }

    public RequestBuilder method(String method, RequestBody body) {
        this.method = method;
        this.body = body;
        return this;
    }

    /** Sets (replaces) a header. */
    public RequestBuilder header(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    public RequestBuilder build() {
        if (this.url == null) {
            throw new IllegalStateException("url == null");
        }
        return this;
    }
}
