package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Path;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcelable;
import android.util.Log;
import android.util.Size;
import android.util.SizeF;
import android.util.Xml;

import com.melvelio.melvelio.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlSerializer;

public abstract class NodeUtils {

    /**
     * Guards every read and write of the locale record file, so persistLocale and
     * readPersistedLocale never overlap.
     */
    public static final Object LOCK = new Object();

    /**
     * Name of a file in the app's private files directory, used through openFileOutput,
     * openFileInput and deleteFile.
     */
    private static final String FILE_NAME =
            "androidx.appcompat.app.AppCompatDelegate.application_locales_record_file";
    private static final String LOCALES = "locales";
    private static final String APPLICATION_LOCALES_RECORD_ATTRIBUTE_TAG =
            "application_locales";

    /** Upper-case hex digits. */
    public static final char[] HEX_UPPER_DIGITS =
            new char[] {
                    '0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'
            };

    public static final char[] HEX_LOWER_DIGITS =
            new char[] {
                    '0', '1', '2', '3', '4', '5', '6', '7',
                    '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'
            };

    /* STAYS OUT (kotlinx-coroutines channel configs / play-services-location feature list; no app use
    public static final BufferedChannelConfig CONFIG_A = new BufferedChannelConfig(10, new ConfigFactory(12), new ConfigCallback(21), false);
    public static final BufferedChannelConfig CONFIG_B = new BufferedChannelConfig(10, new ConfigFactory(13), new ConfigCallback(22), false);
    public static final BufferedChannelConfig CONFIG_C = new BufferedChannelConfig(10, new ConfigFactory(14), new ConfigCallback(23), false);
    public static final BufferedChannelConfig CONFIG_D = new BufferedChannelConfig(10, new ConfigFactory(15), new ConfigCallback(24), false);
    public static final BufferedChannelConfig CONFIG_E = new BufferedChannelConfig(10, new ConfigFactory(16), new ConfigCallback(25), false);
    public static final FeatureEntry[] FEATURES = new FeatureEntry[]{new FeatureEntry("name_ulr_private", 1L), new FeatureEntry("name_sleep_segment_request", 1L), new FeatureEntry("get_last_activity_feature_id", 1L), new FeatureEntry("support_context_feature_id", 1L), new FeatureEntry("get_current_location", 2L), new FeatureEntry("get_last_location_with_request", 1L), new FeatureEntry("set_mock_mode_with_callback", 1L), new FeatureEntry("set_mock_location_with_callback", 1L), new FeatureEntry("inject_location_with_callback", 1L), new FeatureEntry("location_updates_with_callback", 1L), new FeatureEntry("use_safe_parcelable_in_intents", 1L), new FeatureEntry("flp_debug_updates", 1L), new FeatureEntry("google_location_accuracy_enabled", 1L), new FeatureEntry("geofences_with_callback", 1L), new FeatureEntry("location_enabled", 1L)};
    */

    /* STAYS OUT (compose/gms abstract entry accessors; no subclass in the app
    public abstract Entry getEntry(int var1);

    public abstract Object getItem(int var1);

    public abstract Object getItemFor(Entry var1);
    */

    public abstract int size();

    /* STAYS OUT (compose: default size modifier; no app caller
    public static ContinuationWrapper defaultSizeModifier() {
        return new FloatSizeModifier(1.0F);
    }
    */

    public static boolean isOreoOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Each side is scaled by 4/3 and truncated to int, and both must reach 2048. For example, 1536
     * gives 2048 and passes, while 1535 gives 2046 and fails.
     */
    public static final boolean exceedsMinimumSize(int width, int height) {
        return (int) (width * 1.3333334F) >= 2048.0F && (int) (height * 1.3333334F) >= 2048;
    }

    /**
     * A null info counts as not large. At 90 or 270 degrees the width and height are swapped
     * before the size check, so a rotated image is measured upright. ensureValid runs before each
     * field read.
     */
    /* STAYS OUT (fresco: large-image check; no app caller
    public static final boolean isLargeImage(ImageInfo imageOrientation) {
        if (imageOrientation == null) {
            return false;
        }
        imageOrientation.ensureValid();
        int orientation = imageOrientation.orientation;
        if (orientation != 90 && orientation != 270) {
            imageOrientation.ensureValid();
            int width = imageOrientation.width;
            imageOrientation.ensureValid();
            return exceedsMinimumSize(width, imageOrientation.height);
        }
        imageOrientation.ensureValid();
        int height = imageOrientation.height;
        imageOrientation.ensureValid();
        return exceedsMinimumSize(height, imageOrientation.width);
    }
    */

    /**
     * Every method other than exactly "GET" or "HEAD" counts as unsafe; the match is
     * case-sensitive. A null method throws NullPointerException.
     */
    public static final boolean isUnsafeMethod(String method) {
        return !method.equals("GET") && !method.equals("HEAD");
    }

    /**
     * Reads the stored map, adds one entry, and writes the map back. Being static synchronized,
     * this shares one lock with recordAll, so the two read-modify-write cycles never interleave.
     * Nothing happens once this class is in the disabled set, and any Throwable goes to
     * ReflectionCache instead of the caller.
     */
    /* STAYS OUT (fresco/okhttp cache statistics; no app caller
    public static final synchronized void recordEntry(Key key, Value value) {
        if (ReflectionCache.disabledClasses.contains(NodeUtils.class)) {
            return;
        }
        try {
            MultiValueMap existingAppEvents = ConstantsLookup.read();
            existingAppEvents.putEntry(key, value.asList());
            ConstantsLookup.write(existingAppEvents);
        } catch (Throwable th) {
            ReflectionCache.handleThrowable(NodeUtils.class, th);
        }
    }

    */
    /**
     * All keys are merged into one read map and written once after the loop. If any key has a null
     * pool, the exception is raised before the write, so no key from the holder is stored.
     */
    /* STAYS OUT (fresco/okhttp cache statistics; no app caller
    public static final synchronized void recordAll(TaggedCallbackHolder holder) {
        if (ReflectionCache.disabledClasses.contains(NodeUtils.class)) {
            return;
        }
        try {
            MultiValueMap existingAppEvents = ConstantsLookup.read();
            for (Key key : (Set<Key>) holder.getKeys()) {
                Value poolFor = holder.getPoolFor(key);
                if (poolFor == null) {
                    throw new IllegalStateException("Required value was null.");
                }
                existingAppEvents.putEntry(key, poolFor.asList());
            }
            ConstantsLookup.write(existingAppEvents);
        } catch (Throwable th) {
            ReflectionCache.handleThrowable(NodeUtils.class, th);
        }
    }
    */

    /**
     * An empty config deletes the file instead of writing an empty record. If the file can't be
     * opened, the method returns quietly. Errors during serialization are ignored, and the stream
     * is always closed.
     */
    public static void persistLocale(Context context, String localeConfig) {
        synchronized (LOCK) {
            if (!localeConfig.equals("")) {
                FileOutputStream fos;
                try {
                    fos = context.openFileOutput(FILE_NAME, Context.MODE_PRIVATE);
                } catch (FileNotFoundException e) {
                    return;
                }
                XmlSerializer serializer = Xml.newSerializer();
                try {
                    serializer.setOutput(fos, null);
                    // The file is a single element holding one attribute, for example <locales
                    // application_locales="..."/>, which readPersistedLocale looks for.
                    serializer.startDocument("UTF-8", Boolean.TRUE);
                    serializer.startTag(null, LOCALES);
                    serializer.attribute(
                            null, APPLICATION_LOCALES_RECORD_ATTRIBUTE_TAG, localeConfig);
                    serializer.endTag(null, LOCALES);
                    serializer.endDocument();
                } catch (Exception e) {
                    //do nothing
                } finally {
                    if (fos != null) {
                        try {
                            fos.close();
                        } catch (IOException e) {
                        }
                    }
                }
            } else {
                context.deleteFile(FILE_NAME);
            }
        }
    }

    /**
     * Returns "" when the file is missing or can't be parsed. An empty result also deletes the
     * file, so an unusable record doesn't stay on disk.
     */
    public static String readPersistedLocale(Context context) {
        synchronized (LOCK) {
            String localeConfig = "";
            FileInputStream fis;
            try {
                fis = context.openFileInput(FILE_NAME);
            } catch (FileNotFoundException e) {
                return localeConfig;
            }
            try {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(fis, "UTF-8");
                int outerDepth = parser.getDepth();
                while (true) {
                    int type;
                    // The loop stops at end of document or at a closing tag back at the starting
                    // depth.
                    if (!((type = parser.next()) != XmlPullParser.END_DOCUMENT
                            && (type != XmlPullParser.END_TAG || parser.getDepth() > outerDepth))) {
                        break;
                    }
                    // Closing tags and text have no element name to test, so they are skipped.
                    if (type == XmlPullParser.END_TAG || type == XmlPullParser.TEXT) {
                        continue;
                    }
                    // Only the first <locales> element is read; parsing stops there.
                    if (parser.getName().equals(LOCALES)) {
                        localeConfig =
                                parser.getAttributeValue(
                                        null, APPLICATION_LOCALES_RECORD_ATTRIBUTE_TAG);
                        break;
                    }
                }
            } catch (XmlPullParserException | IOException e) {
                //do nothing
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                    }
                }
            }

            if (localeConfig.isEmpty()) {
                context.deleteFile(FILE_NAME);
            }
            return localeConfig;
        }
    }

    /**
     * The path has the form "<appId>/app_indexing", built with Locale.US. An existing bundle on
     * the request is reused, so parameters already set on it are kept.
     */
    /* STAYS OUT (facebook-sdk app-indexing request and GMS icon bundle; no app caller
    public static Request createAppIndexingRequest(String tree, RequestContext requestContext, String appId) {
        String tag = Request.TAG;
        Request request = RequestFactory.create(requestContext, String.format(Locale.US, "%s/app_indexing", Arrays.copyOf(new Object[]{appId}, 1)), null, null);
        Bundle bundle = request.bundle;
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putString("tree", tree);
        Context context = AppContextProvider.getApplicationContext();
        String versionName;
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package still sends the request, with an empty app_version.
            versionName = "";
        }
        bundle.putString("app_version", versionName);
        bundle.putString("platform", "android");
        bundle.putString("request_type", "app_indexing");
        bundle.putString("device_session_id", SensorSession.getSessionId());
        request.bundle = bundle;
        request.setHandler(new ResponseHandler(2));
        return request;
    }

    */
    /**
     * The order of checks matters. Bundle comes before Parcelable because a Bundle is Parcelable.
     * CharSequence also comes before Parcelable and Serializable, so a String is stored as a char
     * sequence. Arrays are handled before the plain Serializable branch because arrays are
     * Serializable too. A null value is stored as a null String. Any other type throws
     * IllegalArgumentException naming the key.
     */
    /* STAYS OUT (facebook-sdk app-indexing request and GMS icon bundle; no app caller
    public static final Bundle toBundle(IconStatusPair... iconStatusPairArr) {
        Bundle bundle = new Bundle(iconStatusPairArr.length);
        for (IconStatusPair iconStatusPair : iconStatusPairArr) {
            String str = (String) iconStatusPair.key;
            Object obj = iconStatusPair.value;
            if (obj == null) {
                bundle.putString(str, null);
            } else if (obj instanceof Boolean) {
                bundle.putBoolean(str, ((Boolean) obj).booleanValue());
            } else if (obj instanceof Byte) {
                bundle.putByte(str, ((Number) obj).byteValue());
            } else if (obj instanceof Character) {
                bundle.putChar(str, ((Character) obj).charValue());
            } else if (obj instanceof Double) {
                bundle.putDouble(str, ((Number) obj).doubleValue());
            } else if (obj instanceof Float) {
                bundle.putFloat(str, ((Number) obj).floatValue());
            } else if (obj instanceof Integer) {
                bundle.putInt(str, ((Number) obj).intValue());
            } else if (obj instanceof Long) {
                bundle.putLong(str, ((Number) obj).longValue());
            } else if (obj instanceof Short) {
                bundle.putShort(str, ((Number) obj).shortValue());
            } else if (obj instanceof Bundle) {
                bundle.putBundle(str, (Bundle) obj);
            } else if (obj instanceof CharSequence) {
                bundle.putCharSequence(str, (CharSequence) obj);
            } else if (obj instanceof Parcelable) {
                bundle.putParcelable(str, (Parcelable) obj);
            } else if (obj instanceof boolean[]) {
                bundle.putBooleanArray(str, (boolean[]) obj);
            } else if (obj instanceof byte[]) {
                bundle.putByteArray(str, (byte[]) obj);
            } else if (obj instanceof char[]) {
                bundle.putCharArray(str, (char[]) obj);
            } else if (obj instanceof double[]) {
                bundle.putDoubleArray(str, (double[]) obj);
            } else if (obj instanceof float[]) {
                bundle.putFloatArray(str, (float[]) obj);
            } else if (obj instanceof int[]) {
                bundle.putIntArray(str, (int[]) obj);
            } else if (obj instanceof long[]) {
                bundle.putLongArray(str, (long[]) obj);
            } else if (obj instanceof short[]) {
                bundle.putShortArray(str, (short[]) obj);
            } else if (obj instanceof Object[]) {
                Class componentType = obj.getClass().getComponentType();
                if (Parcelable.class.isAssignableFrom(componentType)) {
                    bundle.putParcelableArray(str, (Parcelable[]) obj);
                } else if (String.class.isAssignableFrom(componentType)) {
                    bundle.putStringArray(str, (String[]) obj);
                } else if (CharSequence.class.isAssignableFrom(componentType)) {
                    bundle.putCharSequenceArray(str, (CharSequence[]) obj);
                } else if (Serializable.class.isAssignableFrom(componentType)) {
                    bundle.putSerializable(str, (Serializable) obj);
                } else {
                    throw new IllegalArgumentException("Illegal value array type " + componentType.getCanonicalName() + " for key \"" + str + '\"');
                }
            } else if (obj instanceof Serializable) {
                bundle.putSerializable(str, (Serializable) obj);
            } else if (obj instanceof IBinder) {
                bundle.putBinder(str, (IBinder) obj);
            } else if (obj instanceof Size) {
                bundle.putSize(str, (Size) obj);
            } else if (obj instanceof SizeF) {
                bundle.putSizeF(str, (SizeF) obj);
            } else {
                String canonicalName = obj.getClass().getCanonicalName();
                throw new IllegalArgumentException("Illegal value type " + canonicalName + " for key \"" + str + '\"');
            }
        }
        return bundle;
    }
    */

    /**
     * Two upper-case digits per byte, high nibble first. For example {0x3A, -1} gives "3AFF";
     * masking with 0xFF stops negative bytes from sign-extending. An empty array gives "".
     */
    public static String toHex(byte[] in) {
        int i = 0;
        char[] chars = new char[2 * in.length];
        for (int j = 0; j < in.length; ++j) {
            int v = in[j] & 0xFF;
            chars[i++] = HEX_UPPER_DIGITS[v >>> 4];
            chars[i++] = HEX_UPPER_DIGITS[v & 0xF];
        }
        return new String(chars);
    }

    /**
     * Null sorts before any non-null value. The same reference, including two nulls, gives 0
     * without calling compareTo.
     */
    public static int compareNullable(Comparable comparable, Comparable comparable2) {
        return comparable == comparable2 ? 0 : comparable == null ? -1 : comparable2 == null ? 1 : comparable.compareTo(comparable2);
    }

    public static void logIfLoggable(Exception empty, String message, Object... args) {
        if (Log.isLoggable("Vision", 6)) {
            if (Log.isLoggable("Vision", 3)) {
                String.format(message, args);
                return;
            }
            String formatted = String.format(message, args);
            String error = String.valueOf(empty);
            int prefixLength = formatted.length() + 2;
            int capacity = error.length() + prefixLength;
            new StringBuilder(capacity);
        }
    }

    /**
     * Replaces each "%s" in the template by the next argument; arguments whose toString() throws
     * are described instead, and arguments left over are appended in square brackets.
     */
    /* STAYS OUT (guava: Strings.lenientFormat copy (served guava has com.google.common.base.Strings.lenientFormat); no app caller
    public static String lenientFormat(String template, Object... args) {
        int argIndex = 0;
        int index = 0;
        int argCount;
        while (true) {
            argCount = args.length;
            if (index >= argCount) {
                break;
            }
            Object arg = args[index];
            String text;
            if (arg == null) {
                text = "null";
            } else {
                try {
                    text = arg.toString();
                } catch (Exception e) {
                    String className = arg.getClass().getName();
                    String hash = Integer.toHexString(System.identityHashCode(arg));
                    // The failing object is described as class name, "@" and identity hash in hex,
                    // because its own toString cannot be used.
                    int nameLength = className.length() + 1;
                    int hashLength = String.valueOf(hash).length();
                    String objectName = CommonUtils.appendAll(new StringBuilder(nameLength + hashLength), className, "@", hash);
                    Logger.getLogger("com.google.common.base.Strings")
                            .logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString",
                            "Exception during lenientFormat for ".concat(objectName), e);
                    String exceptionName = e.getClass().getName();
                    // Eight is the length of "<" plus " threw ", and the extra one is for ">".
                    int prefixLength = objectName.length() + 8;
                    int capacity = exceptionName.length() + prefixLength + 1;
                    text = new StringBuilder(capacity).append("<").append(objectName).append(" threw ").append(exceptionName).append(">")
                            .toString();
                }
            }
            args[index] = text;
            index++;
        }
        int templateLength = template.length();
        // Sixteen characters per argument is only a first capacity guess; the builder grows if
        // needed.
        StringBuilder builder = new StringBuilder(templateLength + argCount * 16);
        int start = 0;
        int count;
        while (true) {
            count = args.length;
            if (argIndex >= count) {
                break;
            }
            int placeholder = template.indexOf("%s", start);
            if (placeholder == -1) {
                break;
            }
            builder.append(template, start, placeholder);
            builder.append(args[argIndex]);
            argIndex++;
            start = placeholder + 2;
        }
        builder.append(template, start, template.length());
        if (argIndex < count) {
            builder.append(" [");
            builder.append(args[argIndex]);
            for (int rest = argIndex + 1; rest < args.length; rest++) {
                builder.append(", ");
                builder.append(args[rest]);
            }
            builder.append(']');
        }
        return builder.toString();
    }
    */

    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static FloatAnimationState floatAnimationState(int defaultsMask, float velocity) {
        // Bit 2 of the mask discards the given velocity and starts from 0. The Long.MIN_VALUE
        // times mark the state as not yet started.
        float initialVelocity = (defaultsMask & 2) != 0 ? 0.0F : velocity;
        return new FloatAnimationState(VectorConverters.floatConverter, Float.valueOf(0.0F), new FloatVelocity(initialVelocity), Long.MIN_VALUE, Long.MIN_VALUE, false);
    }

    */
    /** Composable drawing a shadowed bubble shape, restarted with the same arguments on recomposition. */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final void bubbleBackground(float arrowWidth, float arrowHeight, int anchor, long color, CompositionComposer composer, int changed) {
        ComposableContent content = BubbleContent.content;
        composer.startRestartGroup(1847037414);
        // The fixed bits mark several parameters as static. The anchor bits are 2048 when it
        // changed and 1024 when not, which is what anchorChanged tests later.
        int dirty = changed | 0x1b0 | (composer.changedInt(anchor) ? 2048 : 1024) | 0x2000;
        float restartHeight;
        long restartColor;
        if (composer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            composer.startDefaults();
            int flags;
            // Unless the defaults are being skipped, arrowWidth, arrowHeight and color are
            // replaced by 24, 14 and the cellBackground color, so the values passed for them are
            // then ignored.
            if ((changed & 1) != 0 && !composer.getDefaultsInvalid()) {
                composer.skipToGroupEnd();
                flags = dirty & ~0xe000;
            } else {
                color = ColorConversions.toColor(ResourceColors.getColor(R.color.cellBackground));
                flags = dirty & ~0xe000;
                arrowWidth = 24.0F;
                arrowHeight = 14.0F;
            }
            composer.endDefaults();
            BubbleShape shape = new BubbleShape(arrowWidth, arrowHeight, anchor);
            long shadowColor = ShadowDefaults.color;
            ContinuationWrapper shadowModifier = DpMath.compare(4.0F, 0.0F) <= 0 ? EmptyModifier.INSTANCE : new ShadowElement(shape, shadowColor, shadowColor);
            boolean anchorChanged = (flags & 0x1c00) == 2048;
            // The drawer is rebuilt only when the color or anchor changed, or when nothing is
            // remembered yet. The arrow sizes are not part of this check.
            boolean invalid = composer.changedLong(color) | anchorChanged;
            Object remembered = composer.rememberedValue();
            Object drawer;
            if (!invalid && remembered != ComposerSentinels.EMPTY) {
                drawer = remembered;
                restartHeight = arrowHeight;
                restartColor = color;
            } else {
                drawer = new BubbleDrawer(arrowWidth, restartHeight = arrowHeight, anchor, restartColor = color);
                composer.updateRememberedValue(drawer);
            }
            ContinuationWrapper drawModifier = DrawModifiers.drawBehind(shadowModifier, (DrawCallback) drawer);
            LayoutPolicy policy = LayoutPolicies.defaultPolicy(composer);
            long keyHash = composer.compoundKeyHash;
            // Folds the 64-bit key hash into 32 bits by XOR-ing its two halves.
            int hash = (int) (keyHash ^ keyHash >>> 32);
            LocalValuesMap locals = composer.currentLocalMap();
            ContinuationWrapper materialized = ModifierMaterializer.materialize(composer, drawModifier);
            NodeConstructor constructor = UiNodeSetters.constructor;
            composer.startReusableNode();
            // A new node is created only while inserting; otherwise the existing node is reused.
            if (composer.inserting) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            NodeUpdater.set(composer, UiNodeSetters.setMeasurePolicy, policy);
            NodeUpdater.set(composer, UiNodeSetters.setLocals, locals);
            NodeUpdater.setHash(composer, hash, UiNodeSetters.setCompositeKeyHash);
            NodeUpdater.apply(composer, UiNodeSetters.onAttach);
            NodeUpdater.set(composer, UiNodeSetters.setModifier, materialized);
            content.invoke(composer, 6);
            composer.end(true);
        } else {
            composer.skipToGroupEnd();
            restartHeight = arrowHeight;
            restartColor = color;
        }
        RestartScope scope = composer.endRestartGroup();
        if (scope != null) {
            // The restart block captures the values actually used, so a recomposition repeats this
            // call with them.
            scope.block = new BubbleRestarter(arrowWidth, restartHeight, anchor, restartColor, changed);
        }
    }

    */
    /** Builds the arrow triangle (pointing up or down) and adds the rounded body rectangle. */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final ShapePath bubblePath(long size, float arrowWidth, float arrowHeight, float offset, float cornerRadius, boolean arrowOnTop) {
        ShapePath shapePath = ShapePaths.create();
        Path path = shapePath.androidPath;
        if (arrowOnTop) {
            int widthBits = (int) (size >> 32);
            float center = Float.intBitsToFloat(widthBits) / 2.0F;
            float halfArrow = arrowWidth / 2.0F;
            path.moveTo(center - halfArrow + offset, arrowHeight);
            path.lineTo(Float.intBitsToFloat(widthBits) / 2.0F + offset, 0.0F);
            path.lineTo(Float.intBitsToFloat(widthBits) / 2.0F + halfArrow + offset, arrowHeight);
        } else {
            int widthBits = (int) (size >> 32);
            float center = Float.intBitsToFloat(widthBits) / 2.0F;
            float halfArrow = arrowWidth / 2.0F;
            path.moveTo(center - halfArrow + offset, 0.0F);
            path.lineTo(Float.intBitsToFloat(widthBits) / 2.0F + halfArrow + offset, 0.0F);
            path.lineTo(Float.intBitsToFloat(widthBits) / 2.0F + offset, -arrowHeight);
        }
        path.close();
        float width = Float.intBitsToFloat((int) (size >> 32));
        float height = Float.intBitsToFloat((int) (size & 0xffffffffL));
        // The same radius goes into both halves, so every corner gets equal x and y radii.
        long radius = (long) Float.floatToRawIntBits(cornerRadius) << 32 | 0xffffffffL & Float.floatToRawIntBits(cornerRadius);
        CommonUtils.addCornerRect(shapePath, new CornerRect(0.0F, 0.0F, width, height, radius, radius, radius, radius));
        return shapePath;
    }

    */
    /**
     * Children are pushed last to first, so popLast hands them back in their original order. The
     * content.length guard skips the loop if size exceeds the backing array.
     */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final void addChildHeads(NodeVector stack, UiNode node) {
        NodeVector children = requireLayoutNode(node).children();
        int index = children.size - 1;
        Object[] content = children.content;
        if (index < content.length) {
            for (; index >= 0; index--) {
                stack.add((UiNode) ((LayoutTreeNode) content[index]).chain.head);
            }
        }
    }

    */
    /**
     * A null or empty stack gives null. Otherwise the most recently added node is removed and
     * returned.
     */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final UiNode popLast(NodeVector stack) {
        if (stack != null) {
            int size = stack.size;
            if (size != 0) {
                size--;
                return (UiNode) stack.removeAt(size);
            }
        }
        return null;
    }

    */
    /**
     * Returns null unless bit 2 of kindSet is set. The delegate chain is searched, descending into
     * a delegating node only if it also has bit 2, and otherwise moving on to the child.
     */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final MeasuringNode findMeasuringNode(UiNode node) {
        if ((node.kindSet & 2) != 0) {
            if (node instanceof MeasuringNode) {
                return (MeasuringNode) node;
            }
            if (node instanceof DelegatingUiNode) {
                UiNode current = ((DelegatingUiNode) node).delegate;
                while (current != null) {
                    if (current instanceof MeasuringNode) {
                        return (MeasuringNode) current;
                    }
                    if (current instanceof DelegatingUiNode && (current.kindSet & 2) != 0) {
                        current = ((DelegatingUiNode) current).delegate;
                        continue;
                    }
                    current = current.child;
                }
            }
        }
        return null;
    }

    */
    /** Reads entries of the form {"k": "a,b,...", "v": value} and registers them as rules. */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static void parseRules(JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            JSONObject entry = json.optJSONObject(key);
            if (entry == null) {
                continue;
            }
            String keywords = entry.optString("k");
            String value = entry.optString("v");
            if (keywords.length() == 0) {
                continue;
            }
            KeywordRule.registry().add(new KeywordRule(key, TextSplitter.split(keywords, new String[]{","}, 0, 6),
                    value));
        }
    }

    */
    /**
     * When this node is its coordinator's tail and the kind includes itself, the wrapped
     * coordinator is returned instead of its own.
     */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final Coordinator requireCoordinator(DelegatableUiNode delegatable, int kind) {
        Coordinator coordinator = ((UiNode) delegatable).node.coordinator;
        if (coordinator.tail() != delegatable || !NodeKinds.includesSelf(kind)) {
            return coordinator;
        }
        return coordinator.wrapped;
    }

    */
    /**
     * Both the node and the chosen coordinator's tail must be attached.
     */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final Coordinator requireLayoutCoordinates(DelegatableUiNode delegatable) {
        if (!((UiNode) delegatable).node.attached) {
            StateErrors.fail("Cannot get LayoutCoordinates, Modifier.Node is not attached.");
        }
        Coordinator coordinator = requireCoordinator(delegatable, 2);
        if (!coordinator.tail().attached) {
            StateErrors.fail("LayoutCoordinates is not attached.");
        }
        return coordinator;
    }

    */
    /**
     * Throws IllegalStateException if the node has no coordinator, which is the case before it is
     * attached.
     */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final LayoutTreeNode requireLayoutNode(DelegatableUiNode delegatable) {
        Coordinator coordinator = ((UiNode) delegatable).node.coordinator;
        if (coordinator == null) {
            throw Errors.illegalState("Cannot obtain node coordinator. Is the Modifier.Node attached?");
        }
        return coordinator.layoutNode;
    }

    */
    /**
     * Throws IllegalStateException if the layout node has no owner.
     */
    /* STAYS OUT (compose animation/bubble drawing/layout-node traversal, facebook-sdk keyword rules; callers (TypeConverter, BaseTransform.kt, TypeSwitchHolder, DrawModifierNode, TaskDispatcher...) are compose/GMS internals and call members that do not exist here
    public static final NodeOwner requireOwner(DelegatableUiNode delegatable) {
        NodeOwner owner = requireLayoutNode(delegatable).owner;
        if (owner == null) {
            throw Errors.illegalState("This node does not have an owner.");
        }
        return owner;
    }
    */

}
