/*
 * Chooses and assembles image producer pipelines. getProducerSequence maps a request's kind, and
 * for some kinds whether it is a network request or its content MIME type, to a producer read from
 * one of the LazyValue fields. buildSequence builds a longer chain: wrapSource adds fetch stages,
 * the result runs through CPU and network executors, joins a ResultHolder branch, passes through a
 * Repository on the disk executor, and wrapSequence adds the outer delivery stages. All stages
 * draw their executors and settings from the shared ProviderConfig.
 */
package unnamed;

import android.content.ContentResolver;
import android.net.Uri;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * A collection of {@link Producer} instances for various types of requests.
 */
public final class ImageRequestFactory {

    public final ContentResolver contentResolver;
    public final ProviderConfig config;
    public final NetworkFetcher cache;
    /**
     * Unlike the other references this may be null; getProducerSequence checks it before use.
     */
    public final Set<Object> interceptors;

    public final boolean useNetwork;
    public final TaggedHolder transformer;
    public final Policy decoder;
    public final boolean networkEnabled;
    public final ImageTranscoderFactory listener;

    /**
     * Each LazyValue wraps a ServiceProvider built with this factory and its own index; producers
     * are obtained through getValue and cast to Producer.
     */
    public final LazyValue fetcherDefault;
    public final LazyValue fetcherMedia;
    public final LazyValue fetcherFile;
    public final LazyValue fetcherContent;
    public final LazyValue fetcherDirect;
    public final LazyValue fetcherVideo;
    public final LazyValue fetcherVideoThumbnail;
    public final LazyValue fetcherContactPhoto;
    public final LazyValue fetcherLocal;
    public final LazyValue fetcherRaw;
    public final LazyValue fetcherResource;
    public final LazyValue fetcherAsset;
    public final LazyValue fetcherData;

    public ImageRequestFactory(ContentResolver resolver, ProviderConfig config, NetworkFetcher cache, boolean useNetwork,
                               TaggedHolder transformer, Policy decoder, boolean networkEnabled, DefaultImageTranscoderFactory factory,
                               InterceptorSet interceptors) {
        // Every collaborator except interceptors is null-checked, so a null argument fails at
        // construction rather than when a sequence is built.
        this.contentResolver = Objects.requireNonNull(resolver);
        this.config = Objects.requireNonNull(config);
        this.cache = Objects.requireNonNull(cache);
        this.useNetwork = useNetwork;
        this.transformer = Objects.requireNonNull(transformer);
        this.decoder = Objects.requireNonNull(decoder);
        this.networkEnabled = networkEnabled;
        this.listener = Objects.requireNonNull(factory);
        this.interceptors = interceptors;
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LinkedHashMap<>();
        new LazyValue(new ServiceProvider(this, 0));
        new LazyValue(new ServiceProvider(this, 17));
        new LazyValue(new ServiceProvider(this, 1));
        this.fetcherDefault = new LazyValue(new ServiceProvider(this, 2));
        this.fetcherMedia = new LazyValue(new ServiceProvider(this, 3));
        new LazyValue(new ServiceProvider(this, 4));
        this.fetcherFile = new LazyValue(new ServiceProvider(this, 5));
        new LazyValue(new ServiceProvider(this, 6));
        this.fetcherContent = new LazyValue(new ServiceProvider(this, 7));
        this.fetcherDirect = new LazyValue(new ServiceProvider(this, 8));
        this.fetcherVideo = new LazyValue(new ServiceProvider(this, 9));
        this.fetcherVideoThumbnail = new LazyValue(new ServiceProvider(this, 10));
        this.fetcherContactPhoto = new LazyValue(new ServiceProvider(this, 11));
        this.fetcherLocal = new LazyValue(new ServiceProvider(this, 12));
        this.fetcherRaw = new LazyValue(new ServiceProvider(this, 13));
        this.fetcherResource = new LazyValue(new ServiceProvider(this, 14));
        this.fetcherAsset = new LazyValue(new ServiceProvider(this, 15));
        this.fetcherData = new LazyValue(new ServiceProvider(this, 16));
    }

    /**
     * Kind 1, and any kind outside 0 and 2 to 8, reaches the unsupported-scheme error at the end.
     */
    public Producer getProducerSequence(ImageRequest request) {
        Checks2.verify();

        Uri uri = request.uri;
        switch (request.kind) {
            case 0:
                return (Producer) fetcherDefault.getValue();
            case 2: {
                // For kinds 2 to 4 a network request takes precedence and is always served by
                // fetcherLocal.
                if (request.isNetworkRequest()) {
                    return (Producer) fetcherLocal.getValue();
                }
                return (Producer) fetcherVideoThumbnail.getValue();
            }
            case 3: {
                if (request.isNetworkRequest()) {
                    return (Producer) fetcherLocal.getValue();
                }
                return (Producer) fetcherVideo.getValue();
            }
            case 4: {
                if (request.isNetworkRequest()) {
                    return (Producer) fetcherLocal.getValue();
                }
                // A null MIME type falls through to fetcherContactPhoto, while a type such as
                // video/mp4 selects fetcherVideoThumbnail.
                String type = this.contentResolver.getType(uri);
                if (type != null && StringExtensions.startsWith(type, "video/", false)) {
                    return (Producer) fetcherVideoThumbnail.getValue();
                }
                return (Producer) fetcherContactPhoto.getValue();
            }
            case 5:
                return (Producer) fetcherAsset.getValue();
            case 6:
                return (Producer) fetcherResource.getValue();
            case 7:
                return (Producer) fetcherData.getValue();
            case 8:
                return (Producer) fetcherRaw.getValue();
            default:
                break;
        }
        Set<Object> interceptors = this.interceptors;
        // A non-empty interceptor set ends in the exception CastFailures builds from its iterator;
        // a null or empty set goes on to the scheme error.
        if (interceptors != null) {
            Iterator iterator = interceptors.iterator();
            if (iterator.hasNext()) {
                throw CastFailures.elementCastFailure(iterator);
            }
        }
        // Only the first 30 characters of the uri are quoted: a 45-character uri shows its first
        // 30 followed by "...", while one of 30 or fewer appears whole.
        String text = uri.toString();
        throw new IllegalArgumentException("Unsupported uri scheme! Uri is: "
                .concat(text.length() > 30 ? text.substring(0, 30).concat("...") : text));
    }

    /**
     * Stages from the inside out: a ProducerFactory on the main executor (mode 0), a
     * ProducerWrapper on the config scheduler, an ObservableSource pairing it with the
     * transformer, and an outermost ObservableProducer on the main executor.
     */
    public Producer wrapSequence(Producer producer) {
        ProviderConfig config = this.config;
        RequestContext scheduler = config.scheduler;
        ProducerFactory factory = new ProducerFactory(config.mainExecutor, scheduler, producer, 0);
        ProducerWrapper wrapper = new ProducerWrapper(scheduler, factory);
        ObservableSource source = new ObservableSource(wrapper, this.transformer);
        return new ObservableProducer(Objects.requireNonNull(config.mainExecutor), Objects.requireNonNull(scheduler), source, 0);
    }

    /**
     * wrapSource is applied first and wrapSequence last, so the fetch stages sit inside the
     * Repository and the delivery stages outside it.
     */
    public Producer buildSequence(SourceProducer provider, KeyMarker[] keys) {
        ProducerWrapper wrapper = wrapSource(provider);
        ValueFactory valueFactory = new ValueFactory(wrapper, 0);
        ProviderConfig config = this.config;
        DelegatingProducer delegating = new DelegatingProducer((ExecutorService) config.executors.cpuExecutor,
                config.inputFetcher, valueFactory, true, this.listener);
        ThreadedProducer threaded = new ThreadedProducer((ExecutorService) config.executors.networkExecutor, delegating);
        ResultHolder holder = new ResultHolder();
        int length = keys.length;
        // An empty keys array is rejected with an IndexOutOfBoundsException reporting index 0
        // against size 0, before the ResultHolder branch or Repository is built.
        if (length <= 0) {
            if (length >= 0) {
                throw new IndexOutOfBoundsException(
                        LenientFormat.format("%s (%s) must be less than size (%s)", "index", 0, length));
            }
            ArgumentChecks.fail(StringConcat.withPrefix(length, "negative size: "));
            throw null;
        }
        // This second branch wraps the fresh ResultHolder with the same CPU executor, fetcher and
        // transcoder factory; ObservableSource joins it with the threaded branch.
        DelegatingProducer holderProducer = new DelegatingProducer((ExecutorService) config.executors.cpuExecutor,
                config.inputFetcher, holder, true, this.listener);
        ObservableSource source = new ObservableSource(holderProducer, threaded);
        Checks2.verify();
        return wrapSequence(new Repository(config.dispatcher, (ExecutorService) config.executors.diskExecutor, config.clock,
                config.taggedHolder, config.policy, config.flag, source, config.maxSize, config.pool));
    }

    public ProducerWrapper wrapSource(Producer producer) {
        ProviderConfig config = this.config;
        // With networkEnabled set, the producer is nested in two StageProducers on the asset
        // fetcher, mode 1 inside and mode 0 outside; in every case it then gets a ProducerFactory
        // on the file fetcher with mode 1.
        if (this.networkEnabled) {
            Checks2.verify();
            StageProducer inner = new StageProducer(config.assetFetcher, config.scheduler, producer, 1);
            producer = new StageProducer(config.assetFetcher, config.scheduler, inner, 0);
        }
        RequestContext scheduler = config.scheduler;
        ProducerFactory factory = new ProducerFactory(config.fileFetcher, scheduler, producer, 1);
        return new ProducerWrapper(scheduler, factory);
    }
}
