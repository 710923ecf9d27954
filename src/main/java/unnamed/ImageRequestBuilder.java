/*
 * Turns the builder's settings into a configured ImageProducer. It reuses or creates the producer,
 * then gives it a fresh numeric id, a result sink and an optional cache key. Last, it joins the
 * builder's request listener onto whatever listener the producer already has. build only works
 * when this object is a DefaultImageRequestBuilder, because it casts itself to read that
 * subclass's fields.
 */
package unnamed;

import android.content.res.Resources;

import java.util.concurrent.atomic.AtomicLong;

public abstract class ImageRequestBuilder {
    public static final NullPointerException NO_IMAGE_REQUEST_ERROR = new NullPointerException("No image request was specified!");
    /**
     * Shared by every builder; getAndIncrement hands out 0, 1, 2 in call order, so concurrent
     * builds still get distinct ids.
     */
    public static final AtomicLong REQUEST_ID_COUNTER = new AtomicLong();
    public ImageSource imageSource;
    public RequestListener requestListener;
    public Request request;

	public final ImageProducer build() {
        ImageProducer imageProducer;
        Checks2.trace();
        DefaultImageRequestBuilder builder = (DefaultImageRequestBuilder) this;
        Checks2.trace();
        try {
            ResultSink resultSinkImpl;
            BitmapMemoryCacheKey cacheKey;
            Request request = builder.request;
            // The id is taken before the producer is chosen, so a reused producer also uses one
            // up; e.g. the third call to build gets "2".
            String createRequestId = String.valueOf(REQUEST_ID_COUNTER.getAndIncrement());
            // A request that already is an ImageProducer is reused and reconfigured below;
            // otherwise a new one is built from the four objects held by the dir provider.
            if (request instanceof ImageProducer) {
            	imageProducer = (ImageProducer) request;
            } else {
                DirProvider dirProvider = builder.dirProvider;
                imageProducer = new ImageProducer((Resources) dirProvider.resources, (ComponentHost) dirProvider.componentHost, (PoolHolder) dirProvider.poolHolder, (FetcherHolder) dirProvider.fetcherHolder);
            }
            ImageSource imageSource = builder.imageSource;
            if (imageSource != null) {
                resultSinkImpl = new ResultSinkImpl(builder, imageProducer, createRequestId, imageSource, 1);
            } else {
                resultSinkImpl = null;
            }
            // Without an image source a NoopSink fills in, so the producer's sink is not null
            // after build.
            if (resultSinkImpl == null) {
                resultSinkImpl = new NoopSink(5);
            }
            ImageSource imageSource2 = builder.imageSource;
            // A cache key needs both a key factory in the pipeline config and an image source; if
            // either is missing the producer's key is set to null.
            if (builder.pipelineConfig.keyFactory == null || imageSource2 == null) {
                cacheKey = null;
            } else {
                cacheKey = CacheKeyFactory.create(imageSource2, null);
            }
            Checks2.trace();
            // Id, prepared flag, sink and key are set on every build, so a reused producer does
            // not keep the previous request's id, sink or cache key.
            imageProducer.setId(createRequestId);
            imageProducer.prepared = false;
            imageProducer.resultSink = resultSinkImpl;
            imageProducer.update(null);
            imageProducer.cacheKey = cacheKey;
            imageProducer.update(null);
            Checks2.trace();
            synchronized (imageProducer) {

            }
        } finally {
            Checks2.trace();

        }
        RequestListener requestListener2 = requestListener;
        // The builder's listener is merged with the producer's. An existing chain gets it
        // appended. A single listener is wrapped together with it in a new chain. An empty slot
        // takes it directly.
        if (requestListener2 != null) {
            ProducerListener producerListener = imageProducer.listener;
            if (producerListener instanceof ListenerChain) {
                ((ListenerChain) producerListener).add(requestListener2);
            } else if (producerListener != null) {
                Checks2.trace();
                ListenerChain chain = new ListenerChain();
                chain.add(producerListener);
                chain.add(requestListener2);
                Checks2.trace();
                imageProducer.listener = chain;
            } else {
                imageProducer.listener = requestListener2;
            }
        }
        Checks2.trace();
        return imageProducer;

    }
}
