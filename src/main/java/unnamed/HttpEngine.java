package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/** The app's plain HTTP client (uploads, coroutine calls): opens connections with its timeouts. */
public final class HttpEngine {
    public final HttpClientConfig config;

    public HttpEngine(HttpClientConfig config) {
        this.config = config;
    }

    public HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(this.config.connectTimeout);
        // The read timeout also bounds writing the body, which HttpURLConnection has no own timeout for
        connection.setReadTimeout(Math.max(this.config.readTimeout, this.config.writeTimeout));
        return connection;
    }
}
