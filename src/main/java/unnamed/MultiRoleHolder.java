/*
 * Packs many small, unrelated behaviours into one class. Each constructor fixes `kind` and fills
 * the two untyped slots, `primary` and `secondary`. The methods `accept`, `get`, `then` and
 * `toString` branch on `kind`. Every other method casts the slots straight to the types its role
 * needs, without checking `kind`. Roles include a cached flag lookup, binder calls that register
 * geofences or location updates, hashing or encoding values to text, retrying tasks, lazily filled
 * setting slots, an atomic temporary-file write, and an operator table with event callbacks for a
 * small script interpreter. Holders can share state: `writeTempFile` reads a `MultiRoleHolder`
 * array from `secondary`, and `setStream` rewrites both slots of the first holder in that array.
 */
package unnamed;

import android.app.PendingIntent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.SparseIntArray;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.BasePendingResult;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.common.base.Preconditions;
import com.google.common.base.Supplier;
import com.google.common.collect.Iterables;
import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.common.util.concurrent.AsyncCallable;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.ListenableFuture;

import j$.util.DesugarCollections;
import j$.util.Objects;
import j$.util.concurrent.ConcurrentHashMap;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.ref.ReferenceQueue;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Shared holder whose behaviour is selected by {@link #kind}; {@link #primary} and
 * {@link #secondary} hold the state for the selected role.
 */
public final class MultiRoleHolder implements ValueLoader, RemoteCall, FutureCallback, TaskListener, TaskContinuation, Supplier, FileOperation, AsyncCallable {
    /**
     * Role selector, fixed at construction. The switch-based methods treat every kind they do not
     * list as their default branch.
     */
    public final int kind;
    /**
     * First untyped slot. Its runtime type depends on the role, and methods cast it unchecked, so
     * it must hold what that role's methods expect.
     */
    public Object primary;
    /**
     * Second untyped slot, cast the same way. For some roles it is a fallback or peer of primary
     * rather than independent state.
     */
    public Object secondary;

    /**
     * General constructor for roles whose slots arrive ready-made. The argument order is
     * secondary, kind, primary.
     */
    public MultiRoleHolder(Object secondary, int kind, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    /**
     * Role 24: primary holds the writer that writeTempFile streams into the temporary file.
     * Secondary starts null, which skips the sync step unless an array of holders is placed there.
     */
    public MultiRoleHolder(ContentWriter stream) {
        this.kind = 24;
        this.primary = stream;
    }

    /**
     * Same as the other general constructor, but with primary first. The boolean only selects this
     * overload and is not stored.
     */
    public MultiRoleHolder(int kind, Object primary, Object secondary, boolean bl) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    /**
     * Role 22: wraps the binder in the messenger type its interface descriptor names and leaves
     * the other slot null, so exactly one of primary or secondary is set. Any other descriptor,
     * including null, ends in a RemoteException.
     */
    public MultiRoleHolder(IBinder iBinder) throws RemoteException {
        this.kind = 22;
        String string = iBinder.getInterfaceDescriptor();
        if (Objects.equals(string, "android.os.IMessenger")) {
            this.primary = new Messenger(iBinder);
            this.secondary = null;
        } else {
            if (!Objects.equals(string, "com.google.android.gms.iid.IMessengerCompat")) {
                "Invalid interface descriptor: ".concat(String.valueOf(string));
                throw new RemoteException();
            }
            this.secondary = new MessengerCompat(iBinder);
            this.primary = null;
        }
    }

    public MultiRoleHolder(SettingsRegistry settingsRegistry) {
        this.kind = 19;
        this.secondary = settingsRegistry;
    }

    /**
     * Role 6: the fragment is checked before it is stored. Secondary holds the delegate that
     * sendCallback sends its transaction to.
     */
    public MultiRoleHolder(SupportMapFragment supportMapFragment, MapFragmentDelegate mapFragmentDelegate) {
        this.kind = 6;
        this.secondary = mapFragmentDelegate;
        DialogUtils.checkNotNull(supportMapFragment);
        this.primary = supportMapFragment;
    }

    /**
     * Role 10: registers a listener that refers back to this holder with the SDK, then starts
     * primary as an empty HashSet.
     */
    public MultiRoleHolder(AppMeasurementSdk appMeasurementSdk, EventInterceptor eventInterceptor) {
        this.kind = 10;
        this.secondary = eventInterceptor;
        appMeasurementSdk.a(new MeasurementEventListener(0, this));
        this.primary = new HashSet<>();
    }

    /**
     * Role 9: secondary is a Handler bound to the main looper, so work for the callback in primary
     * can be posted to the main thread.
     */
    public MultiRoleHolder(MainThreadCallback mainThreadCallback) {
        this.kind = 9;
        this.secondary = new Handler(Looper.getMainLooper());
        this.primary = mainThreadCallback;
    }

    /**
     * Role 21: primary gets n atomic slots, indexes 0 to n-1, which the getOrCreate methods fill
     * lazily. An index outside that range throws when those methods read it.
     */
    public MultiRoleHolder(MapUiSettings mapUiSettings, int n) {
        this.kind = 21;
        this.secondary = mapUiSettings;
        this.primary = new AtomicReferenceArray<>(n);
    }

    /**
     * Returns the string cached for the request's key. It returns null when the key is absent or
     * nothing could be loaded. The map is loaded once and shared, unless a debug flag forces a
     * fresh load.
     */
    @Override
    public Object loadValue() {
        FlagRequest flagRequest = (FlagRequest)this.primary;
        KeyValueCache keyValueCache = (KeyValueCache)this.secondary;
        keyValueCache.getClass();
        Map map;
        // When the flag system is initialized and the debug flag reads true, the map is reloaded
        // on every call. An uninitialized flag system counts as false, so the cached map is used.
        if (FlagRequest.isInitialized() ? ((Boolean)FlagRequest.readFlag(new FlagName("gms:phenotype:phenotype_flag:debug_disable_caching"))).booleanValue() : false) {
            map = keyValueCache.load();
        } else {
            map = keyValueCache.values;
        }
        // Double-checked lazy load: the unlocked read is repeated under the lock, so concurrent
        // first callers load only once and all see the same stored map.
        if (map == null) {
            Object lock = keyValueCache.lock;
            synchronized (lock) {
                map = keyValueCache.values;
                if (map == null) {
                    HashMap loaded = keyValueCache.load();
                    map = loaded;
                    keyValueCache.values = loaded;
                }
            }
        }
        // A null map, meaning the load produced nothing, is treated as empty, so the caller gets
        // null instead of an exception.
        return (String)(map == null ? Collections.EMPTY_MAP : map).get(flagRequest.key);
    }

    /**
     * Sends a binder request and gives resultCallback to a wrapper through which the service
     * reports back. Kind 8 adds geofences and kind 7 registers location updates. Every other kind
     * sends the string from primary and the string array from secondary.
     */
    @Override
    public void accept(Object object2, Object object3) {
        switch (this.kind) {
            default: {
                ResultCallback resultCallback = (ResultCallback)object3;
                GmsClientBase client = (RemoteServiceClient)object2;
                int n = VersionHolder.version;
                ErrorCallback errorCallback = new ErrorCallback(resultCallback);
                ServiceProxy serviceProxy = (RemoteServiceProxy)client.getService();
                String[] arrstring = (String[])this.secondary;
                String string = (String)this.primary;
                // Parcels are read back sequentially, so the field order is fixed: callback, the
                // string, a zero int, the string array, then a null byte array.
                Parcel parcel = serviceProxy.obtainParcel();
                ParcelReader.write(parcel, errorCallback);
                parcel.writeString(string);
                parcel.writeInt(0);
                parcel.writeStringArray(arrstring);
                parcel.writeByteArray(null);
                serviceProxy.transact(parcel, 1);
                return;
            }
            case 8: {
                ResultCallback resultCallback = (ResultCallback)object3;
                GmsClientBase client = (LocationServiceClient)object2;
                GeofenceRequest geofenceRequest = (GeofenceRequest)this.primary;
                PendingIntent pendingIntent = (PendingIntent)this.secondary;
                // Scans the service's advertised features for the callback variant. A null list, a
                // missing feature or a version below 1 falls through to the older transaction
                // below.
                Feature[] arrfeature = client.getAvailableFeatures();
                if (arrfeature != null) {
                    Feature feature;
                    int n = 0;
                    while (true) {
                        if (n >= arrfeature.length) {
                            feature = null;
                            break;
                        }
                        feature = arrfeature[n];
                        if ("geofences_with_callback".equals(feature.name)) {
                            break;
                        }
                        ++n;
                    }
                    // Newer path: the result returns through a CallbackProxy binder instead of the
                    // older geofence callback wrapper.
                    if (feature != null && feature.getVersion() >= 1L) {
                        ServiceProxy serviceProxy = (LocationServiceProxy)client.getService();
                        CallbackProxy callbackProxy = new CallbackProxy(null, resultCallback);
                        Parcel parcel = serviceProxy.obtainParcel();
                        ParcelUtil.write(parcel, geofenceRequest);
                        ParcelUtil.write(parcel, pendingIntent);
                        parcel.writeStrongBinder(callbackProxy);
                        serviceProxy.transact(parcel, 97);
                        return;
                    }
                }
                // Fallback for services without the feature: the same request and intent go out
                // with a different callback wrapper and transaction code.
                ServiceProxy serviceProxy = (LocationServiceProxy)client.getService();
                GeofenceCallback geofenceCallback = new GeofenceCallback(0, resultCallback);
                Parcel parcel = serviceProxy.obtainParcel();
                ParcelUtil.write(parcel, geofenceRequest);
                ParcelUtil.write(parcel, pendingIntent);
                parcel.writeStrongBinder(geofenceCallback);
                serviceProxy.transact(parcel, 57);
                return;
            }
            case 7: {
                ResultCallback resultCallback = (ResultCallback)object3;
                LocationServiceClient locationServiceClient = (LocationServiceClient)object2;
                ServiceProvider serviceProvider = (ServiceProvider)this.primary;
                LocationRequest locationRequest = (LocationRequest)this.secondary;
                locationServiceClient.getClass();
                // The listener key identifies this registration in the client's listener map. A
                // null key throws here, before the map or the service is touched.
                Holder holder = serviceProvider.getHolder();
                ListenerKey listenerKey = (ListenerKey)holder.key;
                Objects.requireNonNull(listenerKey);
                Feature[] arrfeature = locationServiceClient.getAvailableFeatures();
                boolean bl = false;
                if (arrfeature != null) {
                    Feature feature;
                    int n = 0;
                    while (true) {
                        if (n >= arrfeature.length) {
                            feature = null;
                            break;
                        }
                        feature = arrfeature[n];
                        if ("location_updates_with_callback".equals(feature.name)) {
                            break;
                        }
                        ++n;
                    }
                    if (feature != null && feature.getVersion() >= 1L) {
                        bl = true;
                    }
                }
                // Lookup, replacement and transaction all happen under the map's monitor, so two
                // registrations for the same key cannot interleave.
                synchronized (locationServiceClient.locationListeners) {
                    ListenerEntry listenerEntry = (ListenerEntry)locationServiceClient.locationListeners.get(listenerKey);
                    ListenerEntry currentEntry;
                    // Without the feature, an existing entry is reused after the holder is
                    // unregistered from it. Otherwise a new entry replaces the mapped one. In that
                    // case listenerEntry still holds the replaced entry, or null if there was
                    // none, for the registration to carry.
                    if (listenerEntry != null && !bl) {
                        listenerEntry.unregister(holder);
                        currentEntry = listenerEntry;
                        listenerEntry = null;
                    } else {
                        currentEntry = new ListenerEntry(serviceProvider);
                        locationServiceClient.locationListeners.put(listenerKey, currentEntry);
                    }
                    if (bl) {
                        ServiceProxy serviceProxy = (LocationServiceProxy)locationServiceClient.getService();
                        // The tag sent to the service joins the key's tag and the listener's
                        // identity hash. For example, tag "gps" and hash 4711 give "gps@4711".
                        // Different listener objects sharing a tag then differ unless their
                        // identity hashes collide.
                        int identityHashCode = System.identityHashCode(listenerKey.listener);
                        String string2 = listenerKey.tag + "@" + identityHashCode;
                        LocationUpdateRegistration locationUpdateRegistration = new LocationUpdateRegistration(2, listenerEntry, currentEntry, null, string2);
                        CallbackProxy callbackProxy = new CallbackProxy(null, resultCallback);
                        Parcel parcel = serviceProxy.obtainParcel();
                        ParcelUtil.write(parcel, locationUpdateRegistration);
                        ParcelUtil.write(parcel, locationRequest);
                        parcel.writeStrongBinder(callbackProxy);
                        serviceProxy.transact(parcel, 88);
                    } else {
                        ServiceProxy serviceProxy = (LocationServiceProxy)locationServiceClient.getService();
                        // Legacy request: the location request is wrapped with all four flags
                        // false and Long.MAX_VALUE as the last argument. The result arrives
                        // through a RemoveCallback tied to the current entry.
                        LocationRequestInternal locationRequestInternal = new LocationRequestInternal(locationRequest, null, false, false, false, false, Long.MAX_VALUE);
                        RemoveCallback removeCallback = new RemoveCallback(resultCallback, currentEntry);
                        int identityHashCode = System.identityHashCode(listenerKey.listener);
                        String string3 = listenerKey.tag + "@" + identityHashCode;
                        LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest(1, locationRequestInternal, null, currentEntry, null, removeCallback, string3);
                        Parcel parcel = serviceProxy.obtainParcel();
                        ParcelUtil.write(parcel, locationUpdateRequest);
                        serviceProxy.transact(parcel, 59);
                    }
                }
                return;
            }
        }
    }

    /**
     * Turns a value into text using the encoding held by the EventPair in primary. Kind 17 hashes
     * the string in secondary to 16 bytes. Every other kind serializes the message in secondary.
     * If encoding throws IOException, the error is reported and null is returned.
     */
    @Override
    public Object get() {
        switch (this.kind) {
            default: {
                EventPair eventPair = (EventPair)this.primary;
                SerializableMessage message = (SerializableMessage)this.secondary;
                com.google.common.io.c encoding = (com.google.common.io.c)eventPair.encoding;
                byte[] arrby = message.toByteArray();
                encoding.getClass();
                int n = arrby.length;
                // The range check always passes, because n is the array's own length. The builder
                // is presized by the encoding for n bytes.
                Preconditions.checkPositionIndexes(0, n, arrby.length);
                StringBuilder stringBuilder = new StringBuilder(encoding.a(n));
                try {
                    encoding.b(stringBuilder, arrby, n);
                }
                catch (IOException iOException) {
                    Logger2.report(iOException);
                    return null;
                }
                return stringBuilder.toString();
            }
            case 17: 
        }
        // 128-bit hash of the string, then encoded as text
        EventPair eventPair = (EventPair)this.primary;
        String string4 = (String)this.secondary;
        int n = Hashing.a;
        int n2 = Murmur3Function.seed;
        // A new hasher is made on each call, so no hash state carries over between calls.
        Murmur3Hasher hasher = new Murmur3Hasher();
        // String.getBytes uses the platform default charset, so the hash of non-ASCII text depends
        // on that charset.
        byte[] arrby = string4.getBytes();
        hasher.update(arrby, arrby.length);
        ByteBuffer byteBuffer = hasher.buffer;
        // A single zero byte follows the string's bytes. If the buffer then has fewer than 8 bytes
        // free, the buffered data is processed to make room.
        byteBuffer.put((byte)0);
        if (byteBuffer.remaining() < 8) {
            hasher.process();
        }
        arrby = "".getBytes();
        hasher.update(arrby, arrby.length);
        hasher.process();
        // flip switches the buffer to reading. What remains is a tail of at most 15 bytes, which
        // is mixed in by hand below.
        byteBuffer.flip();
        if (byteBuffer.remaining() > 0) {
            long l;
            // Tail bytes count toward the total length used in finalization.
            hasher.length += byteBuffer.remaining();
            long l2 = 0L;
            long l3 = 0L;
            // Builds two tail words by falling through the cases. For 9 to 15 bytes, bytes from
            // index 8 up go into l2 and getLong supplies l from the first eight. For 1 to 7 bytes,
            // byte i sits at bit 8*i of l and l2 stays 0. For example, 3 bytes b0, b1, b2 give l =
            // b2<<16 ^ b1<<8 ^ b0.
            switch (byteBuffer.remaining()) {
                default: {
                    Logger2.report("Should never get here.");
                    return null;
                }
                case 15: {
                    l2 ^= (long)(byteBuffer.get(14) & 255) << 48;
                }
                case 14: {
                    l2 ^= (long)(byteBuffer.get(13) & 255) << 40;
                }
                case 13: {
                    l2 ^= (long)(byteBuffer.get(12) & 255) << 32;
                }
                case 12: {
                    l2 ^= (long)(byteBuffer.get(11) & 255) << 24;
                }
                case 11: {
                    l2 ^= (long)(byteBuffer.get(10) & 255) << 16;
                }
                case 10: {
                    l2 ^= (long)(byteBuffer.get(9) & 255) << 8;
                }
                case 9: {
                    l2 ^= (long)(byteBuffer.get(8) & 255);
                }
                case 8: {
                    l = byteBuffer.getLong();
                    break;
                }
                case 7: {
                    l3 ^= (long)(byteBuffer.get(6) & 255) << 48;
                }
                case 6: {
                    l3 ^= (long)(byteBuffer.get(5) & 255) << 40;
                }
                case 5: {
                    l3 ^= (long)(byteBuffer.get(4) & 255) << 32;
                }
                case 4: {
                    l3 ^= (long)(byteBuffer.get(3) & 255) << 24;
                }
                case 3: {
                    l3 ^= (long)(byteBuffer.get(2) & 255) << 16;
                }
                case 2: {
                    l3 ^= (long)(byteBuffer.get(1) & 255) << 8;
                }
                case 1: {
                    l = l3 ^ (long)(byteBuffer.get(0) & 255);
                }
            }
            // Each tail word is multiplied, rotated by 31 or 33 bits and multiplied again before
            // being XORed into h1 or h2. The position then moves to the limit to mark the tail
            // consumed.
            long l4 = hasher.h1;
            hasher.h1 = Long.rotateLeft(l * -8663945395140668459L, 31) * 5545529020109919103L ^ l4;
            hasher.h2 ^= Long.rotateLeft(l2 * 5545529020109919103L, 33) * -8663945395140668459L;
            byteBuffer.position(byteBuffer.limit());
        }
        // Finalization: the length is XORed into both halves and the halves are added into each
        // other. Each half then goes through a mix of xor-shift-33 and multiply steps, and the
        // halves are added together again. The result is written as two little-endian longs, h1
        // first, giving 16 bytes.
        long h1 = hasher.h1;
        long len = hasher.length;
        long l1 = len ^ hasher.h2;
        long l2 = (h1 ^ len) + l1;
        long l3 = l1 + l2;
        long l4 = (l2 ^ l2 >>> 33) * -49064778989728563L;
        long l5 = (l4 ^ l4 >>> 33) * -4265267296055464877L;
        long l6 = (l3 ^ l3 >>> 33) * -49064778989728563L;
        long l7 = (l6 ^ l6 >>> 33) * -4265267296055464877L;
        long l8 = l7 ^ l7 >>> 33;
        hasher.h2 = l8 + (hasher.h1 = (l5 ^ l5 >>> 33) + l8);
        arrby = ByteBuffer.wrap(new byte[16]).order(ByteOrder.LITTLE_ENDIAN).putLong(hasher.h1).putLong(hasher.h2).array();
        char[] arrc = HashCode.hexDigits;
        // The 16 bytes then take the same encoding path as the default branch.
        arrby = new HashBytes(arrby).asBytes();
        com.google.common.io.c encoding = (com.google.common.io.c)eventPair.encoding;
        encoding.getClass();
        int n3 = arrby.length;
        Preconditions.checkPositionIndexes(0, n3, arrby.length);
        StringBuilder stringBuilder = new StringBuilder(encoding.a(n3));
        try {
            encoding.b(stringBuilder, arrby, n3);
        }
        catch (IOException iOException) {
            Logger2.report(iOException);
            return null;
        }
        return stringBuilder.toString();
    }

    /**
     * Registers readyCallbackHolder with the map delegate through a transaction carrying a
     * callback that refers back to this holder. A RemoteException goes to the error logger rather
     * than the caller, so the caller gets no failure signal.
     */
    public void sendCallback(ReadyCallbackHolder readyCallbackHolder) {
        try {
            if (false) {
                throw (RemoteException)null;
            }
            ServiceProxy serviceProxy = (MapFragmentDelegate)this.secondary;
            ParcelableCallback parcelableCallback = new ParcelableCallback(this, readyCallbackHolder);
            Parcel parcel = serviceProxy.obtainParcel();
            ParcelHelper.writeInterface(parcel, parcelableCallback);
            serviceProxy.transact(parcel, 12);
            return;
        }
        catch (RemoteException remoteException) {
            ErrorLogger.handle(remoteException);
            return;
        }
    }

    /**
     * Runs the wrapped callable with primary's trace context installed. Afterwards it restores
     * whatever context was current before, on both the normal and the exception path, so this
     * context never stays on the caller's thread.
     */
    @Override
    public ListenableFuture call() throws Exception {
        TraceContext traceContext = (TraceContext)this.primary;
        TraceState traceState = Tracer.currentState();
        TraceContext previous = Tracer.swap(traceState, traceContext);
        AsyncCallable asyncCallable = (AsyncCallable)this.secondary;
        ListenableFuture future;
        try {
            future = asyncCallable.call();
        }
        catch (Throwable throwable) {
            try {
                TraceErrors.annotate(throwable);
                throw throwable;
            }
            finally {
                Tracer.swap(traceState, previous);
            }
        }
        Tracer.swap(traceState, previous);
        // A null future from the delegate surfaces here as a NullPointerException, after the
        // context has already been restored.
        future.getClass();
        return future;
    }

    /**
     * Handles a failed trigger registration: it clears the pending flag, puts the trigger from
     * primary back in the queue and schedules a retry. The first call checks that this runs on the
     * store's worker thread.
     */
    public void retryRegistration(Throwable throwable) {
        InstanceIdStore instanceIdStore = (InstanceIdStore)this.secondary;
        instanceIdStore.checkOnWorkerThread();
        AppMeasurementHost appMeasurementHost = (AppMeasurementHost)instanceIdStore.host;
        instanceIdStore.registrationPending = false;
        instanceIdStore.pendingTriggers().add((TriggerUri)this.primary);
        // Backoff: retryDelay counts seconds and doubles after each scheduled retry. Once it
        // exceeds the configured limit, it resets to 1 and nothing is scheduled this time. With a
        // limit of 8, retries run after 1, 2, 4 and 8 seconds; the next failure sees 16 > 8, logs
        // and resets.
        int n = (Integer)MeasurementConfig.triggerRetryLimit.get(null);
        if (instanceIdStore.retryDelay > n) {
            instanceIdStore.retryDelay = 1;
            Logger5 logger5 = appMeasurementHost.logger;
            AppMeasurementHost.checkInitialized(logger5);
            logger5.warn.log("registerTriggerAsync failed. May try later. App ID, throwable", Logger5.safeArg(appMeasurementHost.identity().getAppId()), Logger5.safeArg(throwable.toString()));
            return;
        }
        Logger5 logger5 = appMeasurementHost.logger;
        AppMeasurementHost.checkInitialized(logger5);
        logger5.warn.log("registerTriggerAsync failed. App ID, delay in seconds, throwable", Logger5.safeArg(appMeasurementHost.identity().getAppId()), Logger5.safeArg(String.valueOf(instanceIdStore.retryDelay)), Logger5.safeArg(throwable.toString()));
        long l = (long)instanceIdStore.retryDelay * 1000L;
        // The delayed task is created once and reused for every later retry.
        if (instanceIdStore.retryTask == null) {
            instanceIdStore.retryTask = new DelayedTask(instanceIdStore, appMeasurementHost, 1);
        }
        instanceIdStore.retryTask.schedule(l);
        instanceIdStore.retryDelay += instanceIdStore.retryDelay;
    }

    /**
     * Removes the callback from the group's pending collection under the group's lock, so it
     * cannot interleave with other code that uses that lock.
     */
    @Override
    public void unregister(Task task) {
        GroupHolder groupHolder = (GroupHolder)this.primary;
        ResultCallback resultCallback = (ResultCallback)this.secondary;
        synchronized (groupHolder.lock) {
            groupHolder.pending.remove(resultCallback);
            return;
        }
    }

    /**
     * Fails pending results and callbacks with the given status. With bl true, every entry fails.
     * Otherwise only entries whose Boolean value is true fail.
     */
    public void failPending(boolean bl, Status status) {
        HashMap hashMap;
        // Each map is copied while holding its own monitor, the lock a synchronized map wrapper
        // uses. Iteration then works on a snapshot, and callbacks run without holding either lock.
        synchronized ((Map)this.primary) {
            hashMap = new HashMap<>((Map)this.primary);
        }
        HashMap hashMap2;
        synchronized ((Map)this.secondary) {
            hashMap2 = new HashMap<>((Map)this.secondary);
        }
        for (Map.Entry entry : (Set<Map.Entry>)hashMap.entrySet()) {
            if (!bl && !((Boolean)entry.getValue()).booleanValue()) continue;
            ((BasePendingResult)entry.getKey()).b(status);
        }
        for (Map.Entry entry : (Set<Map.Entry>)hashMap2.entrySet()) {
            if (!bl && !((Boolean)entry.getValue()).booleanValue()) continue;
            ((ResultCallback)entry.getKey()).setError(new ApiError(status));
        }
    }

    /**
     * Returns the entry at index n, creating a boolean entry on first use. Several threads may
     * build candidates, but compareAndSet stores only one, and every caller returns the stored
     * entry.
     */
    public SettingEntry getOrCreateEntry(String string, boolean bl, int n) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray)this.primary;
        SettingEntry settingEntry = (SettingEntry)atomicReferenceArray.get(n);
        if (settingEntry == null) {
            BooleanSettingEntry created = ((MapUiSettings)this.secondary).newBooleanEntry(string, bl);
            do {
                // The loop repeats only while the slot still reads null. Once another thread has
                // filled it, the candidate built here is dropped and the stored entry is returned.
                if (atomicReferenceArray.compareAndSet(n, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(n) == null);
            SettingEntry existing = (SettingEntry)atomicReferenceArray.get(n);
            existing.getClass();
            return existing;
        }
        return settingEntry;
    }

    /**
     * In the default role, a successful task whose Bundle result contains "google.messenger" is
     * replaced by a new send of the stored bundle, followed by a response continuation. Kind 14
     * resends a freshly created request once when the failure is UnavailableError or an ApiError
     * with one particular status code. Any other outcome is returned as it is.
     */
    @Override
    public Object then(Task task) {
        switch (this.kind) {
            default: {
                MessengerClient messengerClient = (MessengerClient)this.primary;
                Bundle bundle = (Bundle)this.secondary;
                messengerClient.getClass();
                if (task.isSuccessful()) {
                    BaseBundle result = (Bundle)task.getResult();
                    if (result != null && result.containsKey("google.messenger")) {
                        task = messengerClient.send(bundle).continueWithTask(SyncExecutor.INSTANCE, ResponseContinuation.INSTANCE);
                    }
                }
                return task;
            }
            case 14: {
                // The retry is a single attempt: the resent task is returned without another
                // continuation attached here.
                boolean bl = task.getException() instanceof UnavailableError;
                RequestSource requestSource = (RequestSource)this.secondary;
                VersionHolder versionHolder = (VersionHolder)this.primary;
                if (bl) {
                    task = versionHolder.resend(requestSource.createRequest());
                } else if (task.getException() instanceof ApiError) {
                    ApiError apiError = (ApiError)task.getException();
                    apiError.getClass();
                    if (apiError.status.m == 29514) {
                        task = versionHolder.resend(requestSource.createRequest());
                    }
                }
                return task;
            }
        }
    }

    /**
     * Acts only when the element Iterables returns from the list is a FileBackedStream. It then
     * keeps that stream as the one to sync and the list's first stream as the one to flush.
     * Otherwise both slots keep their previous values.
     */
    public void setStream(ArrayList arrayList) {
        OutputStream outputStream = (OutputStream)Iterables.a(arrayList);
        if (outputStream instanceof FileBackedStream) {
            this.secondary = (FileBackedStream)outputStream;
            this.primary = (OutputStream)arrayList.get(0);
        }
    }

    /**
     * Same lazy compare-and-set pattern as getOrCreateEntry, building a long-valued entry backed
     * by the settings store.
     */
    public SettingEntry getOrCreateTimedEntry(String string, long l, int n) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray)this.primary;
        SettingEntry settingEntry = (SettingEntry)atomicReferenceArray.get(n);
        if (settingEntry == null) {
            SettingsStore settingsStore = (SettingsStore)((MapUiSettings)this.secondary).store;
            LongSettingEntry created = new LongSettingEntry(string, settingsStore, l);
            do {
                if (atomicReferenceArray.compareAndSet(n, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(n) == null);
            SettingEntry existing = (SettingEntry)atomicReferenceArray.get(n);
            existing.getClass();
            return existing;
        }
        return settingEntry;
    }

    /**
     * Kind 25 prints the wrapped callable as propagating=[...]. The extra 14 in the capacity
     * covers the 13-character prefix and the closing bracket. Other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (this.kind) {
            default: {
                return super.toString();
            }
            case 25: 
        }
        AsyncCallable asyncCallable = (AsyncCallable)this.secondary;
        int n = asyncCallable.toString().length();
        return new StringBuilder(n + 14).append("propagating=[").append(asyncCallable).append("]").toString();
    }

    /**
     * Writes the content to a uniquely named temporary file beside the target,
     * then renames it into place; the temporary file is removed on failure.
     */
    @Override
    public Object writeTempFile(FileOpenContext fileOpenContext) throws IOException {
        // The temporary name appends .mobstore_tmp- and then the process id, thread id, current
        // millis and a process-wide counter, joined by dashes. For example, path /a/f, pid 1234,
        // thread 7, millis 42 and counter 0 give /a/f.mobstore_tmp-1234-7-42-0. The counter keeps
        // names distinct even within one millisecond on one thread.
        Uri uri = fileOpenContext.uri;
        AtomicLong counter = TempFileNames.counter;
        int myPid = android.os.Process.myPid();
        long id = Thread.currentThread().getId();
        long currentTimeMillis = System.currentTimeMillis();
        long andIncrement = TempFileNames.counter.getAndIncrement();
        int length = String.valueOf(myPid).length();
        int length1 = String.valueOf(id).length();
        int length2 = String.valueOf(currentTimeMillis).length();
        int length3 = String.valueOf(andIncrement).length();
        String suffix = new StringBuilder(length + 15 + length1 + 1 + length2 + 1 + length3).append(".mobstore_tmp-")
                .append(myPid).append("-").append(id).append("-").append(currentTimeMillis).append("-")
                .append(andIncrement).toString();
        // Only the path changes; the other parts of the target Uri are kept, so the temporary file
        // and the target go through the same backend for the rename.
        Uri uri2 = uri.buildUpon().path(String.valueOf(uri.getPath()).concat(suffix)).build();
        StorageBackend storageBackend = fileOpenContext.backend;
        // Element 0 of the returned list is the stream the writer fills and the one closed at the
        // end.
        ArrayList arrayList = fileOpenContext.wrapStreams(storageBackend.openForWrite(uri2));
        MultiRoleHolder[] multiRoleHolderArray = (MultiRoleHolder[])this.secondary;
        // When sync holders are supplied, the first one records which streams to flush and sync
        // once writing is done.
        if (multiRoleHolderArray != null) {
            multiRoleHolderArray[0].setStream(arrayList);
        }
        try {
            OutputStream outputStream = (OutputStream)arrayList.get(0);
            try {
                ((ContentWriter)this.primary).writeTo(outputStream);
                // Flushing the stream and then syncing the file descriptor puts the bytes on
                // storage before the rename exposes them at the target. With no recorded file
                // stream, the write fails rather than renaming unsynced data.
                MultiRoleHolder[] holders = (MultiRoleHolder[])this.secondary;
                if (holders != null) {
                    MultiRoleHolder holder = holders[0];
                    if ((FileBackedStream)holder.secondary == null) {
                        throw new StreamSyncException("Cannot sync underlying stream");
                    }
                    ((OutputStream)holder.primary).flush();
                    ((FileBackedStream)holder.secondary).fileStream.getFD().sync();
                }
            }
            catch (Throwable throwable) {
                // The stream is closed on failure too. A close error is attached as suppressed, so
                // the original failure is the one that propagates.
                if (outputStream != null) {
                    try {
                        outputStream.close();
                    }
                    catch (Throwable throwable2) {
                        throwable.addSuppressed(throwable2);
                    }
                }
                throw throwable;
            }
            // This close is inside the outer try, so a failure while closing also removes the
            // temporary file.
            outputStream.close();
        }
        catch (Exception exception) {
            // Cleanup deletes the partial temporary file and ignores it already being gone.
            // IOExceptions are rethrown as they are; any other exception is wrapped in one.
            try {
                storageBackend.deleteFile(uri2);
            }
            catch (FileNotFoundException fileNotFoundException) {}
            if (exception instanceof IOException) {
                throw (IOException)exception;
            }
            throw new IOException(exception);
        }
        // The rename runs only after a complete, closed write, so a failed write never reaches the
        // target path.
        storageBackend.rename(uri2, uri);
        return null;
    }

    /**
     * Counts the step on the scope, then dispatches a function node by its name to the operator
     * table registered for it. Names with no registration go to the fallback table in secondary.
     * Non-function values are returned unchanged.
     */
    public JsValue evaluate(JsScope jsScope, JsValue jsValue) {
        AppContext.checkAndIncrementCounter(jsScope);
        if (jsValue instanceof JsFunction) {
            JsFunction jsFunction = (JsFunction)jsValue;
            ArrayList arrayList = jsFunction.args;
            String name = jsFunction.name;
            HashMap hashMap = (HashMap)this.primary;
            return (hashMap.containsKey(name) ? (OperatorTable)hashMap.get(name) : (OperatorTable)this.secondary).evaluate(name, jsScope, arrayList);
        }
        return jsValue;
    }

    public SettingEntry getOrCreatePairEntry(int n, String string, String string2) {
        AtomicReferenceArray atomicReferenceArray = (AtomicReferenceArray)this.primary;
        SettingEntry settingEntry = (SettingEntry)atomicReferenceArray.get(n);
        if (settingEntry == null) {
            SettingsStore settingsStore = (SettingsStore)((MapUiSettings)this.secondary).store;
            StringSettingEntry created = new StringSettingEntry(string, settingsStore, string2);
            do {
                if (atomicReferenceArray.compareAndSet(n, null, created)) {
                    return created;
                }
            } while (atomicReferenceArray.get(n) == null);
            SettingEntry existing = (SettingEntry)atomicReferenceArray.get(n);
            existing.getClass();
            return existing;
        }
        return settingEntry;
    }

    /**
     * Runs two groups of script callbacks on an event, each in ascending key order of its TreeMap.
     * Every call receives the same wrapper of the pair. Only the first group's results can undo a
     * call's effect on the event; the second group's results are converted but not used.
     */
    public void applyAll(JsScope jsScope, EventPair eventPair) {
        EventWrapper eventWrapper = new EventWrapper(eventPair);
        TreeMap treeMap = (TreeMap)this.primary;
        for (Integer integer : (Set<Integer>)treeMap.keySet()) {
            EventInstance eventInstance = ((EventInstance)eventPair.event).clone();
            JsValue jsValue = ((JsCallable)treeMap.get(integer)).invoke(jsScope, Collections.singletonList(eventWrapper));
            // A non-number result becomes -1, so it counts like a returned -1. Returning 2, -1 or
            // a string puts the clone back, discarding that call's changes, while 0 or 1 keep
            // them.
            int n = jsValue instanceof NumberValue ? AppContext.toInt32(((NumberValue)jsValue).value) : -1;
            if (n != 2 && n != -1) continue;
            eventPair.event = eventInstance;
        }
        TreeMap treeMap2 = (TreeMap)this.secondary;
        for (Integer integer : (Set<Integer>)treeMap2.keySet()) {
            JsValue jsValue = ((JsCallable)treeMap2.get(integer)).invoke(jsScope, Collections.singletonList(eventWrapper));
            if (jsValue instanceof NumberValue) {
                AppContext.toInt32(((NumberValue)jsValue).value);
            }
        }
    }

    /**
     * Builds the slots for kinds that need no arguments. Kind 2 pairs an empty SparseIntArray with
     * the availability singleton. Kind 11 gets a concurrent map and a reference queue, kind 26 the
     * two TreeMaps that applyAll walks, and kind 23 leaves both slots null. Any other kind gets
     * two synchronized weak-key maps, the layout failPending reads.
     */
    public MultiRoleHolder(int n) {
        this.kind = n;
        switch (n) {
            case 2: {
                ApiAvailability apiAvailability = ApiAvailability.INSTANCE;
                this.primary = new SparseIntArray();
                this.secondary = apiAvailability;
                return;
            }
            case 5: {
                // Kind 5: primary maps operator code strings to their table, and secondary is
                // table 6, the fallback that evaluate uses for unregistered names. The groups
                // below are registered in turn, so a code shared by two groups would map to the
                // later one.
                this.primary = new HashMap<>();
                this.secondary = new OperatorTable(6);
                OperatorTable table = new OperatorTable(0);
                ArrayList arrayList = table.operators;
                arrayList.add(Operator.BITWISE_AND);
                arrayList.add(Operator.BITWISE_LEFT_SHIFT);
                arrayList.add(Operator.BITWISE_NOT);
                arrayList.add(Operator.BITWISE_OR);
                arrayList.add(Operator.BITWISE_RIGHT_SHIFT);
                arrayList.add(Operator.BITWISE_UNSIGNED_RIGHT_SHIFT);
                arrayList.add(Operator.BITWISE_XOR);
                this.registerOperators(table);
                table = new OperatorTable(1);
                arrayList = table.operators;
                arrayList.add(Operator.EQUALS);
                arrayList.add(Operator.GREATER_THAN);
                arrayList.add(Operator.GREATER_THAN_EQUALS);
                arrayList.add(Operator.IDENTITY_EQUALS);
                arrayList.add(Operator.IDENTITY_NOT_EQUALS);
                arrayList.add(Operator.LESS_THAN);
                arrayList.add(Operator.LESS_THAN_EQUALS);
                arrayList.add(Operator.NOT_EQUALS);
                this.registerOperators(table);
                table = new OperatorTable(2);
                arrayList = table.operators;
                arrayList.add(Operator.APPLY);
                arrayList.add(Operator.BLOCK);
                arrayList.add(Operator.BREAK);
                arrayList.add(Operator.CASE);
                arrayList.add(Operator.DEFAULT);
                arrayList.add(Operator.CONTINUE);
                arrayList.add(Operator.DEFINE_FUNCTION);
                arrayList.add(Operator.FN);
                arrayList.add(Operator.IF);
                arrayList.add(Operator.QUOTE);
                arrayList.add(Operator.RETURN);
                arrayList.add(Operator.SWITCH);
                arrayList.add(Operator.TERNARY);
                this.registerOperators(table);
                table = new OperatorTable(3);
                arrayList = table.operators;
                arrayList.add(Operator.AND);
                arrayList.add(Operator.NOT);
                arrayList.add(Operator.OR);
                this.registerOperators(table);
                table = new OperatorTable(4);
                arrayList = table.operators;
                arrayList.add(Operator.FOR_IN);
                arrayList.add(Operator.FOR_IN_CONST);
                arrayList.add(Operator.FOR_IN_LET);
                arrayList.add(Operator.FOR_LET);
                arrayList.add(Operator.FOR_OF);
                arrayList.add(Operator.FOR_OF_CONST);
                arrayList.add(Operator.FOR_OF_LET);
                arrayList.add(Operator.WHILE);
                this.registerOperators(table);
                table = new OperatorTable(5);
                arrayList = table.operators;
                arrayList.add(Operator.ADD);
                arrayList.add(Operator.DIVIDE);
                arrayList.add(Operator.MODULUS);
                arrayList.add(Operator.MULTIPLY);
                arrayList.add(Operator.NEGATE);
                arrayList.add(Operator.POST_DECREMENT);
                arrayList.add(Operator.POST_INCREMENT);
                arrayList.add(Operator.PRE_DECREMENT);
                arrayList.add(Operator.PRE_INCREMENT);
                arrayList.add(Operator.SUBTRACT);
                this.registerOperators(table);
                table = new OperatorTable(7);
                arrayList = table.operators;
                arrayList.add(Operator.ASSIGN);
                arrayList.add(Operator.CONST);
                arrayList.add(Operator.CREATE_ARRAY);
                arrayList.add(Operator.CREATE_OBJECT);
                arrayList.add(Operator.EXPRESSION_LIST);
                arrayList.add(Operator.GET);
                arrayList.add(Operator.GET_INDEX);
                arrayList.add(Operator.GET_PROPERTY);
                arrayList.add(Operator.NULL);
                arrayList.add(Operator.SET_PROPERTY);
                arrayList.add(Operator.TYPEOF);
                arrayList.add(Operator.UNDEFINED);
                arrayList.add(Operator.VAR);
                this.registerOperators(table);
                return;
            }
            case 11: {
                // Initial capacity 16, load factor 0.75 and a concurrency level of 10.
                this.primary = new ConcurrentHashMap<>(16, 0.75f, 10);
                this.secondary = new ReferenceQueue<>();
                return;
            }
            case 23: {
                return;
            }
            case 26: {
                this.primary = new TreeMap<>();
                this.secondary = new TreeMap<>();
                return;
            }
            default: {
                // Weak keys let an entry disappear once nothing else refers to its key. The
                // synchronized wrappers are why failPending copies each map under its own monitor.
                this.primary = DesugarCollections.synchronizedMap(new WeakHashMap<>());
                this.secondary = DesugarCollections.synchronizedMap(new WeakHashMap<>());
                return;
            }
        }
    }

    /** Maps each operator's code, as a string, to the table that handles it. */
    public void registerOperators(OperatorTable operatorTable) {
        // Keys are the decimal text of each code; code 17, for example, is stored as "17", the
        // form evaluate looks up by function name. A later table that registers the same code
        // replaces the earlier mapping.
        ArrayList arrayList = operatorTable.operators;
        int n = arrayList.size();
        int i = 0;
        while (i < n) {
            Object object2 = arrayList.get(i);
            ++i;
            String string = Integer.valueOf(((Operator)object2).code).toString();
            ((HashMap)this.primary).put(string, operatorTable);
        }
    }
}
