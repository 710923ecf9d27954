/*
 * One class serves many callback interfaces, and the kind fixed at construction picks each
 * method's behaviour. The OwnerContext constructor always sets kind 3. Kind is the only state, so
 * the methods can be called in any order. Any kind not named in a method's switch takes that
 * method's default branch, and apply and identity ignore kind altogether.
 */
package unnamed;

import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.installations.FirebaseInstallationsRegistrar;
import com.google.firebase.sessions.FirebaseSessionsRegistrar;

import java.util.concurrent.ScheduledExecutorService;

public final class MultiModeHandler implements FloatIdentity, EnableToggle, Resolver, Configurator, FailureHandler, StatusProvider, TaskConverter, ByteEncoder, Sized {
    public final int kind;

    public MultiModeHandler(OwnerContext owner) {
        this.kind = 3;
    }

    public MultiModeHandler(int i) {
        this.kind = i;
    }

    /**
     * Always throws. The message is the text followed directly by each argument with no separator,
     * so ("x=", 1, 2) gives "x=12".
     */
    public static void throwIllegalState(String message, Object first, Object second) {
        throw new IllegalStateException(new StringBuilder(message).append(first).append(second).toString());
    }

    public static void throwIllegalArgument(String message, Object first, Object second, Object third) {
        throw new IllegalArgumentException(new StringBuilder(message).append(first).append(second).append(third).toString());
    }

    @Override
    public void applyEnabled(boolean bool) {
        // Kind 9, on enable and only when the runtime environment is enabled, submits three checks
        // for crash, error and ANR reports. Kind 10, on enable, registers a LogWriterSink and
        // flushes unless ParcelWriter is blacklisted, and failures are reported against
        // ParcelWriter. Disabling does nothing for either kind. Other kinds only read
        // DefaultToggleState.instance.
        switch (this.kind) {
            case 9:
                if (bool) {
                    if (!RuntimeEnvironment.isEnabled()) {
                        return;
                    }
                    ReportDispatcher.submit(new Checks(9), ReportType.CrashReport);
                    ReportDispatcher.submit(new Checks(10), ReportType.ErrorReport);
                    ReportDispatcher.submit(new Checks(11), ReportType.AnrReport);
                    return;
                }
                return;
            case 10:
                if (bool) {
                    if (!ReflectionCache.blacklist.contains(ParcelWriter.class)) {
                        try {
                            LogWriterSink handler = new LogWriterSink();
                            LogManager.handlers.add(handler);
                            LogManager.flush();
                        } catch (Throwable th) {
                            ReflectionCache.report(ParcelWriter.class, th);
                            return;
                        }
                    }
                    return;
                }
                return;
            default:
                DefaultToggleState state = DefaultToggleState.instance;
                return;
        }
    }

    @Override
    public Object resolve(ComponentHost componentContainer) {
        // Kinds 4, 5 and 6 return the executors held in ExecutorsRegistrar a, c and b. Kind 7
        // returns ImmediateExecutor. Kinds 21 and 26 build from the container through the
        // installations or sessions registrar, and every other kind uses sessions registrar a.
        switch (this.kind) {
            case 4:
                return (ScheduledExecutorService) ExecutorsRegistrar.a.get();
            case 5:
                return (ScheduledExecutorService) ExecutorsRegistrar.c.get();
            case 6:
                return (ScheduledExecutorService) ExecutorsRegistrar.b.get();
            case 7: {
                LazyExecutor registrarExecutor = ExecutorsRegistrar.a;
                return ImmediateExecutor.INSTANCE;
            }
            case 21:
                return FirebaseInstallationsRegistrar.a(componentContainer);
            case 26:
                return FirebaseSessionsRegistrar.b(componentContainer);
            default:
                return FirebaseSessionsRegistrar.a(componentContainer);
        }
    }

    @Override
    public void configure(CameraResult task) {
        int i = this.kind;
        // This throws NullPointerException for a null task before any branch runs.
        task.getClass();
        switch (i) {
            case 14:
                task.isSuccessful();
                break;
            default:
                // For every kind except 14, a successful task reads the seven geofence remote
                // config values in turn. Nothing is returned.
                if (task.isSuccessful()) {
                    GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.geoFenceUpdateIntervalKey);
                    GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.autoGeoFenceSpotFetchRadiusKey);
                    GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.autoGeoFenceTriggerRadiusKey);
                    GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.autoGeoFenceInactivityKey);
                    GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.geoFenceNotificationSameSpotKey);
                    GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.geoFenceNotificationPerPriceKey);
                    GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.autoGeoFenceNotificationTextsKey);
                }
                break;
        }
    }

    @Override
    public void onFailure(Exception exc) {
    }

    @Override
    public Object getStatusCode(CameraResult task) {
        int statusCode;
        // Kind 12 gives 403 and every other kind gives -1, returned boxed as an Integer.
        switch (this.kind) {
            case 12:
                statusCode = 403;
                break;
            default:
                statusCode = -1;
                break;
        }
        return statusCode;
    }

    @Override
    public CameraResult toTask(Object settingsData) {
        // Both branches return a task already completed with a null result. The casts only check
        // the input type, so a mismatched object throws ClassCastException.
        switch (this.kind) {
            case 23: {
                RecordHolder settingsDataOrBuilder = (RecordHolder) settingsData;
                return CompletedTasks.forResult(null);
            }
            default: {
                ClientHolder appSettingsData = (ClientHolder) settingsData;
                return CompletedTasks.forResult(null);
            }
        }
    }

    @Override
    public Object apply(Object eventPayload) {
        // Encodes the payload to JSON text and returns its UTF-8 bytes. The getClass calls act as
        // null checks on the encoded string and the byte array.
        EventPayload payload = (EventPayload) eventPayload;
        String encoded = Encoders.json.encode(payload);
        encoded.getClass();
        byte[] bytes = encoded.getBytes(DefaultCharset.UTF_8);
        bytes.getClass();
        return bytes;
    }

    @Override
    public float identity(float value) {
        return value;
    }
}
