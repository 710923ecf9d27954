package unnamed;

/** Timeouts of HttpEngine, in milliseconds. */
public final class HttpClientConfig {
    public int connectTimeout;
    public int readTimeout;
    public int writeTimeout;
}
