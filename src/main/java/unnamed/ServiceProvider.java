/*
 * Builds one stage of an image-loading pipeline on demand, with caseId choosing what get builds
 * each time it is called. Every case reads from the owning ImageRequestFactory. Some cases wrap a
 * producer taken from one of its lazy fields in a ValueFactory. Others build fetchers from its
 * ProviderConfig executors, switch holder and Android content sources, then pass them to
 * createSource, createPipeline or wrapWithCache. Each get call builds its own wrappers here, and
 * any Throwable raised by a case leaves get unchanged through sneakyThrow.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Build;

import java.util.concurrent.ExecutorService;

public final class ServiceProvider implements CleanupListener {
    /**
     * Selects the branch of get: 0 to 16 have their own cases, and any other value, negative ones
     * included, takes the default branch.
     */
    public final int caseId;
    /**
     * Supplies every lazy producer, config value and builder method the cases use, and is the
     * monitor that case 5 locks on.
     */
    public final ImageRequestFactory owner;

    public ServiceProvider(ImageRequestFactory owner, int caseId) {
        this.caseId = caseId;
        this.owner = owner;
    }

    /**
     * The result is typed Object, so callers must cast it. Cases 0, 1, 4, 6 and the default return
     * a ValueFactory; 3, 7 and 8 return a TransformingProducer; 5 returns a DelegatingProducer;
     * the rest return whatever wrapWithCache or createPipeline gives.
     */
    @Override
    public final Object get() {
        try {
            switch (caseId) {
                case 0: {
                    ImageRequestFactory owner = this.owner;
                    // PipelineChecks.verify runs before the lazy field is read, so if it throws,
                    // this call does not evaluate the lazy producer.
                    PipelineChecks.verify();
                    Producer producer = (Producer) owner.lazyNetwork.getValue();
                    // Cases 0 and 4 both wrap lazyNetwork's producer but pass 1 and 2 respectively
                    // to ValueFactory; case 1 differs from case 0 only by reading lazyAlternate.
                    return new ValueFactory(producer, 1);
                }
                case 1: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    Producer producer = (Producer) owner.lazyAlternate.getValue();
                    return new ValueFactory(producer, 1);
                }
                case 2: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    // The Repository gets the transformer producer as its upstream, plus eight
                    // config values read at this moment, so replacing owner.config afterwards does
                    // not change what this Repository was given.
                    Producer lazyset = (Producer) owner.lazyTransformer.getValue();
                    PipelineChecks.verify();
                    ProviderConfig config = owner.config;
                    Dispatcher3 interceptorChain = config.interceptorChain;
                    // processingExecutor is used only for the Repository, here and in case 16; the
                    // fetchers in other cases use localExecutor or backgroundExecutor.
                    ExecutorService executor = (ExecutorService) config.executors.processingExecutor;
                    Clock clock = config.clock;
                    TaggedHolder callTimeoutHandler = config.callTimeoutHandler;
                    Policy blockWhenExhausted = config.blockWhenExhausted;
                    boolean newTaskFor = config.newTaskFor;
                    int maxIdle = config.maxIdle;
                    TypedHolder typedValue = config.typedValue;
                    return owner.wrapWithCache(new Repository(interceptorChain, executor, clock, callTimeoutHandler, blockWhenExhausted, newTaskFor, lazyset, maxIdle, typedValue));
                }
                case 3: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    Producer producer = (Producer) owner.lazyTransformer.getValue();
                    // Wraps the same lazy producer that case 2 feeds into its Repository, but
                    // applies owner.transformer and does not go through wrapWithCache.
                    Transformer transformer = owner.transformer;
                    return new TransformingProducer(producer, transformer);
                }
                case 4: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    Producer producer = (Producer) owner.lazyNetwork.getValue();
                    return new ValueFactory(producer, 2);
                }
                case 5: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    // cache is read before the lock is taken, so the CachedEntryFetcher gets the
                    // value held at that moment.
                    MultiTypeHolder multiTypeHolder = owner.cache;
                    DelegatingProducer delegatingProducer;
                    // Every read of owner.config, owner.useNetwork, owner.decoder and
                    // owner.listener below happens while holding the owner's monitor, so it does
                    // not interleave with other code that synchronizes on owner.
                    synchronized (owner) {
                        PipelineChecks.verify();
                        ProviderConfig config = owner.config;
                        TypeSwitchHolder switchHolder = config.switchHolder;
                        Dispatcher3 interceptorChain = config.interceptorChain;
                        SourceProducer source = owner.createSource(new CachedEntryFetcher(switchHolder, interceptorChain, multiTypeHolder, 2));
                        ValueFactory sourceProducer = new ValueFactory(source, 0);
                        ProviderConfig currentConfig = owner.config;
                        // True only when useNetwork is true and decoder is not Policy.NEVER; for
                        // example, useNetwork true with decoder NEVER gives false.
                        boolean canReadImages = owner.useNetwork && owner.decoder != Policy.NEVER;
                        ImageTranscoderFactory listener = owner.listener;
                        ExecutorService executor = (ExecutorService) currentConfig.executors.backgroundExecutor;
                        TypeSwitchHolder currentSwitchHolder = currentConfig.switchHolder;
                        delegatingProducer = new DelegatingProducer(executor, currentSwitchHolder, sourceProducer, canReadImages, listener);
                    }
                    return delegatingProducer;
                }
                case 6: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    // Cases 6 and the default share lazyDecoder's producer and differ only in the
                    // second ValueFactory argument, 2 here and 1 there.
                    Producer producer = (Producer) owner.lazyDecoder.getValue();
                    return new ValueFactory(producer, 2);
                }
                case 7: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    // Case 9 builds the same NetworkFetcher with argument 1 on localExecutor, but
                    // passes it to createPipeline with a content-URI fetcher added, rather than
                    // through createSource and the transformer.
                    SourceProducer source = owner.createSource(new NetworkFetcher(executor, switchHolder, 1));
                    Transformer transformer = owner.transformer;
                    return new TransformingProducer(source, transformer);
                }
                case 8: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    ContentResolver contentResolver = config.contentResolver;
                    // Same shape as case 7, but the source reads through the ContentResolver with
                    // argument 0; case 11 uses the same argument and case 13 uses 1.
                    SourceProducer source = owner.createSource(new ContentResolverFetcher(executor, switchHolder, contentResolver, 0));
                    Transformer transformer = owner.transformer;
                    return new TransformingProducer(source, transformer);
                }
                case 9: {
                    ImageRequestFactory owner = this.owner;
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    NetworkFetcher networkFetcher = new NetworkFetcher(executor, switchHolder, 1);
                    ExecutorService uriExecutor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder uriSwitchHolder = config.switchHolder;
                    ContentResolver contentResolver = config.contentResolver;
                    // createPipeline takes the primary fetcher and an array of extra KeyMarker
                    // fetchers; here the array holds one ContentUriFetcher built from the same
                    // executor, switch holder and resolver as the rest of the config.
                    return owner.createPipeline(networkFetcher, new KeyMarker[]{new ContentUriFetcher(uriExecutor, uriSwitchHolder, contentResolver)});
                }
                case 10: {
                    ImageRequestFactory owner = this.owner;
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    ContentResolver contentResolver = config.contentResolver;
                    // Cases 10 and 12 both cache a ResolverFetcher, which runs here on
                    // localExecutor with argument 1 and in case 12 on backgroundExecutor with
                    // argument 0.
                    return owner.wrapWithCache(new ResolverFetcher(executor, contentResolver, 1));
                }
                case 11: {
                    ImageRequestFactory owner = this.owner;
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    ContentResolver contentResolver = config.contentResolver;
                    ContentResolverFetcher fetcher = new ContentResolverFetcher(executor, switchHolder, contentResolver, 0);
                    ExecutorService markerExecutor = (ExecutorService) config.executors.localExecutor;
                    // Only this case passes two extra fetchers, a FileFetcher and a
                    // ContentUriFetcher, both sharing one executor and switch holder with the
                    // primary fetcher.
                    return owner.createPipeline(fetcher, new KeyMarker[]{new FileFetcher(markerExecutor, switchHolder), new ContentUriFetcher(markerExecutor, switchHolder, contentResolver)});
                }
                case 12: {
                    ImageRequestFactory owner = this.owner;
                    // Below API level 29 this case throws before touching config, and the catch
                    // below rethrows that Throwable unchanged to the caller of get.
                    if (Build.VERSION.SDK_INT < 29) {
                        throw new Throwable("Unreachable exception. Just to make linter happy for the lazy block.");
                    }
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.backgroundExecutor;
                    ContentResolver contentResolver = config.contentResolver;
                    return owner.wrapWithCache(new ResolverFetcher(executor, contentResolver, 0));
                }
                case 13: {
                    ImageRequestFactory owner = this.owner;
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    ContentResolver contentResolver = config.contentResolver;
                    ContentResolverFetcher fetcher = new ContentResolverFetcher(executor, switchHolder, contentResolver, 1);
                    ExecutorService uriExecutor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder uriSwitchHolder = config.switchHolder;
                    ContentResolver uriContentResolver = config.contentResolver;
                    return owner.createPipeline(fetcher, new KeyMarker[]{new ContentUriFetcher(uriExecutor, uriSwitchHolder, uriContentResolver)});
                }
                case 14: {
                    ImageRequestFactory owner = this.owner;
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    Resources resources = config.resources;
                    // Cases 14 and 15 differ only in the ResourceFetcher overload, which takes
                    // Resources here and the AssetManager in case 15.
                    ResourceFetcher fetcher = new ResourceFetcher(executor, switchHolder, resources);
                    ExecutorService uriExecutor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder uriSwitchHolder = config.switchHolder;
                    ContentResolver contentResolver = config.contentResolver;
                    return owner.createPipeline(fetcher, new KeyMarker[]{new ContentUriFetcher(uriExecutor, uriSwitchHolder, contentResolver)});
                }
                case 15: {
                    ImageRequestFactory owner = this.owner;
                    ProviderConfig config = owner.config;
                    ExecutorService executor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    AssetManager assetManager = config.assetManager;
                    ResourceFetcher fetcher = new ResourceFetcher(executor, switchHolder, assetManager);
                    ExecutorService uriExecutor = (ExecutorService) config.executors.localExecutor;
                    TypeSwitchHolder uriSwitchHolder = config.switchHolder;
                    ContentResolver contentResolver = config.contentResolver;
                    return owner.createPipeline(fetcher, new KeyMarker[]{new ContentUriFetcher(uriExecutor, uriSwitchHolder, contentResolver)});
                }
                case 16: {
                    ImageRequestFactory owner = this.owner;
                    ProviderConfig config = owner.config;
                    TypeSwitchHolder switchHolder = config.switchHolder;
                    DirectExecutor directExecutor = DirectExecutor.INSTANCE;
                    // This NetworkFetcher runs on DirectExecutor.INSTANCE with argument 0 rather
                    // than a config pool. It feeds a DelegatingProducer whose read flag is fixed
                    // to true, unlike case 5, where the flag depends on useNetwork and decoder.
                    NetworkFetcher networkFetcher = new NetworkFetcher(directExecutor, switchHolder, 0);
                    ValueFactory sourceProducer = new ValueFactory(networkFetcher, 0);
                    ImageTranscoderFactory listener = owner.listener;
                    ExecutorService backgroundExecutor = (ExecutorService) config.executors.backgroundExecutor;
                    DelegatingProducer decoderLiveData = new DelegatingProducer(backgroundExecutor, switchHolder, sourceProducer, true, listener);
                    PipelineChecks.verify();
                    Dispatcher3 interceptorChain = config.interceptorChain;
                    ExecutorService executor = (ExecutorService) config.executors.processingExecutor;
                    Clock clock = config.clock;
                    TaggedHolder callTimeoutHandler = config.callTimeoutHandler;
                    Policy blockWhenExhausted = config.blockWhenExhausted;
                    boolean newTaskFor = config.newTaskFor;
                    int maxIdle = config.maxIdle;
                    TypedHolder typedValue = config.typedValue;
                    // Built exactly as in case 2, except that the DelegatingProducer above is the
                    // upstream in place of lazyTransformer's producer.
                    return owner.wrapWithCache(new Repository(interceptorChain, executor, clock, callTimeoutHandler, blockWhenExhausted, newTaskFor, decoderLiveData, maxIdle, typedValue));
                }
                // Reached for any caseId outside 0 to 16.
                default: {
                    ImageRequestFactory owner = this.owner;
                    PipelineChecks.verify();
                    Producer producer = (Producer) owner.lazyDecoder.getValue();
                    return new ValueFactory(producer, 1);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never completes; it only tells the compiler
            // the path ends, and get needs no return after the try.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it as checked.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, and T is inferred as RuntimeException
        // at the call site, so checked throwables pass without a throws clause and the original
        // object propagates with its stack trace.
        throw (T) thrown;
    }
}
