/*
 * Wraps an OkResponse in a ResponseWrapper and adds no behavior of its own.
 */
package unnamed;

public final class CachingResponse extends ResponseWrapper {

    public CachingResponse(OkResponse okResponse) {
        super(okResponse);
    }
}
