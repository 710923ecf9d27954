/*
 * Builds a request by passing all ten arguments unchanged to BaseRequest and adds no behaviour of
 * its own.
 */
package unnamed;

public final class DefaultRequest extends BaseRequest {

    public DefaultRequest(
            RequestContext context,
            String url,
            String method,
            RequestHeaders headers,
            Object body,
            RequestParameters parameters,
            boolean cacheable,
            boolean allowRetry,
            ProgressHandler progressHandler,
            ResponseCallback responseCallback
    ) {
        super(context, url, method, headers, body, parameters, cacheable, allowRetry, progressHandler, responseCallback);
    }

}
