/*
 * Bundles a finished request's status code, header map, body and connection; header() reads from
 * the connection rather than the stored map, and close() closes the body when there is one before
 * disconnecting.
 */
package unnamed;

import java.io.Closeable;
import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/** Status, headers and body of a finished RemoteCall; close() releases the connection. */
public final class HttpResponse implements Closeable {
    public final int code;
    public final Map<String, List<String>> headers;
    public final ResponseBody body;
    public final HttpURLConnection connection;

    public HttpResponse(int code, Map<String, List<String>> headers, ResponseBody body, HttpURLConnection connection) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.connection = connection;
    }

    public String header(String name) {
        return this.connection.getHeaderField(name);
    }

    public boolean isSuccessful() {
        // Only codes 200 to 299 count as success: for example 204 passes, while 304 and 101 fail.
        return this.code >= 200 && this.code < 300;
    }

    @Override
    public void close() {
        if (this.body != null) {
            this.body.close();
        }
        this.connection.disconnect();
    }
}
