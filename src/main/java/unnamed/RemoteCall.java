/*
 * Runs one HTTP request over HttpURLConnection. execute opens a connection through the client and
 * copies the method, headers and body from the RequestBuilder. It then wraps the status, the
 * headers and the response stream, unzipped if needed, into an HttpResponse. The connection and
 * the canceled flag are volatile, so a cancel from another thread sees the connection that execute
 * stored. The executed flag is kept for callers; execute does not read it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.zip.GZIPInputStream;

/** One request on the app's HttpEngine; may be executed once (MixedUtils.executeRequest). */
public final class RemoteCall {
    public final HttpEngine client;
    public final RequestBuilder request;
    public final AtomicBoolean executed = new AtomicBoolean(false);
    private volatile HttpURLConnection connection;
    private volatile boolean canceled;

    public RemoteCall(HttpEngine client, RequestBuilder request) {
        this.client = client;
        this.request = request;
    }

    /** Blocking: sends the request and returns the response, whatever its status code. */
    public HttpResponse execute() throws IOException {
        // A call canceled before it starts fails here. A cancel after this point disconnects the
        // stored connection instead.
        if (this.canceled) {
            throw new IOException("Canceled");
        }
        HttpURLConnection conn = this.client.open(this.request.url);
        // The connection is stored before any I/O, so cancel can disconnect a request that is
        // still sending or waiting.
        this.connection = conn;
        conn.setRequestMethod(this.request.method);
        for (Map.Entry<String, String> header : this.request.headers.entrySet()) {
            conn.setRequestProperty(header.getKey(), header.getValue());
        }
        RequestBody body = this.request.body;
        if (body != null) {
            conn.setDoOutput(true);
            MediaType type = body.contentType();
            // An explicit Content-Type header, already copied above, takes precedence over the
            // body's media type.
            if (type != null && !this.request.headers.containsKey("Content-Type")) {
                conn.setRequestProperty("Content-Type", type.toString());
            }
            long length = body.contentLength();
            // A known length of 0 or more streams with a fixed size. RequestBody's default of -1
            // uses chunked mode with the default chunk size.
            if (length >= 0) {
                conn.setFixedLengthStreamingMode(length);
            } else {
                conn.setChunkedStreamingMode(0);
            }
            try (OutputStream out = conn.getOutputStream()) {
                body.writeTo(out);
            }
        }
        int code = conn.getResponseCode();
        // Status 400 and above reads the error stream. If the chosen stream is null, the response
        // carries no body.
        InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
        ResponseBody responseBody = null;
        if (in != null) {
            // Accept-Encoding gzip was set by hand, so the body is unzipped here
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            String contentType = conn.getContentType();
            MediaType mediaType = null;
            if (contentType != null) {
                try {
                    mediaType = MediaType.parse(contentType);
                } catch (IllegalArgumentException ignored) {
                }
            }
            responseBody = new ResponseBody(mediaType, in);
        }
        return new HttpResponse(code, conn.getHeaderFields(), responseBody, conn);
    }

    public void cancel() {
        this.canceled = true;
        HttpURLConnection conn = this.connection;
        if (conn != null) {
            conn.disconnect();
        }
    }
}
