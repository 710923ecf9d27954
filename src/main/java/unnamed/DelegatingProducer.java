/*
 * Wraps every consumer it is given in a v73 built from this producer, the original consumer, the
 * context, the prefetch flag and the request listener, then forwards the request to the delegate
 * with that wrapper in place of the consumer.
 */
package unnamed;

import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DelegatingProducer implements oz2 {
    public final TypeSwitchHolder inputFetcher;
    public final Executor executor;
    public final oz2 delegate;
    public final yq1 requestListener;
    public final boolean prefetchEnabled;

    public DelegatingProducer(
            ExecutorService executor,
            TypeSwitchHolder inputFetcher,
            oz2 delegate,
            boolean prefetchEnabled,
            yq1 requestListener) {
        // executor, inputFetcher and requestListener are refused when null; delegate and the
        // prefetch flag are stored as given, so a null delegate fails only when a() runs.
        this.executor = Objects.requireNonNull(executor);
        this.inputFetcher = Objects.requireNonNull(inputFetcher);
        this.delegate = delegate;
        this.requestListener = Objects.requireNonNull(requestListener);
        this.prefetchEnabled = prefetchEnabled;
    }

    /**
     * Wraps the given consumer and hands the request on to the delegate.
     *
     * @param consumer Consumer to pass results to
     * @param producerContext Client context
     */
    @Override
    public final void a(final yt consumer, final BaseRequest producerContext) {
        final v73 delegatingConsumer =
                new v73(
                        this, consumer, producerContext, prefetchEnabled, requestListener);
        // The context goes unchanged to both the wrapper and the delegate.
        delegate.a(delegatingConsumer, producerContext);
    }
}
