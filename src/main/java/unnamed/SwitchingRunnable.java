/*
 * Packs three untyped references and an integer kind into a Runnable, and run() casts them to the
 * types that kind expects and performs one task. The tasks are finishing a dispatched entry,
 * logging a personalization assignment, recording a non-fatal error, starting emoji font loading,
 * handling a messaging intent, or installing a reflective proxy listener. The constructor's order
 * (target, argument, extra, kind) must match the casts in the chosen branch, or run() fails with a
 * ClassCastException. All fields are final, so an instance performs the same task every time it
 * runs.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.lang.reflect.Proxy;
import java.util.Map;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

// Runs one of several deferred tasks, selected by kind
public final class SwitchingRunnable implements Runnable {
    /**
     * Values 0 to 4 select the named branches and 5 the ProxyTarget branch; any other value falls
     * through to the FallbackProxyTarget branch.
     */
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    public SwitchingRunnable(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    /**
     * Used by kind 3: target is a BackgroundEmojiLoader, argument a LoadCallback and extra the
     * ThreadPoolExecutor that carries the load.
     */
    private final void initEmojiCompat() {
        BackgroundEmojiLoader loader = (BackgroundEmojiLoader) this.target;
        LoadCallback callback = (LoadCallback) this.argument;
        ThreadPoolExecutor executor = (ThreadPoolExecutor) this.extra;
        try {
            EmojiConfig config = EmojiConfigFactory.create(loader.context);
            if (config == null) {
                // This is thrown inside the try, so it reaches the catch below: the callback gets
                // onFailed and the executor is shut down, the same as for any other setup failure.
                throw new RuntimeException("EmojiCompat font provider not available on this device.");
            }
            FontMetadataLoader metadataLoader = (FontMetadataLoader) config.metadataLoader;
            // The executor is stored under the loader's own lock, and this happens before load is
            // started.
            synchronized (metadataLoader.lock) {
                metadataLoader.executor = executor;
            }
            ((MetadataLoader) config.metadataLoader).load(new ExecutorLoadCallback(callback, executor));
        } catch (Throwable t) {
            // On failure no load is running, so after reporting the error the executor is shut
            // down.
            callback.onFailed(t);
            executor.shutdown();
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0: {
                Dispatcher dispatcher = (Dispatcher) this.target;
                Entry entry = (Entry) this.argument;
                Session session = (Session) this.extra;
                TaskHolder store = dispatcher.taskHolder;

                // On success and on failure alike the entry is replaced in the store and then the
                // session is closed, in that order; a failure is rethrown only after both steps.
                try {
                    dispatcher.process(entry, session);
                } catch (Throwable t) {
                    store.replaceEntry(entry, session);
                    session.close();
                    throw t;
                }

                store.replaceEntry(entry, session);
                session.close();
                return;
            }
            case 1: {
                ModelHolder holder = (ModelHolder) this.target;
                String armKey = (String) this.argument;
                Personalization personalization = (Personalization) this.extra;
                TypeSwitchHolder armsPerKey = holder.model;

                // With no analytics snapshot, nothing is logged.
                Snapshot analytics = (Snapshot) ((Result2) armsPerKey.first).get();
                if (analytics != null) {
                    JSONObject armDefs = personalization.metadata;
                    // Both the arm definitions and the payloads must be non-empty; either one
                    // empty ends the run with nothing logged.
                    if (armDefs.length() < 1) {
                        return;
                    }
                    JSONObject payloads = personalization.configValues;
                    if (payloads.length() < 1) {
                        return;
                    }

                    JSONObject armDef = armDefs.optJSONObject(armKey);
                    if (armDef != null) {
                        // optString gives an empty string when choiceId is missing, so an arm
                        // without a choice id is never logged.
                        String choiceId = armDef.optString("choiceId");
                        if (!choiceId.isEmpty()) {
                            Map<String, String> cache = (Map<String, String>) armsPerKey.second;
                            // The check and the put share one lock, so concurrent runs log a given
                            // choice once. For example, key "k" with choice "c1" logs and caches
                            // "c1"; a second "c1" returns here; a later "c2" logs again and
                            // replaces the cached value.
                            synchronized (cache) {
                                // Each choice is logged only once per key
                                if (choiceId.equals(((Map<String, String>) armsPerKey.second).get(armKey))) {
                                    return;
                                }
                                ((Map<String, String>) armsPerKey.second).put(armKey, choiceId);
                            }

                            Bundle assignment = new Bundle();
                            assignment.putString("arm_key", armKey);
                            // arm_value is the payload string for armKey, or an empty string when
                            // the payload lacks that key; arm_index falls back to -1.
                            assignment.putString("arm_value", payloads.optString(armKey));
                            assignment.putString("personalization_id", armDef.optString("personalizationId"));
                            assignment.putInt("arm_index", armDef.optInt("armIndex", -1));
                            assignment.putString("group", armDef.optString("group"));
                            Store store = (Store) analytics;
                            // Two events go out in order: the assignment bundle, then a bundle
                            // holding only the choice id under _fpid.
                            store.logEvent("fp", "personalization_assignment", assignment);

                            Bundle trigger = new Bundle();
                            trigger.putString("_fpid", choiceId);
                            store.logEvent("fp", "_fpc", trigger);
                        }
                    }
                }
                return;
            }
            case 2: {
                AnalyticsCore analytics = (AnalyticsCore) this.target;
                Exception ex = (Exception) this.argument;
                Map<String, String> customKeys = (Map<String, String>) this.extra;
                CrashHandler handler = analytics.crashHandler;
                Thread capturingThread = Thread.currentThread();

                long timestampMillis = System.currentTimeMillis();
                SessionData sessionState = handler.sessionState;
                // Nothing is recorded while the session state's handling flag is set.
                if (sessionState != null && sessionState.handling.get()) {
                    return;
                }

                // Integer division drops the milliseconds; for example, 123456 ms becomes 123 s.
                long timestampSeconds = timestampMillis / 1000L;
                String crashId = handler.currentId();
                // Without a current id there is nothing to attach the event to, so it is dropped.
                if (crashId == null) {
                    return;
                }

                ErrorEvent event = new ErrorEvent(crashId, timestampSeconds, customKeys);
                Reporter reporter = handler.reporter;
                // capturingThread is the thread executing this runnable, not necessarily the
                // thread where the exception arose.
                reporter.record(ex, capturingThread, "error", event, false);
                return;
            }
            case 3: {
                initEmojiCompat();
                return;
            }
            case 4: {
                FirebaseMessagingService service = (FirebaseMessagingService) this.target;
                Intent intent = (Intent) this.argument;
                Payload barrier = (Payload) this.extra;

                // barrier is completed with null even if b throws, so whatever waits on it is
                // released in either case.
                try {
                    service.b(intent);
                } finally {
                    barrier.complete(null);
                }
                return;
            }
            case 5: {
                ProxyTarget proxy = (ProxyTarget) this.target;
                ProxyRequest request = (ProxyRequest) this.argument;
                Runnable callback = (Runnable) this.extra;
                // Once ProxyTarget.class is in the failed set, this branch is skipped on every
                // later run.
                if (ReflectionCache.failed.contains(ProxyTarget.class)) {
                    return;
                }

                try {
                    Class interfaceType = proxy.listenerType;
                    // The proxy implements listenerType, is defined in that interface's class
                    // loader, and routes each call to a ProxyInvocation holding the proxy target,
                    // request and callback.
                    Object listener = Proxy.newProxyInstance(
                            interfaceType.getClassLoader(),
                            new Class[]{ interfaceType },
                            new ProxyInvocation(proxy, request, callback)
                    );
                    TypefaceHelper.invoke(
                            proxy.receiver,
                            proxy.methodName,
                            proxy.ownerType(),
                            request.value,
                            listener
                    );
                } catch (Throwable t) {
                    // Any failure, whether from building the proxy or from the reflective call, is
                    // recorded against ProxyTarget.class and not rethrown.
                    ReflectionCache.recordFailure(ProxyTarget.class, t);
                }
                return;
            }
            default: {
                FallbackProxyTarget proxy = (FallbackProxyTarget) this.target;
                ProxyRequest request = (ProxyRequest) this.argument;
                Runnable callback = (Runnable) this.extra;
                if (ReflectionCache.failed.contains(FallbackProxyTarget.class)) {
                    return;
                }

                try {
                    Class interfaceType = proxy.listenerType;
                    Object listener = Proxy.newProxyInstance(
                            interfaceType.getClassLoader(),
                            new Class[]{ interfaceType },
                            new FallbackInvocation(proxy, new Object[]{ request, callback }, 1)
                    );
                    // The value passed comes from proxy.argumentFor(request) rather than
                    // request.value.
                    TypefaceHelper.invoke(
                            proxy.receiver,
                            proxy.methodName,
                            proxy.ownerType(),
                            proxy.argumentFor(request),
                            listener
                    );
                } catch (Throwable t) {
                    ReflectionCache.recordFailure(FallbackProxyTarget.class, t);
                }
            }
        }
    }
}
