/*
 * Shared instances distinguished by an int kind, which getFlagValue uses to pick one of three
 * measurement flags, bundled with unrelated helpers: locating a model directory, building a line
 * Path, removing a location listener and telling the remote location service, copying byte ranges,
 * and turning text into a fixed array of 128 byte values. getMlModelDir, normalizeWhitespace and
 * toByteCodes first check ReflectionCache.blocked and return null when blocked, and catch any
 * Throwable, log it through ReflectionCache.logError and return null, so their callers must treat
 * null as failure. The scale, layout direction and default size getters return the same constants
 * for every instance.
 */
package unnamed;

import android.graphics.Path;
import android.os.Parcel;
import android.text.TextUtils;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FileCacheHelper implements Flag, Scalable, Sized, Defaultable, Mappable {
    public static final FileCacheHelper KIND_0;
    public static final FileCacheHelper KIND_1;
    public static final j02 ltrDirection;
    public static final Scale unitScale;
    public static final FileCacheHelper KIND_2;
    public static final FileCacheHelper KIND_13;
    public static final FileCacheHelper KIND_14;
    public static final FileCacheHelper KIND_15;
    /**
     * Selects the branch in getFlagValue: 13 and 14 have their own flags, and every other value
     * reads the boolean flag.
     */
    public final int kind;

    public static final File getMlModelDir() {
        // When this class is blocked nothing on the file system is touched.
        if (ReflectionCache.blocked.contains(FileCacheHelper.class)) {
            return null;
        }
        try {
            File file = new File(AppContextHolder.getContext().getFilesDir(), "facebook_ml/");
            // An existing path is returned without further checks; a missing one is created with
            // mkdirs, and null means creation failed.
            if (file.exists()) {
                return file;
            }
            if (file.mkdirs()) {
                return file;
            }
            return null;
        } catch (Throwable th) {
            ReflectionCache.logError(FileCacheHelper.class, th);
            return null;
        }
    }

    public FileCacheHelper(int i) {
        this.kind = i;
    }

    @Override
    public final Object getFlagValue() {
        // Kind 13 returns the Long flag as is, kind 14 narrows its Long to an int, and any other
        // kind, such as 0, 1, 2 or 15, returns the Boolean flag.
        switch (this.kind) {
            case 13:
                List list = FlagRegistry.entries;
                FlagMonitorHolder.monitor.get();
                return (Long) FlagInitializer.instance.getLongFlag("measurement.upload.minimum_delay", 500L, 28).get();
            case 14:
                List list2 = FlagRegistry.entries;
                FlagMonitorHolder.monitor.get();
                // The cast to int keeps only the low 32 bits of the long value.
                return (int) ((Long) FlagInitializer.instance.getLongFlag("measurement.upload.max_event_parameter_value_length", 500L, 19).get()).longValue();
            default:
                List list3 = FlagRegistry.entries;
                FlagMonitorHolder.monitor.get();
                return (Boolean) FlagInitializer.instance.getBooleanFlag("measurement.config.notify_trigger_uris_on_backgrounded", true, 31).get();
        }
    }

    static {
        // Creates the six shared kinds 0, 1, 2, 13, 14 and 15, plus the left-to-right direction
        // and the 1 by 1 scale the getters return.
        FileCacheHelper fileCacheHelper = new FileCacheHelper(0);
        KIND_0 = fileCacheHelper;
        FileCacheHelper fileCacheHelper2 = new FileCacheHelper(1);
        KIND_1 = fileCacheHelper2;
        ltrDirection = j02.Ltr;
        unitScale = new Scale(1.0f, 1.0f);
        FileCacheHelper fileCacheHelper3 = new FileCacheHelper(2);
        KIND_2 = fileCacheHelper3;
        FileCacheHelper fileCacheHelper4 = new FileCacheHelper(13);
        KIND_13 = fileCacheHelper4;
        FileCacheHelper fileCacheHelper5 = new FileCacheHelper(14);
        KIND_14 = fileCacheHelper5;
        FileCacheHelper fileCacheHelper6 = new FileCacheHelper(15);
        KIND_15 = fileCacheHelper6;
    }

    @Override
    public final bt0 getScaleFactor() {
        return unitScale;
    }

    @Override
    public final long getDefaultSize() {
        return 9205357640488583168L;
    }

    public static Path createLine(float f, float f2, float f3, float f4) {
        // Each call allocates a new Path holding one segment from (f, f2) to (f3, f4).
        Path path = new Path();
        path.moveTo(f, f2);
        path.lineTo(f3, f4);
        return path;
    }

    public static void removeLocationUpdates(LocationServiceClient locationServiceClient, ListenerKey listenerKey, boolean z, Payload payload) {
        // The listener map stays locked for the whole method, so removal, clearing the holder and
        // the remote call happen together with respect to other users of that lock.
        synchronized (locationServiceClient.locationListeners) {
            LocationListenerHolder remove = (LocationListenerHolder) locationServiceClient.locationListeners.remove(listenerKey);
            // An unknown key reports false and sends nothing to the service.
            if (remove == null) {
                payload.setResult(Boolean.valueOf(false));
                return;
            }
            CallbackHolder holder = remove.observer.getHolder();
            // The observer's holder is cleared before any remote call, and even when z is false.
            holder.callback = null;
            holder.key = null;
            // With z false the removal stays local and the payload receives true at once.
            if (!z) {
                payload.setResult(Boolean.valueOf(true));
                return;
            }
            // Picks the first feature named location_updates_with_callback; a null feature array
            // leaves feature null and so takes the legacy branch.
            a61[] availableFeatures = locationServiceClient.getAvailableFeatures();
            a61 feature = null;
            if (availableFeatures != null) {
                for (int i2 = 0; i2 < availableFeatures.length; i2++) {
                    if ("location_updates_with_callback".equals(availableFeatures[i2].m)) {
                        feature = availableFeatures[i2];
                        break;
                    }
                }
            }
            // Older services lack the callback variant and take the legacy request
            if (feature == null || feature.B() < 1) {
                LocationService f = ((LocationService) locationServiceClient.getService());
                SwitchActionCallback switchActionCallback = new SwitchActionCallback(payload);
                // payload is not set here; it is passed to a SwitchActionCallback inside the
                // request, together with the removed holder.
                LocationUpdateRequest locationUpdateRequest = new LocationUpdateRequest(2, null, null, remove, null, switchActionCallback, null);
                Parcel obtainParcel = f.obtainParcel();
                ParcelWriter.write(obtainParcel, locationUpdateRequest);
                f.transact(obtainParcel, 59);
                return;
            }
            LocationService f2 = ((LocationService) locationServiceClient.getService());
            // The tag is the fixed prefix plus the identity hash of the removed holder, for
            // example ILocationCallback@12345678 for hash 12345678; 18 only presizes the builder.
            StringBuilder sb = new StringBuilder(18);
            sb.append("ILocationCallback@");
            sb.append(System.identityHashCode(remove));
            LocationRequestUpdate locationRequestUpdate = new LocationRequestUpdate(2, null, remove, null, sb.toString());
            Boolean valueOf = Boolean.valueOf(true);
            // Here payload goes to a BooleanCallback along with true, and that callback is written
            // to the parcel as a strong binder right after the request.
            BooleanCallback booleanCallback = new BooleanCallback(valueOf, payload);
            Parcel obtainParcel2 = f2.obtainParcel();
            ParcelWriter.write(obtainParcel2, locationRequestUpdate);
            obtainParcel2.writeStrongBinder(booleanCallback);
            f2.transact(obtainParcel2, 89);
        }
    }

    @Override
    public final byte[] copyRange(byte[] bArr, int i, int i2) {
        // i2 is a length, not an end index: a 10-byte array with i = 2 and i2 = 3 yields bytes 2,
        // 3 and 4; copyOfRange zero-pads when i + i2 passes the array end and throws when i
        // exceeds the length or i2 is negative.
        return Arrays.copyOfRange(bArr, i, i2 + i);
    }

    public final synchronized Cache getLastLocation() {
        // With no session for the application context the result of Cache.EMPTY.copy() is returned
        // instead of null; otherwise the session's own cache object is returned.
        Session session = SessionManager.findSession(AppContextHolder.getApplicationContext());
        if (session == null) {
            return Cache.EMPTY.copy();
        }
        return session.cache;
    }

    public final BroadcastHub getInstance() {
        BroadcastHub hub = BroadcastHub.instance;
        // The unlocked read skips locking once a hub exists; the second read under the lock keeps
        // two threads from each building one.
        if (hub == null) {
            synchronized (this) {
                hub = BroadcastHub.instance;
                if (hub == null) {
                    BroadcastSender sender = BroadcastSender.getInstance(AppContextHolder.getContext());
                    if (sender != null) {
                        TaskHolder taskHolder = new TaskHolder(2);
                        hub = new BroadcastHub(sender, taskHolder);
                        BroadcastHub.instance = hub;
                    } else {
                        // Nothing is stored when the sender is null, so a later call tries again.
                        throw new NullPointerException();
                    }
                }
            }
        }
        return hub;
    }

    @Override
    public final j02 getLayoutDirection() {
        return ltrDirection;
    }

    @Override
    public final CameraResult mapToTrue(Object obj) {
        // Any non-null argument that is not a Void fails this cast; otherwise the argument is
        // ignored and every call passes Boolean.TRUE to e23.m.
        Void unused = (Void) obj;
        return e23.m(Boolean.TRUE);
    }

    public final String normalizeWhitespace(String str) {
        if (ReflectionCache.blocked.contains(this)) {
            return null;
        }
        try {
            // Traced: "  a \t b  " trims to "a \t b", splits on the whitespace run into "a" and
            // "b", and joins to "a b"; text made only of blanks trims to an empty string.
            int length = str.length() - 1;
            int i = 0;
            boolean trimmingEnd = false;
            // Trim characters <= ' ' from both ends
            while (i <= length) {
                // The scan walks i forward past blanks, then switches to moving length backward
                // until a non-blank is found from the end.
                int index = !trimmingEnd ? i : length;
                int compare = CommonUtils.compareInts(str.charAt(index), 32);
                boolean isBlank = compare <= 0;
                if (!trimmingEnd) {
                    if (isBlank) {
                        i++;
                    } else {
                        trimmingEnd = true;
                    }
                } else if (!isBlank) {
                    break;
                } else {
                    length--;
                }
            }
            String trim = str.subSequence(i, length + 1).toString();
            Pattern compile = Pattern.compile("\\s+");
            StringUtil.initialize(0);
            Matcher matcher = compile.matcher(trim);
            List group;
            // Without any whitespace the trimmed text is the only part; otherwise each piece
            // before a match is kept, and the tail after the last match is added once the loop
            // ends.
            if (!matcher.find()) {
                group = ResultChecks.toList(trim.toString());
            } else {
                ArrayList<String> parts = new ArrayList<>(10);
                int start = 0;
                do {
                    parts.add(trim.subSequence(start, matcher.start()).toString());
                    start = matcher.end();
                } while (matcher.find());
                parts.add(trim.subSequence(start, trim.length()).toString());
                group = parts;
            }
            return TextUtils.join(" ", (String[]) ((Collection) group).toArray(new String[0]));
        } catch (Throwable th) {
            ReflectionCache.logError(this, th);
            return null;
        }
    }

    // First 128 UTF-8 bytes of the normalized text, zero-padded
    public final int[] toByteCodes(String str) {
        if (ReflectionCache.blocked.contains(this)) {
            return null;
        }
        try {
            // A null str throws here and the catch turns it into null.
            Objects.requireNonNull(str);
            int[] iArr = new int[128];
            Charset forName = Charset.forName("UTF-8");
            // When normalizeWhitespace returns null, getBytes throws and the catch again returns
            // null.
            byte[] bytes = normalizeWhitespace(str).getBytes(forName);
            for (int i = 0; i < 128; i++) {
                if (i < bytes.length) {
                    // Masking with 255 gives unsigned values 0 to 255, so byte -61 becomes 195;
                    // bytes beyond the 128th are dropped, which can split a multi-byte character.
                    iArr[i] = bytes[i] & 255;
                } else {
                    iArr[i] = 0;
                }
            }
            return iArr;
        } catch (Throwable th) {
            ReflectionCache.logError(this, th);
            return null;
        }
    }
}
