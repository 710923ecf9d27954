package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.widget.TextView;

import androidx.exifinterface.media.ExifInterface;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.otaliastudios.cameraview.CameraView;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.BaseCameraActivity;
import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.melvelio.melvelio.ui.PresentMediaActivity;
import com.melvelio.melvelio.ui.PushRegionsActivity;
import com.melvelio.melvelio.ui.SettingsActivity;
import com.melvelio.melvelio.ui.SplashActivity;
import com.melvelio.melvelio.ui.Melvelio;
import com.melvelio.melvelio.ui.TourActivity;

import java.util.Collections;
import java.util.Objects;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Function object whose behaviour is selected by {@code sourceType}; {@code holder} is the captured receiver.
 */
public final class DispatchFunction implements ContinuationSource
{
    /**
     * Selects which branch of map runs. Each branch casts holder and the argument to its own
     * types, so a mismatched pair fails with ClassCastException.
     */
    public final int sourceType;
    public final Object holder;

    /**
     * The manager argument is not stored. This always builds the sourceType 7 function, which uses
     * only the fence.
     */
    public DispatchFunction(final GeoFenceManager geoFenceManager, final GeoFence geoFence) {
        this.sourceType = 7;
        this.holder = geoFence;
    }

    public DispatchFunction(final int sourceType, final Object o) {
        this.sourceType = sourceType;
        this.holder = o;
    }

    /**
     * The third argument is not stored; only holder and sourceType are kept.
     */
    public DispatchFunction(final Object o, final int sourceType, final Object o1) {
        this.sourceType = sourceType;
        this.holder = o;
    }

    /**
     * Runs under the preferences lock, so the box is created and registered with the registry at
     * most once per store. The write also uses the key and version read inside the same critical
     * section.
     */
/* STAYS OUT (dispatchA): DataStore's internal write under its lock (not served)
    private final Object offer(final Object e) {
        final PrefsNames prefsNames = (PrefsNames)this.holder;
        synchronized (prefsNames.lock) {
            final FenceStore j = (FenceStore)prefsNames.store;
            j.getClass();
            final Object b13 = j.key;
            b13.getClass();
            final int d2 = j.version;
            ResultBox c13 = j.box;
            if (c13 == null) {
                c13 = new ResultBox();
                j.box = c13;
                j.registry.register(b13, c13);
            }
            j.write(e, d2, b13, c13);
        }
        return kotlin.Unit.INSTANCE;
    }
*/

    @Override
    public final Object map(final Object e) {
        switch (this.sourceType) {
            case 0: {
                // Comparing by identity keeps a collection that contains itself from recursing
                // forever when rendered as text.
                return (e == this.holder) ? "(this Collection)" : String.valueOf(e);
            }
            case 1: {
                // Renders the entry as key=value, for example "a=1", applying the same
                // self-reference guard to both key and value.
                final Map.Entry mapEntry = (Map.Entry)e;
                final Map mapHolder = (Map)this.holder;
                mapEntry.getClass();
                final StringBuilder sb = new StringBuilder();
                final Object key = mapEntry.getKey();
                final StringBuilder append = sb.append((key == mapHolder) ? "(this Map)" : String.valueOf(key));
                final char c = '=';
                final StringBuilder append2 = append.append(c);
                final Object value = mapEntry.getValue();
                return append2.append((value == mapHolder) ? "(this Map)" : String.valueOf(value)).toString();
            }
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 2: {
                final ShapedDrawable shapedDrawable = (ShapedDrawable)this.holder;
                final MeasureScope measureScope = (MeasureScope)e;
                final float v2 = shapedDrawable.width;
                DrawResult o2;
                // Draws a border only when the scaled width is not negative and the area's smaller
                // side is positive. Otherwise it falls back to the sourceType 4 DispatchFunction3.
                if (measureScope.getDensity() * v2 >= 0.0f && FloatSizeUtils.minDimension(measureScope.drawState.getSize()) > 0.0f) {
                    float v3;
                    // A width equal to zero still draws one pixel. Any other width is rounded up
                    // to whole pixels; for example, 2 at density 2.75 gives ceil(5.5) = 6.
                    if (DimensionSpec.isEqual(shapedDrawable.width, 0.0f)) {
                        v3 = 1.0f;
                    }
                    else {
                        v3 = (float)Math.ceil(measureScope.getDensity() * shapedDrawable.width);
                    }
                    // Caps the stroke at half the smaller side, rounded up. For a 100×40 area the
                    // cap is 20, so 6 stays 6 and 30 becomes 20.
                    final float min = Math.min(v3, (float)Math.ceil(FloatSizeUtils.minDimension(measureScope.drawState.getSize()) / 2.0f));
                    // This is half the stroke. A stroke is centred on its line, so insetting by
                    // this much keeps the whole stroke inside the area.
                    final float n = min / 2.0f;
                    // Packs x into the high 32 bits and y into the low 32 bits as raw float bits.
                    // With min 6 this gives the offset (3, 3).
                    final long packInts = (long)Float.floatToRawIntBits(n) << 32 | (0xFFFFFFFFL & Float.floatToRawIntBits(n));
                    // The inset size is the area minus one full stroke per axis. A 100×40 area
                    // with min 6 gives 94×34, packed the same way in packInts2.
                    final float insetWidth = Float.intBitsToFloat((int)(measureScope.drawState.getSize() >> 32)) - min;
                    final float insetHeight = Float.intBitsToFloat((int)(measureScope.drawState.getSize() & 0xFFFFFFFFL)) - min;
                    final long packInts2 = (long)Float.floatToRawIntBits(insetWidth) << 32 | (Float.floatToRawIntBits(insetHeight) & 0xFFFFFFFFL);
                    // Twice the stroke width. It is used for the coverage test and as the stroke
                    // width for the rounded outline, whose inner half leaves a band of exactly min
                    // inside the edge.
                    final float n3 = 2.0f * min;
                    // the border covers the whole shape when it is at least as wide as half the smaller side
                    final boolean b = n3 > FloatSizeUtils.minDimension(measureScope.drawState.getSize());
                    final ShapeOutline o3 = shapedDrawable.shape.createOutline(measureScope.drawState.getSize(), measureScope.drawState.getLayoutDirection(), measureScope);
                    if (o3 instanceof RoundedOutline) {
                        final StrokeStyle e2 = shapedDrawable.brush;
                        final RoundedOutline roundedOutline = (RoundedOutline)o3;
                        final PathWrapper m = roundedOutline.path;
                        if (b) {
                            // When the stroke would cover the whole shape, the outline is drawn
                            // directly, with no offscreen bitmap.
                            o2 = measureScope.onDraw(new CoroutineStep(roundedOutline, 3, e2));
                        }
                        else {
                            int config;
                            TintFilter tintFilter;
                            // A set brush is drawn into the bitmap with config 1 and then
                            // recoloured by a tint filter at full alpha. Otherwise config is 0 and
                            // there is no filter.
                            if (DrawHelpers.isSet(e2)) {
                                final long tint = Colors.copyWithAlpha(e2.color, 1.0f);
                                tintFilter = new TintFilter(tint);
                                config = 1;
                            }
                            else {
                                config = 0;
                                tintFilter = null;
                            }
                            final Bounds bounds = m.getBounds();
                            final float top = bounds.top;
                            final float left = bounds.left;
                            // The cache lives on the drawable and is kept across draws, so the
                            // path, bitmap, canvas and draw scope below are reused rather than
                            // rebuilt each time.
                            if (shapedDrawable.cache == null) {
                                shapedDrawable.cache = new DrawCache();
                            }
                            final DrawCache c2 = shapedDrawable.cache;
                            c2.getClass();
                            PathWrapper borderPath = c2.path;
                            if (borderPath == null) {
                                borderPath = Paths.create();
                                c2.path = borderPath;
                            }
                            // The cached path still holds the previous shape, so it must be
                            // cleared before the bounds rectangle is added.
                            borderPath.path.reset();
                            final float rectLeft = bounds.left;
                            final float rectBottom = bounds.bottom;
                            final float rectRight = bounds.right;
                            final float rectTop = bounds.top;
                            // Bounds with any NaN side are reported through Paths.invalidArgument
                            // before the rectangle is set.
                            if (Float.isNaN(rectLeft) || Float.isNaN(rectTop) || Float.isNaN(rectRight) || Float.isNaN(rectBottom)) {
                                Paths.invalidArgument("Invalid rectangle, make sure no value is NaN");
                            }
                            if (borderPath.rect == null) {
                                borderPath.rect = new RectF();
                            }
                            final RectF rect = borderPath.rect;
                            rect.getClass();
                            rect.set(rectLeft, rectTop, rectRight, rectBottom);
                            final Path androidPath = borderPath.path;
                            final RectF rect2 = borderPath.rect;
                            rect2.getClass();
                            androidPath.addRect(rect2, Path.Direction.CCW);
                            // Combines the bounds rectangle with the outline using op mode 0 and
                            // stores the result back into borderPath.
                            borderPath.op(borderPath, m, 0);
                            final BitmapRef bitmapRef = new BitmapRef();
                            // The bitmap size is the bounds rounded up per axis, packed width-high
                            // and height-low. Bounds spanning 0..99.5 by 0..40 give 100×40.
                            final long bitmapSize = (long)(int)(float)Math.ceil(bounds.right - left) << 32
                                    | (int)(float)Math.ceil(bounds.bottom - top) & 0xFFFFFFFFL;
                            final DrawCache c3 = shapedDrawable.cache;
                            c3.getClass();
                            BitmapHolder bitmapHolder = c3.imageBitmap;
                            CanvasWrapper canvasWrapper = c3.canvas;
                            ConfigId configId;
                            if (bitmapHolder != null) {
                                final Bitmap.Config bitmapConfig = bitmapHolder.bitmap.getConfig();
                                bitmapConfig.getClass();
                                final int id = BitmapUtils.toConfigId(bitmapConfig);
                                configId = new ConfigId(id);
                            }
                            else {
                                configId = null;
                            }
                            int compatible;
                            // An existing bitmap with config id 0 always counts as compatible. Any
                            // other config must match the one chosen above.
                            if (configId == null || configId.value != 0) {
                                ConfigId configId2;
                                if (bitmapHolder != null) {
                                    final Bitmap.Config bitmapConfig = bitmapHolder.bitmap.getConfig();
                                    bitmapConfig.getClass();
                                    final int id = BitmapUtils.toConfigId(bitmapConfig);
                                    configId2 = new ConfigId(id);
                                }
                                else {
                                    configId2 = null;
                                }
                                if (!DrawHelpers.isSet(configId2) || config != configId2.value) {
                                    compatible = 0;
                                }
                                else {
                                    compatible = 1;
                                }
                            }
                            else {
                                compatible = 1;
                            }
                            reuse: {
                                // The cached bitmap and canvas are kept only when both exist, the
                                // draw area fits the bitmap on both axes, and the config is
                                // compatible. Failing any of these allocates a new pair that
                                // replaces the cached one.
                                if (bitmapHolder != null && canvasWrapper != null) {
                                    final float intBitsToFloat = Float.intBitsToFloat((int)(measureScope.drawState.getSize() >> 32));
                                    final Bitmap current = bitmapHolder.bitmap;
                                    if (!(intBitsToFloat > current.getWidth())
                                            && (!(Float.intBitsToFloat((int)(measureScope.drawState.getSize() & 0xFFFFFFFFL))
                                            > current.getHeight()) && compatible != 0)) {
                                        break reuse;
                                    }
                                }
                                final int bitmapWidth = (int)(bitmapSize >> 32);
                                final int bitmapHeight = (int)(bitmapSize & 0xFFFFFFFFL);
                                final ColorSpaceRef colorSpace = ColorSpaces.defaultSpace;
                                final Bitmap.Config bitmapConfig = BitmapUtils.toBitmapConfig(config);
                                Bitmap bitmap;
                                // From API 26 the bitmap is created with an explicit colour space.
                                // Older versions use the plain factory and mark the bitmap as
                                // having alpha.
                                if (Build.VERSION.SDK_INT >= 26) {
                                    bitmap = BitmapUtils.createBitmap(bitmapWidth, bitmapHeight, config, colorSpace);
                                }
                                else {
                                    bitmap = Bitmap.createBitmap((DisplayMetrics)null, bitmapWidth, bitmapHeight, bitmapConfig);
                                    bitmap.setHasAlpha(true);
                                }
                                bitmapHolder = new BitmapHolder(bitmap);
                                c3.imageBitmap = bitmapHolder;
                                final Canvas emptyCanvas = CanvasHolder.emptyCanvas;
                                canvasWrapper = new CanvasWrapper();
                                canvasWrapper.canvas = new Canvas(bitmap);
                                c3.canvas = canvasWrapper;
                            }
                            CanvasDrawScope drawScope = c3.drawScope;
                            if (drawScope == null) {
                                drawScope = new CanvasDrawScope();
                                c3.drawScope = drawScope;
                            }
                            final Cache drawContext = drawScope.drawContext;
                            final DrawParams drawParams = drawScope.drawParams;
                            final long size = SizeUtils.toSize(bitmapSize);
                            final Direction layoutDirection = measureScope.drawState.getLayoutDirection();
                            final Density oldDensity = drawParams.density;
                            final Direction oldDirection = drawParams.layoutDirection;
                            final DrawCanvas oldCanvas = drawParams.canvas;
                            final long oldSize = drawParams.size;
                            // The cached draw scope is shared between draws. Its density,
                            // direction, canvas and size are saved above, swapped here, and put
                            // back after drawing.
                            drawParams.density = measureScope;
                            drawParams.layoutDirection = layoutDirection;
                            drawParams.canvas = canvasWrapper;
                            drawParams.size = size;
                            canvasWrapper.save();
                            // Fills the full bitmap size first, so a reused bitmap starts from the
                            // same base on every draw.
                            DrawHelpers.drawRect(drawScope, Colors.baseColor, size, 0.0f, 58);
                            // Shifts drawing so the top-left of the bounds lands at the bitmap
                            // origin. The finally block undoes the shift even if drawing throws.
                            final float dx = -left;
                            final float dy = -top;
                            ((Transformer)drawContext.delegate).translate(dx, dy);
                            try {
                                DrawHelpers.drawPath(drawScope, m, e2, new ScaleFunction(n3), 52);
                                // Scales by (w + 1) / w per axis around the centre, for example
                                // 101/100 when the width is 100, so the filled path grows by about
                                // one pixel overall.
                                final float scaleX = (Float.intBitsToFloat((int)(drawContext.getSize() >> 32)) + 1.0f)
                                        / Float.intBitsToFloat((int)(drawContext.getSize() >> 32));
                                final float scaleY = (Float.intBitsToFloat((int)(drawContext.getSize() & 0xFFFFFFFFL)) + 1.0f)
                                        / Float.intBitsToFloat((int)(drawContext.getSize() & 0xFFFFFFFFL));
                                final long center = drawScope.getCenter();
                                final long savedSize = drawContext.getSize();
                                // The canvas state and draw size are restored in finally, so the
                                // scale cannot leak into the outer translation undo.
                                drawContext.getCanvas().save();
                                try {
                                    final DrawCanvas canvas = ((Cache)((Transformer)drawContext.delegate).owner).getCanvas();
                                    final int centerX = (int)(center >> 32);
                                    final float pivotX = Float.intBitsToFloat(centerX);
                                    final int centerY = (int)(center & 0xFFFFFFFFL);
                                    canvas.translate(pivotX, Float.intBitsToFloat(centerY));
                                    canvas.scale(scaleX, scaleY);
                                    canvas.translate(-Float.intBitsToFloat(centerX), -Float.intBitsToFloat(centerY));
                                    DrawHelpers.drawPath(drawScope, borderPath, e2, null, 28);
                                }
                                finally {
                                    drawContext.getCanvas().restore();
                                    drawContext.setSize(savedSize);
                                }
                            }
                            finally {
                                ((Transformer)drawContext.delegate).translate(-dx, -dy);
                            }
                            // Restores the canvas saved before the fill, then the saved draw
                            // parameters.
                            canvasWrapper.restore();
                            drawParams.density = oldDensity;
                            drawParams.layoutDirection = oldDirection;
                            drawParams.canvas = oldCanvas;
                            drawParams.size = oldSize;
                            // The bitmap is prepared for drawing and only then placed in bitmapRef
                            // for the draw callback.
                            bitmapHolder.bitmap.prepareToDraw();
                            bitmapRef.value = bitmapHolder;
                            o2 = measureScope.onDraw(new BitmapBorderDraw(bounds, bitmapRef, bitmapSize, tintFilter));
                        }
                    }
                    else if (o3 instanceof RectOutline) {
                        final StrokeStyle e3 = shapedDrawable.brush;
                        final RectData m2 = ((RectOutline)o3).rect;
                        // A simple rectangle is drawn directly from the packed offset and inset
                        // size. Any other rectangle goes through a path.
                        if (LaunchHelper.isSimple(m2)) {
                            final long e4 = m2.topLeft;
                            final ScaleFunction au = new ScaleFunction(min);
                            o2 = measureScope.onDraw(new Stage1(b, e3, e4, n, min, packInts, packInts2, au));
                        }
                        else {
                            if (shapedDrawable.cache == null) {
                                shapedDrawable.cache = new DrawCache();
                            }
                            final DrawCache c2 = shapedDrawable.cache;
                            c2.getClass();
                            PathWrapper a;
                            if ((a = c2.path) == null) {
                                a = Paths.create();
                                c2.path = a;
                            }
                            a.path.reset();
                            ConstantsGroup.addRoundRect(a, m2);
                            // Unless the stroke covers the shape, an inner rounded rectangle is
                            // combined with the outer one using op mode 0. It is inset by min on
                            // every side, with each corner radius shrunk by min.
                            if (!b) {
                                final PathWrapper a2 = Paths.create();
                                // Inner right and bottom are measured from a zero origin. A
                                // 100-wide rect with min 6 gives an inner span of 6..94.
                                final float innerRight = m2.right - m2.left - min;
                                final float innerBottom = m2.bottom - m2.top - min;
                                final long c3 = Offsets.shrink(m2.topLeft, min);
                                final long c4 = Offsets.shrink(m2.topRight, min);
                                final long c5 = Offsets.shrink(m2.bottomLeft, min);
                                final long c6 = Offsets.shrink(m2.bottomRight, min);
                                ConstantsGroup.addRoundRect(a2, new RectData(min, min, innerRight, innerBottom, c3, c4, c6, c5));
                                a.op(a, a2, 0);
                            }
                            o2 = measureScope.onDraw(new CoroutineStep(a, 2, e3));
                        }
                    }
                    else if (o3 instanceof CircleOutline) {
                        final StrokeStyle e5 = shapedDrawable.brush;
                        // A covering stroke fills the whole area from the origin with the default
                        // style. Otherwise the circle is inset by half a stroke and stroked with
                        // width min.
                        final long topLeft = b ? 0L : packInts;
                        final long drawSize = b ? measureScope.drawState.getSize() : packInts2;
                        final ScaleSource i = b ? NoOpDefault.instance : new ScaleFunction(min);
                        o2 = measureScope.onDraw(new Stage2(e5, topLeft, drawSize, i));
                    }
                    else {
                        Checks.unreachable();
                        o2 = null;
                    }
                }
                else {
                    o2 = measureScope.onDraw(new DispatchFunction3(4));
                }
                return o2;
            }
*/
            case 3: {
                final BaseCameraActivity baseCameraActivity = (BaseCameraActivity)this.holder;
                ((androidx.activity.OnBackPressedCallback)e).getClass();
                final CameraActivityCameraView cameraActivityCameraView = (CameraActivityCameraView)baseCameraActivity;
                // The camera view is released (lifecycle owner cleared, closed, destroyed) only
                // when a photo file exists. A missing binding at that point throws.
                if (cameraActivityCameraView.photoFile != null) {
                    final com.melvelio.melvelio.databinding.ActivityCameraCameraviewBinding binding1 = cameraActivityCameraView.binding;
                    if (binding1 == null) {
                        TagMatcher.throwNotInitialized("binding");
                        throw null;
                    }
                    ((CameraView)binding1.cameraView).setLifecycleOwner(null);
                    final com.melvelio.melvelio.databinding.ActivityCameraCameraviewBinding binding2 = cameraActivityCameraView.binding;
                    if (binding2 == null) {
                        TagMatcher.throwNotInitialized("binding");
                        throw null;
                    }
                    ((CameraView)binding2.cameraView).close();
                    final com.melvelio.melvelio.databinding.ActivityCameraCameraviewBinding binding3 = cameraActivityCameraView.binding;
                    if (binding3 == null) {
                        TagMatcher.throwNotInitialized("binding");
                        throw null;
                    }
                    ((CameraView)binding3.cameraView).destroy();
                }
                final File c8 = cameraActivityCameraView.photoFile;
                // Deletes the temporary photo and clears the field before the activity finishes.
                if (c8 != null) {
                    c8.toString();
                    c8.delete();
                    cameraActivityCameraView.photoFile = null;
                }
                baseCameraActivity.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                final File file = (File)this.holder;
                ((Integer)e).getClass();
                // Rotates by 90 degrees in the EXIF metadata only and writes it back to the file.
                // The Integer argument is only type-checked.
                try {
                final ExifInterface exifInterface = new ExifInterface(file);
                exifInterface.rotate(90);
                exifInterface.saveAttributes();
                } catch (java.io.IOException ex) {
                    // (Kotlin code: the I/O error propagates to the caller unchecked)
                    throw new java.io.UncheckedIOException(ex);
                }
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 5: {
                final FactoryOwner factoryOwner = (FactoryOwner)this.holder;
                ((CallArgument)e).getClass();
                return new CreatedResult(factoryOwner.factory.create(null), null, null);
            }
*/
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 6: {
                final RequestResolver requestResolver = (RequestResolver)this.holder;
                final LookupRequest request = (LookupRequest)e;
                final RequestKind b2 = request.kind;
                final int c9 = request.style;
                final int d = request.flags;
                final Object e6 = request.key;
                // Resolves a copy of the request whose first field is null, keeping kind, style,
                // flags and key.
                final LookupRequest request2 = new LookupRequest(null, b2, c9, d, e6);
                return requestResolver.resolve(request2).getValue();
            }
*/
            case 7: {
                final GeoFence geoFence = (GeoFence)this.holder;
                // Only a true argument triggers a fetch. The same start time goes to both the
                // updater and the response callback.
                if ((boolean)e) {
                    final long currentTimeMillis2 = System.currentTimeMillis();
                    final long m3 = geoFence.spot.id;
                    final SpotUpdater spotUpdater = new SpotUpdater(geoFence, currentTimeMillis2);
                    final ApiClient k46 = TypeConverter.api();
                    final String t6 = TypeConverter.flowFor(m3);
                    final String[] o5 = {"id", "status", "validFrom", "validTo"};
                    final SpotValidityCheck responseCallback = new SpotValidityCheck(currentTimeMillis2, m3, spotUpdater);
                    // When offline, the client is notified and NoNetworkError is reported at once,
                    // with nothing queued.
                    if (!k46.isConnected()) {
                        k46.notifyOffline();
                        responseCallback.onError(new NoNetworkError());
                    }
                    else {
                        final String a3 = k46.accessToken;
                        // The flow parameter is added only when flow is non-empty. The fields
                        // parameter always lists id, status, validFrom and validTo.
                        String string = ApiUrls.baseUrl() + "spots/" + m3;
                        if (!TextUtils.isEmpty((CharSequence)t6)) {
                            final Uri.Builder buildUpon = Uri.parse(string).buildUpon();
                            buildUpon.appendQueryParameter("flow", t6);
                            string = buildUpon.toString();
                        }
                        final Uri.Builder buildUpon2 = Uri.parse(string).buildUpon();
                        buildUpon2.appendQueryParameter("fields", TextUtils.join((CharSequence)",", (Object[])o5));
                        k46.requestQueue.add(new SpotsRequest(a3, buildUpon2.toString(), null, new JsonObjectResponseHandler(3, responseCallback), new ErrorListener(k46, responseCallback, 10), k46.userAgent));
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                final GeoFenceManager geoFenceManager = (GeoFenceManager)this.holder;
                final List list = (List)e;
                final LastLocationTask e2 = geoFenceManager.pendingCallback;
                // The previous callback's generation is advanced before pendingCallback is
                // replaced, so only the newest one is held.
                if (e2 != null) {
                    ++e2.generation;
                }
                (geoFenceManager.pendingCallback = new LastLocationTask(1)).execute(new CoroutineStep(geoFenceManager, 7, list));
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 9: {
                final DailyKeyTracker tracker = (DailyKeyTracker)this.holder;
                final PendingMultiMap pendingMultiMap = (PendingMultiMap)e;
                final StringKey g4 = DailyKeyTracker.countKey;
                final Map map = pendingMultiMap.asMap();
                final Map entries = pendingMultiMap.entries;
                long n4 = 0L;
                // Keeps only entries whose Set value contains today's day key, narrowing each to
                // exactly that one key. Entries without it are removed. Non-Set values, including
                // the count, are skipped.
                for (final Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
                    if (!(entry.getValue() instanceof Set)) {
                        continue;
                    }
                    final StringKey stringKey = (StringKey)entry.getKey();
                    final Set set = (Set)entry.getValue();
                    final String d2 = tracker.dayKey(System.currentTimeMillis());
                    if (!set.contains(d2)) {
                        stringKey.getClass();
                        pendingMultiMap.checkMutable();
                        entries.remove(stringKey);
                        continue;
                    }
                    final Object[] array = { d2 };
                    final HashSet set2 = new HashSet(1);
                    final Object element = array[0];
                    Objects.requireNonNull(element);
                    if (!set2.add(element)) {
                        Checks.illegalElement(element, "duplicate element: ");
                        return null;
                    }
                    pendingMultiMap.put(stringKey, Collections.unmodifiableSet(set2));
                    n4 += 1L;
                }
                // The count key holds the number of entries kept, for example 2 of 3. When none
                // are kept the key is removed rather than set to 0.
                if (n4 == 0L) {
                    g4.getClass();
                    pendingMultiMap.checkMutable();
                    entries.remove(g4);
                }
                else {
                    pendingMultiMap.put(g4, n4);
                }
                return null;
            }
*/
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 10: {
                final StoreDelegate storeDelegate = (StoreDelegate)this.holder;
                final Context context = (Context)e;
                context.getClass();
                final String a4 = storeDelegate.name;
                final LinkedHashSet a5 = MigrationSet.items;
                a5.getClass();
                final MigrationProducer producer = new MigrationProducer(a5, null, 4);
                StoreHandler handler = new StoreHandler(3, null);
                final LinkedHashSet a6 = ScopeSet.items;
                return ResultHelper.wrap(new StoreFactory(context, a4, a6, producer, handler));
            }
*/
            case 11: {
                ((LocationTracker)this.holder).onLocation((Location)e, false);
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 12: {
                return ((ItemSource)this.holder).itemAt((Integer)e);
            }
*/
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 13: {
                ((CompletionTarget)this.holder).finish(null);
                return kotlin.Unit.INSTANCE;
            }
*/
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 14: {
                final InitParams initParams = (InitParams)this.holder;
                final int i = (int)e;
                // Joins names[i] and the element's label with ": ". An index outside either range
                // throws.
                return initParams.names[i] + ": " + initParams.elementAt(i).label();
            }
*/
            case 15: {
                final PresentMediaActivity presentMediaActivity = (PresentMediaActivity)this.holder;
                ((androidx.activity.OnBackPressedCallback)e).getClass();
                final PresentMediaParameters b3 = presentMediaActivity.parameters;
                if (b3 == null) {
                    TagMatcher.throwNotInitialized("parameters");
                    throw null;
                }
                // Only in CAPTURE_REVIEW mode is the current media file deleted before finishing.
                if (b3.mode == PresentMediaMode.CAPTURE_REVIEW) {
                    final Uri parse = Uri.parse(presentMediaActivity.getCurrentMedia().uri);
                    parse.getClass();
                    new File(TagMatcher.getFilePathFromUri(presentMediaActivity, parse)).delete();
                }
                presentMediaActivity.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 16: {
                final PushRegionsActivity pushRegionsActivity = (PushRegionsActivity)this.holder;
                final Address c10 = (Address)e;
                pushRegionsActivity.pinMarker = null;
                pushRegionsActivity.selectedAddress = c10;
                final TextView textView = (TextView)pushRegionsActivity.findViewById(R.id.report_location);
                final Address c11 = pushRegionsActivity.selectedAddress;
                String formatAddress = "";
                // Formats with flag false first and retries with true when that is empty. A null
                // address shows empty text.
                if (c11 != null) {
                    formatAddress = TagMatcher.formatAddress(c11, false, ", ");
                    if (TextUtils.isEmpty((CharSequence)formatAddress)) {
                        formatAddress = TagMatcher.formatAddress(c11, true, ", ");
                    }
                }
                textView.setText((CharSequence)formatAddress);
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 17: {
                ((ValueSink)this.holder).send(e);
                return kotlin.Unit.INSTANCE;
            }
*/
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 18: {
                final RecomposerHolder recomposerHolder = (RecomposerHolder)this.holder;
                final Throwable e3 = (Throwable)e;
                final CancellationException exception = new CancellationException("Recomposer effect job completed");
                exception.initCause(e3);
                // Both paths run under the lock. With a job, the state becomes ShuttingDown and
                // the job is cancelled with a CancellationException caused by the argument. The
                // continuation is then cleared and a completion step is attached. Without a job,
                // the cause is recorded and the state goes straight to ShutDown.
                synchronized (recomposerHolder.lock) {
                    final JobHolder d3 = recomposerHolder.job;
                    if (d3 != null) {
                        final StateHolder u = recomposerHolder.state;
                        final ShutdownState shutDown = ShutdownState.ShuttingDown;
                        u.getClass();
                        u.update(null, shutDown);
                        d3.cancel(exception);
                        recomposerHolder.workContinuation = null;
                        d3.onCompletion(new CoroutineStep(recomposerHolder, 14, e3));
                    }
                    else {
                        recomposerHolder.closeCause = exception;
                        final StateHolder u2 = recomposerHolder.state;
                        final ShutdownState shutDown2 = ShutdownState.ShutDown;
                        u2.getClass();
                        u2.update(null, shutDown2);
                    }
                }
                return kotlin.Unit.INSTANCE;
            }
*/
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 19: {
                final SlideHolder slideHolder = (SlideHolder)this.holder;
                final float floatValue = (float)e;
                final IntValueState a7 = slideHolder.offset;
                // Adds the delta to the carried fraction, clamps to [0, limit], applies only the
                // rounded whole part, and carries the rest. For example, offset 10, remainder 0.3
                // and delta 2.5 give 12.8, so offset becomes 13 and remainder -0.2.
                final float n8 = a7.getValue() + floatValue + slideHolder.remainder;
                final float l = ApiUrls.coerceIn(n8, 0.0f, slideHolder.limit.getValue());
                final boolean b4 = n8 == l;
                final float n9 = l - a7.getValue();
                final int round = Math.round(n9);
                a7.setValue(a7.getValue() + round);
                slideHolder.remainder = n9 - round;
                // An unclamped move reports the full delta. A clamped move reports only what was
                // applied; offset 98, limit 100 and delta 5 return 2.
                return b4 ? floatValue : n9;
            }
*/
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 20: {
                final OffsetTransformer transformer = (OffsetTransformer)this.holder;
                final PackedOffset offset = (PackedOffset)e;
                return new PackedOffset(transformer.transform(transformer.mode, offset.packed, transformer.orientation));
            }
*/
            case 21: {
                final SettingsActivity settingsActivity = (SettingsActivity)this.holder;
                ((CallbackHolder)e).getClass();
                // Everything below runs only when settingsActivity.u().Q(-1, 0) returns false.
                if (!settingsActivity.getSupportFragmentManager().popBackStackImmediate()) {
                    final SharedPreferences sharedPreferences = androidx.preference.PreferenceManager.getDefaultSharedPreferences((Context)settingsActivity);
                    // Every preference read here defaults to true when unset.
                    final boolean b5 = sharedPreferences.getBoolean("enable_partner_spots", true);
                    final Boolean partnerSpots = b5;
                    final boolean b6 = sharedPreferences.getBoolean("publish_jobs", true);
                    final boolean b7 = sharedPreferences.getBoolean("publish_badges", true);
                    final boolean b8 = sharedPreferences.getBoolean("abbreviate_name", true);
                    final boolean b9 = sharedPreferences.getBoolean("tracking_allowed", true);
                    final boolean b10 = sharedPreferences.getBoolean("enable_community", true);
                    final NotificationSettings fromPreferences = NotificationSettings.fromPreferences(settingsActivity, true);
                    final NotificationSettings fromPreferences2 = NotificationSettings.fromPreferences(settingsActivity, false);
                    final SpotModelFilter instance = SpotModelFilter.INSTANCE;
                    final boolean b11 = sharedPreferences.getBoolean("spotfilter_show_upcoming_spots", (boolean)SpotModelFilter.showUpcomingSetting.defaultValue);
                    // The analytics event is logged only when updateFilter reports a change.
                    if (instance.updateFilter(b11)) {
                        final Bundle bundle = new Bundle();
                        bundle.putInt("show", b11 ? 1 : 0);
                        bundle.putInt("popover", 0);
                        bundle.toString();
                        final Context e7 = TypeConverter.appContext();
                        FirebaseAnalytics.getInstance(e7).logEvent("changed_upcoming_spots_filter", bundle);
                    }
                    // The callback is told whether the stored partner setting differs from the
                    // activity's value.
                    final boolean b12 = settingsActivity.oldPartnerSpotSetting != b5;
                    final ApiClient k2 = TypeConverter.api();
                    final JsonStringWriter responseCallback2 = new JsonStringWriter(b12, settingsActivity);
                    if (!k2.isConnected()) {
                        k2.notifyOffline();
                        responseCallback2.onError(new NoNetworkError());
                    }
                    else {
                        // A JSONException is reported through the same callback as a failed
                        // request.
                        try {
                            final JSONObject jsonObject = new JSONObject();
                            jsonObject.put("publishStreetnews", b6);
                            jsonObject.put("publishBadges", b7);
                            jsonObject.put("abbreviateName", b8);
                            jsonObject.put("trackingAllowed", b9);
                            jsonObject.put("enableCommunity", b10);
                            jsonObject.put("emailNotifications", (Object)fromPreferences.toJson());
                            jsonObject.put("pushNotifications", (Object)fromPreferences2.toJson());
                            jsonObject.put("enablePartnerSpots", partnerSpots);
                            k2.requestQueue.add(new SpotsRequest(k2.accessToken, 2, ApiUrls.settingsUrl(), jsonObject, new JsonResponseHandler(18, responseCallback2), new ErrorListener(k2, responseCallback2, 21), k2.userAgent));
                        }
                        catch (JSONException ex) {
                            ex.printStackTrace();
                            responseCallback2.onError(new RequestError(ex));
                        }
                    }
                    // The refresh and finish run right after queuing, without waiting for the
                    // response.
                    GeoFenceManager.getInstance().refreshRegistration();
                    settingsActivity.finish();
                }
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 22: {
                return offer(e);
            }
*/
            case 23: {
                final SplashActivity splashActivity = (SplashActivity)this.holder;
                final Object m4 = e;
                final Intent intent = new Intent((Context)splashActivity, (Class)TourActivity.class);
                intent.putExtra("justClose", false);
                splashActivity.startActivity(intent);
                splashActivity.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 24: {
                final TaggedHolder2 taggedHolder2 = (TaggedHolder2)this.holder;
                final Object m5 = e;
                final SplashActivity splashActivity2 = (SplashActivity)taggedHolder2.tertiary;
                final Intent intent2 = new Intent((Context)splashActivity2, (Class)Melvelio.class);
                intent2.toString();
                // Notification extras are forwarded only once. After that they are passed as null
                // and the stored fields are cleared.
                intent2.putExtra("notification_intent", splashActivity2.notificationHandled ? null : splashActivity2.notificationIntent);
                intent2.putExtra("notification_tag", splashActivity2.notificationHandled ? null : splashActivity2.notificationTag);
                intent2.putExtra("notification_id", splashActivity2.notificationHandled ? null : splashActivity2.notificationId);
                splashActivity2.notificationHandled = true;
                splashActivity2.notificationIntent = null;
                splashActivity2.notificationTag = null;
                splashActivity2.notificationId = null;
                final Uri data = splashActivity2.getIntent().getData();
                // The launch data URI is passed on only when present.
                if (data != null) {
                    intent2.putExtra("uri", data);
                }
                splashActivity2.startActivity(intent2);
                splashActivity2.finish();
                return kotlin.Unit.INSTANCE;
            }
            case 25: {
                final MapFragmentHolder mapFragmentHolder = (MapFragmentHolder)this.holder;
                final LifecycleHolder lifecycleHolder = (LifecycleHolder)e;
                lifecycleHolder.getClass();
                // (tiles) the map's pins are a maps-utils ClusterManager: MapFragmentHolder.setSpots
                // clears its items, adds the filtered spots and clusters them again.
                final LifecycleHolder c14 = mapFragmentHolder.model;
                final LinkedHashMap linkedHashMap = c14.spots;
                // The filtered list is built once and cached in the model until filtered is set
                // back to null. With no filter it copies all spots in map order; otherwise
                // keepSpot decides.
                if (c14.filtered == null) {
                    if (c14.filter == null) {
                        final Collection values = linkedHashMap.values();
                        values.getClass();
                        c14.filtered = new ArrayList(values);
                    }
                    else {
                        final ArrayList n10 = new ArrayList();
                        for (final Spot purchaseItem : (Collection<Spot>)linkedHashMap.values()) {
                            if (SpotModelFilter.keepSpot(purchaseItem)) {
                                n10.add(purchaseItem);
                            }
                        }
                        c14.filtered = n10;
                    }
                }
                final ArrayList n11 = c14.filtered;
                n11.getClass();
                mapFragmentHolder.setSpots(n11);
                return kotlin.Unit.INSTANCE;
            }
            case 26: {
                final Melvelio melvelio = (Melvelio)this.holder;
                final Object m6 = e;
                melvelio.setTabsEnabled(true);
                return kotlin.Unit.INSTANCE;
            }
/* STAYS OUT (dispatchA): Compose/DataStore/measurement internals merged here (not served; no app caller)
            case 27: {
                final ComposeAction composeAction = (ComposeAction)this.holder;
                final TaggedHolder taggedHolder3 = ViewUtils.converter;
                final StateEntry entry = (StateEntry)e;
                composeAction.apply(entry.state.getValue(), ((BufferSizing)taggedHolder3.value).map(entry.target));
                return kotlin.Unit.INSTANCE;
            }
*/
            default: {
                return null; // body stays out (see comment below)
/* STAYS OUT (dispatchA): Compose semantics toggle (ToggleableState / SemanticsProperties) internals, not served
                final SettingsHolder settingsHolder = (SettingsHolder)this.holder;
                final Boolean get = ((ToggleState)(ToggleSource)e).getChecked();
                // An unknown checked state returns false and writes nothing. Otherwise the toggle
                // key is set and true is returned.
                if (get == null) {
                    return Boolean.FALSE;
                }
                final ToggleValue on = get ? ToggleValue.On : ToggleValue.Off;
                final PropertyRef[] a8 = SettingsProperties.properties;
                final SettingKey i3 = SettingsKeys.toggleKey;
                final PropertyRef propertyRef = SettingsProperties.properties[25];
                settingsHolder.set(i3, on);
                return Boolean.TRUE;
*/
            }
        }
    }
}
