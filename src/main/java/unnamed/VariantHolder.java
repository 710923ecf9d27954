package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.View;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.android.volley.VolleyError;
import com.melvelio.melvelio.util.AppEnvironment;
import com.melvelio.melvelio.util.BroadcastManager;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.android.material.appbar.AppBarLayout;
import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.ui.BadgesActivity;
import com.melvelio.melvelio.ui.MySpotDetailActivity;
import com.melvelio.melvelio.ui.MySpotsFeedbackActivity;

import java.util.Objects;

import java.io.IOException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.MissingFormatArgumentException;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * The type chosen at construction decides which role this object plays, and target holds the
 * object that role casts to. Calling a method meant for a different type fails with
 * ClassCastException.
 */
public class VariantHolder
        implements RequestCallback /* STAYS OUT (library roles' interfaces): PointerInputEventHandler,
        LongValueSource, PageScrollListener, InstanceProvider,
        CameraCloseListener, MenuHoverListener, ChangeObserver, InsetsListener, ResultListener,
        ErrorListener, CompletionObserver, EventObserver, InstallResultListener */ {

    public final int type;
    public Object target;

    public static VariantHolder emptyInstance;

    /* STAYS OUT (protobuf: default config options; no app use
    public static final ConfigOptions DEFAULT_CONFIG =
            new ConfigOptions(0, false, false, 0, 0);
    */
    /* media-directory provider placeholder, replaced by the app's AppEnvironment (getMediaDirectory, API urls) in getEmptyInstance:
    public static final DirProvider[] PLACEHOLDERS = {new DirProvider(8)};
    */
    /* STAYS OUT (protobuf: fallback message-info factory; no app use
    public static final StaticInfoFactory FALLBACK_FACTORY = new StaticInfoFactory(1);
    */

    public static VariantHolder defaultInstance;
    public static VariantHolder cachedInstance;

    /**
     * The first call creates a type 1 instance pointing at PLACEHOLDERS[0] and caches it. Later
     * calls return that same object.
     */
    public static VariantHolder getEmptyInstance() {
        if (emptyInstance == null) {
            VariantHolder v = new VariantHolder(1, false);
            v.target = AppEnvironment.getInstance();
            emptyInstance = v;
        }
        return emptyInstance;
    }

    /**
     * The boolean only selects this overload. target stays null until the caller assigns it.
     */
    public VariantHolder(int type, boolean stub) {
        this.type = type;
    }

    public VariantHolder(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    /**
     * Type 3 gets a node provider chosen by API level, 22 a freshly entered ValuesStore, and 27 an
     * Api28Variant or a Clock. Every other type gets a composite info factory.
     */
    /* STAYS OUT (protobuf schema factory / compose / firebase-messaging NotificationParams / GestureDetector roles (single-int, Context+GestureCallbacks constructors, getBoolean..getJsonArray); no app file constructs these kinds (SchemaRegistry2 is batch B6)
    public VariantHolder(int type) {
        this.type = type;
        switch (type) {
            case 3 ->
                    {
                        if (Build.VERSION.SDK_INT >= 26) {
                            this.target = new ModernNodeProvider(this);
                        } else {
                            this.target = new LegacyNodeProvider(this);
                        }
                    }
            case 22 ->
                    {
                        ValuesStore store = new ValuesStore();
                        target = store;

                        // A store that is already marked entered is reported through
                        // RuntimeChecks.fail before enter runs again.
                        if (!store.attached) {
                            boolean entered = store.entered;
                            if (entered) {
                                RuntimeChecks.fail("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?");
                            }
                            store.enter();
                            // The flag is set only after enter, so the check above is what catches
                            // a second install of the same store.
                            store.entered = true;
                        }
                    }
            case 27 ->
                    {
                        this.target =
                                Build.VERSION.SDK_INT >= 28
                                        ? new Api28Variant()
                                        : new Clock(8);
                    }
            default ->
                    {
                        // Uses the descriptor-based factory when it is on the classpath.
                        InfoFactory factory;
                        // Any failure here falls back to FALLBACK_FACTORY: a missing class, a
                        // missing method, an invocation error or a failed cast.
                        try {
                            Class<?> descriptorMessageInfoFactory =
                                    Class.forName("com.google.protobuf.DescriptorMessageInfoFactory");
                            Method getInstanceMethod =
                                    descriptorMessageInfoFactory.getDeclaredMethod("getInstance");
                            factory = (InfoFactory) getInstanceMethod.invoke(null);
                        } catch (Exception e) {
                            factory = FALLBACK_FACTORY;
                        }
                        InfoFactory[] delegateFactories =
                                new InfoFactory[] {StaticInfoFactory.DEFAULT, factory};
                        CompositeInfoFactory f = new CompositeInfoFactory();
                        f.factories = delegateFactories;
                        Charset charset = ProtoSupport.CHARSET;
                        this.target = f;
                    }
        }
    }

    */
    /**
     * This is true for "1" or for "true" in any letter case. Null, empty or any other text gives
     * false.
     */
    public boolean getBoolean(String key) {
        String s = getString(key);
        return ("1".equals(s) || Boolean.parseBoolean(s));
    }

    public String getLocKey(String key) {
        return getString(key.concat("_loc_key"));
    }

    /**
     * The lookup order is the literal value first, then the resource named by key + "_loc_key" in
     * packageName, formatted with key + "_loc_args" when those exist. It returns null when there
     * is no loc key, no such resource, or the arguments do not fit the format.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {

        String res = getString(key);
        if (!TextUtils.isEmpty(res)) {
            return res;
        }

        String locKey = getLocKey(key);

        if (TextUtils.isEmpty(locKey)) {
            return null;
        }

        int resId = resources.getIdentifier(locKey,
                "string", packageName);

        // getIdentifier returns 0 when packageName has no string resource by that name.
        if (resId == 0) {
            trimPrefix(key.concat("_loc_key"));
            return null;
        }

        Object[] formatArgs = getLocArgs(key);
        if (formatArgs == null) {
            return resources.getString(resId);
        }

        // A format that needs more arguments than were supplied throws
        // MissingFormatArgumentException, and that is treated as no text.
        try {
            return resources.getString(resId, formatArgs);
        } catch (MissingFormatArgumentException e) {
            trimPrefix(key);
            Arrays.toString(formatArgs);
            return null;
        }
    }

    /**
     * Every element is converted with optString, so numbers become their text form. Returns null
     * when the key is missing, empty or not a valid JSON array.
     */
    public Object[] getLocArgs(String key) {
        JSONArray array = getJsonArray(key.concat("_loc_args"));
        if (array == null) {
            return null;
        }
        String[] result = new String[array.length()];
        for (int i = 0; i < result.length; i++) {
            result[i] = array.optString(i);
        }
        return result;
    }

    /**
     * Returns null for missing or empty text and for anything Integer.parseInt rejects. For
     * example "42" gives 42, while "4.2" and "x" give null.
     */
    public Integer getInteger(String key) {
        String s = getString(key);
        if (TextUtils.isEmpty(s)) {
            return null;
        }
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException ignored) {}
        trimPrefix(key);
        return null;
    }

    /**
     * At least two timings are required, so an array of one element yields null. optLong turns
     * non-numeric entries into 0. For example "[0,200,100]" gives {0, 200, 100}.
     */
    public long[] getVibratePattern() {
        JSONArray vibrateTimings = getJsonArray("gcm.n.vibrate_timings");
        if (vibrateTimings == null) {
            return null;
        }
        try {
            if (vibrateTimings.length() <= 1) {
                throw new JSONException(
                        "vibrateTimings have invalid length");
            }

            int len = vibrateTimings.length();
            long[] vibrateTimingsArray = new long[len];
            for (int i = 0; i < len; i++) {
                vibrateTimingsArray[i] = vibrateTimings.optLong(i);
            }
            return vibrateTimingsArray;
        } catch (JSONException | NumberFormatException e) {
            vibrateTimings.toString();
        }
        return null;
    }

    /**
     * Exactly three entries are required: a color string for Color.parseColor, then two ints. An
     * unknown color name throws IllegalArgumentException, which is caught below, and any failure
     * returns null. For example "[\"#FF0000\",100,200]" gives {0xFFFF0000, 100, 200}.
     */
    public int[] getLightSettings() {
        JSONArray lightSettings = getJsonArray("gcm.n.light_settings");
        if (lightSettings == null) {
            return null;
        }
        int[] lightSettingsArray = new int[3];
        try {
            if (lightSettings.length() != 3) {
                throw new JSONException(
                        "lightSettings don't have all three fields");
            }
            lightSettingsArray[0] = Color.parseColor(
                    lightSettings.optString(0));
            int c = lightSettingsArray[0];
            if (c == Color.BLACK) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            lightSettingsArray[1] = lightSettings.optInt(1);
            lightSettingsArray[2] = lightSettings.optInt(2);
            return lightSettingsArray;
        } catch (JSONException e) {
            lightSettings.toString();

        } catch (IllegalArgumentException e) {
            lightSettings.toString();
            e.getMessage();
        }
        return null;
    }

    /**
     * The short key is checked first, then the "gcm.notification." spelling. Only the exact string
     * "1" counts as set.
     */
    public static boolean hasNotificationFlag(Bundle data) {
        String s = data.getString("gcm.n.e");
        if ("1".equals(s)) {
            return true;
        }
        String s1 = data.getString("gcm.n.e".replace("gcm.n.", "gcm.notification."));
        return "1".equals(s1);
    }

    public static void trimPrefix(String key) {
        if (key.startsWith("gcm.n.")) {
            key.substring(6);
        }
    }

    /**
     * target must be a Bundle. An exact key always wins. A "gcm.n." key falls back to its
     * "gcm.notification." form only when that key exists; for example "gcm.n.title" is read as
     * "gcm.notification.title". Otherwise the result is the Bundle's value for the original key,
     * which is null when absent.
     */
    public String getString(String key) {
        Bundle bundle = (Bundle) this.target;

        if (bundle.containsKey(key)) {
            return bundle.getString(key);
        }
        if (key.startsWith("gcm.n.")) {
            String notificationKey = key.replace("gcm.n.", "gcm.notification.");

            if (bundle.containsKey(notificationKey)) {
                key = notificationKey;
            }
        }
        return bundle.getString(key);
    }

    /**
     * Returns null for missing or empty text and for text that does not parse as a JSON array.
     */
    public JSONArray getJsonArray(String key) {
        String s = getString(key);

        if (TextUtils.isEmpty(s)) {
            return null;
        }

        try {
            return new JSONArray(s);
        } catch (JSONException ignored) {}
        trimPrefix(key);
        return null;
    }

    /**
     * Type 19. A null Handler makes GestureDetector use the calling thread's Looper, so this must
     * be constructed on a Looper thread.
     */
    /* STAYS OUT (protobuf schema factory / compose / firebase-messaging NotificationParams / GestureDetector roles (single-int, Context+GestureCallbacks constructors, getBoolean..getJsonArray); no app file constructs these kinds (SchemaRegistry2 is batch B6)
    public VariantHolder(
            Context context, GestureCallbacks listener) {
        super();
        this.type = 19;
        {
            this.target = new GestureDetector(
                    context, listener, null);
        }
    }
    */

    public boolean handleResult(int i, int resultCode, Bundle data) {
        return false;
    }

    /* STAYS OUT (compose view / protobuf CodedOutput / firebase-messaging Bundle constructors; no app code constructs them
    public VariantHolder(View target) {
        super();
        this.type = 20;
        {
            this.target = target;
        }
        {
            InitBlock setup = new InitBlock(2, this);
            DialogUtils.lazyOf(LazyMode.NONE, setup);
        }
    }

    */
    /**
     * Type 11. output.wrapper points back to this holder, which writeField passes to the schema
     * writer so that nested messages are written through the same holder.
     */
    /* STAYS OUT (compose view / protobuf CodedOutput / firebase-messaging Bundle constructors; no app code constructs them
    public VariantHolder(CodedOutput output) {
        this.type = 11;
        NullChecks.requireNonNull(output, "output");
        this.target = output;
        output.wrapper = this;
    }

    */
    /**
     * Type 26. The Bundle copy means later put or remove calls on the caller's bundle do not show
     * up here. A null bundle is reported and then fails with NullPointerException.
     */
    /* STAYS OUT (compose view / protobuf CodedOutput / firebase-messaging Bundle constructors; no app code constructs them
    public VariantHolder(Bundle bundle) {
        this.type = 26;
        if (bundle == null) {
            ErrorLogger.reportNull("data");
            throw null;
        }
        this.target = new Bundle(bundle);
    }
    */

    /**
     * Synchronized, so threads that race on the first call still share one instance.
     */
    public static synchronized VariantHolder getDefaultInstance() {
        if (defaultInstance == null) {
            defaultInstance = new VariantHolder(0, false);
        }
        return defaultInstance;
    }

    /**
     * Iterating the original key set while removing entries from the copy avoids modifying the set
     * being iterated. Only "from" and keys starting with "google.c.a." survive.
     */
    public Bundle filterBundle() {
        Bundle bundle = (Bundle) this.target;
        Bundle myBundle = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            boolean keep = key.startsWith("google.c.a.") ||
                    key.equals("from");
            if (!keep) {
                myBundle.remove(key);
            }
        }
        return myBundle;
    }

    public void registerReceiver(BroadcastReceiver receiver, int type) {
        ((LocalBroadcastManager) this.target)
                .registerReceiver(receiver,
                new IntentFilter(BroadcastManager.Message.values()[type - 1].name()));
    }

    /**
     * Type 8, bound on first use to the application's BroadcastSender.
     */
    public static VariantHolder getCachedInstance() {
        if (cachedInstance == null) {
            VariantHolder instance =
                    new VariantHolder(8, false);
            instance.target = LocalBroadcastManager.getInstance(
                    TypeConverter.getApplication());
            cachedInstance = instance;
        }
        return cachedInstance;
    }

    /**
     * The CrashHandler lock is held while the crash task runs on the disk executor and this thread
     * waits for it. Any exception from waiting is swallowed so that crash handling carries on.
     */
    /* STAYS OUT (crashlytics, appcompat cascading popup, profileinstaller, compose, dagger provider, fresco drawable factory roles; only reached through kinds no app file constructs (app files construct kinds 7, 24 and use getEmptyInstance/getCachedInstance)
    public void reportUncaughtCrash(
            CrashSettings settings,
            Thread thread, Throwable throwable) {
        CrashHandler manager =
                (CrashHandler) this.target;
        synchronized (manager) {
            Objects.toString(throwable);
            thread.getName();
            ExceptionUtils.verifyThread();
            long now =
                    System.currentTimeMillis();
            DeferredTask task =
                    ((TaskDispatcher) manager.workerPool.diskExecutor).submit(
                            new UncaughtCrashTask(manager, now, throwable, thread, settings));
            try {
                TaskAwaiter.await(task);
            } catch (Exception ignored) {}
        }
    }

    */
    /**
     * All pending callbacks are cleared first, even when menuHost is not among the shown menus, in
     * which case nothing new is posted. The task is tokened with menuHost, so cancelPending can
     * remove exactly it within the 200 ms delay.
     */
    /* STAYS OUT (crashlytics, appcompat cascading popup, profileinstaller, compose, dagger provider, fresco drawable factory roles; only reached through kinds no app file constructs (app files construct kinds 7, 24 and use getEmptyInstance/getCachedInstance)
    @Override
    public void scheduleDelayedRemoval(
            MenuModel menuHost,
            MenuEntry state) {
        CascadingPopup popup = (CascadingPopup) this.target;
        Handler handler = popup.handler;
        handler.removeCallbacksAndMessages(null);

        int index = -1;
        ArrayList shownMenus = popup.shownMenus;
        int size = shownMenus.size();
        for (int i = 0; i < size; i++) {
            if (menuHost == ((MenuInfo) shownMenus.get(i)).menu) {
                index = i;
                break;
            }
        }
        if (index == -1) {
            return;
        }

        // This is null when menuHost is the last shown menu.
        MenuInfo next =
                index + 1 < shownMenus.size()
                        ? (MenuInfo) shownMenus.get(index + 1)
                        : null;

        handler.postAtTime(new TraceTask(3, this, next, state, menuHost),
                menuHost, SystemClock.uptimeMillis() + 200L);
    }

    */
    /**
     * Removes only the callbacks posted with menuHost as their token.
     */
    /* STAYS OUT (crashlytics, appcompat cascading popup, profileinstaller, compose, dagger provider, fresco drawable factory roles; only reached through kinds no app file constructs (app files construct kinds 7, 24 and use getEmptyInstance/getCachedInstance)
    @Override
    public void cancelPending(MenuModel menuHost,
                              MenuItem menuItem) {
        ((CascadingPopup) this.target).handler
                .removeCallbacksAndMessages(menuHost);
    }

    */
    /**
     * The code is forwarded to ProfileInstallReceiver for every value. Codes 6, 7 and 8 are the
     * ones that carry a Throwable in object.
     */
    /* STAYS OUT (crashlytics, appcompat cascading popup, profileinstaller, compose, dagger provider, fresco drawable factory roles; only reached through kinds no app file constructs (app files construct kinds 7, 24 and use getEmptyInstance/getCachedInstance)
    @Override
    public void onFailure(int code, Object object) {
        if (code == 6 ||
                code == 7 || code == 8) {

            Throwable exception =
                    (Throwable) object;
        }
        ((ProfileInstallReceiver) this.target).setResultCode(code);
    }

    @Override
    public void onStateChanged(int state) {}

    @Override
    public void onProgress(int i) {}

    @Override
    public void onEvent(Object object) {
        StateUpdate update = (StateUpdate) object;
        ((UpdateSink) this.target).getClass();
    }

    */
    /**
     * Type 16 returns the application cache directory and type 17 the package name from the
     * provided Context. Every other type builds a ServiceClient from the held config.
     */
    /* STAYS OUT (crashlytics, appcompat cascading popup, profileinstaller, compose, dagger provider, fresco drawable factory roles; only reached through kinds no app file constructs (app files construct kinds 7, 24 and use getEmptyInstance/getCachedInstance)
    @Override
    public Object get() {
        return switch (this.type) {
            case 16 -> {
                Context context =
                        ((ContextHolder) this.target).context;
                context.getClass();
                yield context.getApplicationContext().getCacheDir();
            }
            case 17 -> {
                String packageName =
                        ((Context) ((ValueProvider) this.target).get()).getPackageName();
                if (packageName == null) {
                    ErrorLogger.reportNull(
                            "Cannot return null from a non-@Nullable @Provides method");
                    packageName = null;
                }
                yield packageName;
            }
            default -> {
                ClientConfig config =
                        (ClientConfig) ((ConfigHolder) this.target).config;
                config.getClass();
                ServiceClient defaultClient = ServiceClient.DEFAULT;
                yield ServiceClient.create(config);
            }
        };
    }

    public NodeInfo createFragment(int index) {
        return null;
    }

    public NodeInfo findTab(int position) {
        return null;
    }

    */
    /**
     * Only StaticBitmapImage produces a drawable; everything else returns null. Rotation 0 or -1
     * combined with orientation 0 or 1 returns the plain BitmapDrawable, and any other combination
     * is wrapped in RotatedDrawable. Checks2.mark in finally runs on every return path.
     */
    /* STAYS OUT (crashlytics, appcompat cascading popup, profileinstaller, compose, dagger provider, fresco drawable factory roles; only reached through kinds no app file constructs (app files construct kinds 7, 24 and use getEmptyInstance/getCachedInstance)
    public Drawable createDrawable(DecodedImage closeableImage) {
        try {
            Checks2.mark();
            if (!(closeableImage instanceof StaticBitmapImage)) {
                return null;
            }
            StaticBitmapImage cdi = (StaticBitmapImage) closeableImage;
            BitmapDrawable bitmapDrawable =
                    new BitmapDrawable((Resources) this.target, cdi.bitmap);
            int rotation = cdi.rotation;
            if (rotation == 0 || rotation == -1) {
                int orientation = cdi.orientation;
                if (orientation == 1 ||
                        orientation == 0) {
                    return bitmapDrawable;
                }
            }
            return new RotatedDrawable(
                    bitmapDrawable, cdi.rotation, cdi.orientation);
        } finally {
            Checks2.mark();
        }
    }

    */
    /**
     * COROUTINE_SUSPENDED must be passed through unchanged so the caller suspends. Any other
     * outcome completes with Unit.
     */
    /* STAYS OUT (crashlytics, appcompat cascading popup, profileinstaller, compose, dagger provider, fresco drawable factory roles; only reached through kinds no app file constructs (app files construct kinds 7, 24 and use getEmptyInstance/getCachedInstance)
    @Override
    public Object invoke(PointerScope scope, Processor completion) {
        Object result =
                GestureUtils.detect(
                scope, new GestureBlock((GestureHandler) this.target,
                        null, 0), completion);
        if (result ==
                SuspendState.COROUTINE_SUSPENDED) {
            return result;
        }
        return UnitResult.INSTANCE;
    }
    */

    /**
     * Type 7 refills the badge list, type 24 logs the cancellation and closes the spot detail, and
     * every other type closes the feedback screen. Each branch clears that activity's request
     * field.
     */
    @Override
    public void handleResult(Object result) {
        onResult(result);
    }

    @Override
    public void handleFailure(VolleyError error) {
        onError(error);
    }

    public void onResult(Object object) {
        switch (this.type) {
            case 7 -> {
                ArrayList<Badge> badges =
                    (ArrayList<Badge>) object;
                BadgesActivity a =
                        (BadgesActivity) this.target;
                // The adapter is cleared before refilling, so it shows only the badges from this
                // response.
                a.adapter.clear();

                for (Badge badge : badges) {
                    BadgeItem item = new BadgeItem();
                    item.badge = badge;
                    a.adapter.add(item);
                }
                a.adapter.notifyDataSetChanged();
                a.badgesRequest = null;
            }
            case 24 -> {
                Void v = (Void) object;
                MySpotDetailActivity d =
                        (MySpotDetailActivity) this.target;
                Spot spot = d.spot;
                AppUtils.addTaskSpotEvent("spot_cancel",
                        spot, spot.getOrderedTasks(), null);
                d.loadRequest = null;
                d.finish();
            }
            default -> {
                Void v =
                        (Void) object;
                MySpotsFeedbackActivity f =
                        (MySpotsFeedbackActivity) this.target;
                f.markReadRequest = null;
                f.setLoaderVisible(false);
                f.finish();
            }
        }
    }

    /**
     * The branches follow the same type mapping as onResult. Type 24 re-enables the improve
     * button.
     */
    public void onError(VolleyError error) {
        switch (this.type) {
            case 7 -> {
                ((BadgesActivity) this.target)
                        .
                        badgesRequest = null;
            }
            case 24 -> {
                MySpotDetailActivity d =
                        (MySpotDetailActivity) this.target;
                d.loadRequest = null;
                d.improveButton.setEnabled(true);
            }
            default -> {
                MySpotsFeedbackActivity f =
                        (MySpotsFeedbackActivity) this.target;
                f.markReadRequest = null;
                f.setLoaderVisible(false);
            }
        }
    }

    /* STAYS OUT (cameraview, viewpager, compose text colour, protobuf group writer, material AppBarLayout insets and datatransport DI graph roles; no app file constructs these kinds
    @Override
    public void onCameraClosed(Object object) {
        Void v = (Void) object;
        CameraCallbacks callbacks =
                ((CameraController) this.target).callbacks;
        Logger controllerLogger =
                (Logger) callbacks.logger;
        Object[] objectArray =
                new Object[] {"dispatchOnCameraClosed"};
        controllerLogger.
                getClass();
        Logger.log(1, objectArray);

        ((CameraView) callbacks.view).v
                .post(new CameraTask(callbacks, 5, (byte) 0));
    }

    @Override
    public void onPageScrolled(
            int position, float positionOffset) {}

    // 16L marks an unspecified value; falls back to the composition locals.
    @Override
    public long getByteCount() {
        TextColorNode node =
                (TextColorNode) this.target;
        long data =
                node.colorSource.getByteCount();
        if (data != 16L) {
            return data;
        }
        ColorValue local =
                (ColorValue) TypeConverter.readCompositionLocal(node, ColorLocals.CURRENT);
        // A missing local, or one that is also 16L, falls through to DefaultColorLocals.
        if (local != null) {
            long localValue = local.value;
            if (localValue != 16L) {
                return localValue;
            }
        }
        return ((DefaultColors)
                TypeConverter.readCompositionLocal(node, DefaultColorLocals.CURRENT))
                .color;
    }

    */
    /**
     * This writes a protobuf group: the field is enclosed by wire type 3 (start) and wire type 4
     * (end) with the same number. For field 5 the tags are (5 << 3) | 3 = 43 and 44.
     */
    /* STAYS OUT (cameraview, viewpager, compose text colour, protobuf group writer, material AppBarLayout insets and datatransport DI graph roles; no app file constructs these kinds
    public void writeField(int number,
                           Object object, FieldSchema writer) throws IOException {
        CodedOutput output =
                (CodedOutput) this.target;
        MessageBase message =
                (MessageBase) object;
        output.writeTag(number, 3);
        writer.writeTo(message, output.wrapper);
        output.writeTag(number, 4);
    }

    @Override
    public void onChanged(Object object) {
        StateUpdate update =
                (StateUpdate) object;
        ((UpdateSink) this.target).getClass();
    }

    public void onExtrasChanged(
            int i, NodeInfo tab, String key,
            Bundle extras) {}

    @Override
    public void onCompleted(Object error) {
        StateUpdate update =
                (StateUpdate) error;
        ((UpdateSink) this.target).getClass();
    }

    */
    /**
     * Insets are kept only when the layout fits system windows. Layout is requested only when the
     * stored insets change. The incoming insets are always returned unchanged.
     */
    /* STAYS OUT (cameraview, viewpager, compose text colour, protobuf group writer, material AppBarLayout insets and datatransport DI graph roles; no app file constructs these kinds
    @Override
    public WindowInsetsData onApplyWindowInsets(View v, WindowInsetsData insets) {
        AppBarLayout r =
                (AppBarLayout) this.target;
        WindowInsetsData newInsets = r.getFitsSystemWindows()
                ? insets : null;
        if (!Objects.equals(r.s, newInsets)) {
            r.s = newInsets;
            r.setWillNotDraw(!(r.I != null &&
                    r.getTopInset() > 0));
            r.requestLayout();
        }
        return insets;
    }

    */
    /**
     * target must be a non-null Context. contextFactory is assigned before the providers that read
     * it back from the graph. The runtime provider is wired last because it needs host,
     * workScheduler and initializer.
     */
    /* STAYS OUT (cameraview, viewpager, compose text colour, protobuf group writer, material AppBarLayout insets and datatransport DI graph roles; no app file constructs these kinds
    public TransportComponent buildGraph() {
        Context context =
                (Context) this.target;
        if (context == null) {
            throw new
                    IllegalStateException(
                    Context.class.getCanonicalName()
                            + " must be set");
        }

        TransportComponent graph = new TransportComponent();
        graph.executorProvider =
                CachingProvider.wrap(ResultChecks.INSTANCE);

        ContextFactory contextFactory =
                new ContextFactory(context);
        graph.contextFactory = contextFactory;

        TypedHolder contextHolder =
                new TypedHolder(12, contextFactory);
        graph.registryProvider =
                CachingProvider.wrap(new TypeSwitchHolder(9, contextFactory, contextHolder, false));

        ContextFactory sharedContext = graph.contextFactory;
        graph.nameProvider = new MapUiSettings(2, sharedContext);
        // A type 17 holder, whose get() yields the package name of the Context.
        ValueProvider packageNameProvider =
                CachingProvider.wrap(new VariantHolder(17, sharedContext));

        MapUiSettings nameProvider = graph.nameProvider;
        ValueProvider storeProvider =
                CachingProvider.wrap(new BufferedChannelConfig(7, nameProvider, packageNameProvider, false));
        graph.storeProvider = storeProvider;

        TrackingStore trackingStore = new TrackingStore(9);
        ContextFactory runtimeContext = graph.contextFactory;
        TaggedHolder2 scheduler =
                new TaggedHolder2(runtimeContext, storeProvider, trackingStore, 21);
        ValueProvider executor = graph.executorProvider;
        ValueProvider registry = graph.registryProvider;
        ComponentHost host = new ComponentHost(executor, registry, scheduler, storeProvider, storeProvider);
        WorkScheduler workScheduler = new WorkScheduler(runtimeContext, registry, storeProvider, scheduler,
                executor, storeProvider, storeProvider);
        DirProvider initializer = new DirProvider(28, executor, storeProvider, scheduler, storeProvider);

        graph.runtimeProvider = CachingProvider.wrap(
                new TaggedHolder2((Object) host, (Object) workScheduler, (Object) initializer, 27));
        return graph;
    }
    */
}
