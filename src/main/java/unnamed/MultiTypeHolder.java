package unnamed;

import com.android.volley.VolleyError;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.LinearGradient;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.Xml;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.facebook.common.time.RealtimeSinceBootClock;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.melvelio.melvelio.ui.BarcodeCaptureActivity;
import com.melvelio.melvelio.ui.UserFeedbackActivity;
import com.melvelio.melvelio.ui.views.GraphicOverlay;

import java.io.File;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Executors;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One holder serves several unrelated roles picked by kind, which the constructor sets. primary,
 * secondary and weight change meaning per role, and each method casts them for one role only, so
 * calling it on another kind fails on a cast.
 */
public final class MultiTypeHolder implements com.melvelio.melvelio.util.ApiCallback {
    public final int kind;
    public Object primary;
    public Object secondary;
    public int weight;

    /**
     * Kind 0 holds a change list, a weight and the motion event that caused them.
     */
/* STAYS OUT (dispC): Compose pointer changes, appcompat AppCompatImageHelper/TintInfo, gradient ColorStateList inflater, Fresco/soloader, OkHttp StatusLine, Compose slot tables (kinds 0-10); no app caller
    public MultiTypeHolder(ArrayList arrayList, int i, MotionEvent motionEvent) {
        this.kind = 0;
        this.primary = arrayList;
        this.weight = i;
        this.secondary = motionEvent;
        // An empty change list never yields an instance.
        if (arrayList.isEmpty()) {
            Preconditions3.fail("changes cannot be empty");
            throw null;
        }
    }

    public static MultiTypeHolder parseComplexColor(Resources resources, int resId, Resources.Theme theme)
            throws IOException, XmlPullParserException {
        XmlPullParser xml = resources.getXml(resId);
        AttributeSet attrs = Xml.asAttributeSet(xml);
        // Skips everything before the first start tag (2). Reaching end of document (1) first
        // means there is no root element, and that throws.
        while (true) {
            int next = xml.next();
            if (next == 2 || next == 1) {
                if (next != 2) {
                    throw new XmlPullParserException("No start tag found");
                }
                String name = xml.getName();
                // Null check on the tag name.
                name.getClass();
                if (!name.equals("gradient")) {
                    if (name.equals("selector")) {
                        ColorStateList stateList = ColorStateListParser.parse(resources, xml, attrs, theme);
                        // A selector keeps only its ColorStateList, and its default color is
                        // stored as weight.
                        return new MultiTypeHolder(null, stateList, stateList.getDefaultColor());
                    }
                    throw new XmlPullParserException(xml.getPositionDescription() + ": unsupported complex color tag " + name);
                }
                String tagName = xml.getName();
                if (!tagName.equals("gradient")) {
                    throw new XmlPullParserException(xml.getPositionDescription() + ": invalid gradient color tag " + tagName);
                }
                TypedArray gradientAttrs = Checks2.obtainAttributes(resources, theme, attrs, GradientStyleables.GRADIENT_COLOR);
                float radius = 0.0f;
                // Each attribute is read only when it is written in the android namespace, so an
                // absent one stays 0 instead of taking a styled or themed value.
                float startX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startX") != null ? gradientAttrs.getFloat(8, 0.0f) : 0.0f;
                float startY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startY") != null ? gradientAttrs.getFloat(9, 0.0f) : 0.0f;
                float endX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endX") != null ? gradientAttrs.getFloat(10, 0.0f) : 0.0f;
                float endY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endY") != null ? gradientAttrs.getFloat(11, 0.0f) : 0.0f;
                float centerX = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerX") != null ? gradientAttrs.getFloat(3, 0.0f) : 0.0f;
                float centerY = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerY") != null ? gradientAttrs.getFloat(4, 0.0f) : 0.0f;
                int type = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "type") != null
                        ? gradientAttrs.getInt(2, 0) : 0;
                int startColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "startColor") != null
                        ? gradientAttrs.getColor(0, 0) : 0;
                // Kept separately so a three-color gradient is built only when centerColor is
                // written, even if that color resolves to 0.
                boolean hasCenterColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null;
                int centerColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "centerColor") != null
                        ? gradientAttrs.getColor(7, 0) : 0;
                int endColor = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "endColor") != null
                        ? gradientAttrs.getColor(1, 0) : 0;
                int tileModeValue = xml.getAttributeValue("http://schemas.android.com/apk/res/android", "tileMode") != null
                        ? gradientAttrs.getInt(6, 0) : 0;
                if (xml.getAttributeValue("http://schemas.android.com/apk/res/android", "gradientRadius") != null) {
                    radius = gradientAttrs.getFloat(5, 0.0f);
                }
                float gradientRadius = radius;
                // Recycled before the item loop, which obtains its own array for each item.
                gradientAttrs.recycle();
                // Items are expected one level below the gradient tag.
                int depth = xml.getDepth() + 1;
                ArrayList offsets = new ArrayList(20);
                ArrayList colors = new ArrayList(20);
                while (true) {
                    int nextItem = xml.next();
                    if (nextItem != 1) {
                        int itemDepth = xml.getDepth();
                        // An end tag above item depth closes the gradient; end of document also
                        // stops the loop.
                        if (itemDepth < depth && nextItem == 3) {
                            break;
                        }
                        // Tags other than item, and anything nested deeper, are skipped.
                        if (nextItem == 2 && itemDepth <= depth && xml.getName().equals("item")) {
                            TypedArray itemAttrs = Checks2.obtainAttributes(resources, theme, attrs, GradientStyleables.GRADIENT_COLOR_ITEM);
                            boolean hasColor = itemAttrs.hasValue(0);
                            boolean hasOffset = itemAttrs.hasValue(1);
                            // An item must carry both color and offset. One missing either aborts
                            // the whole parse.
                            if (hasColor && hasOffset) {
                                int itemColor = itemAttrs.getColor(0, 0);
                                float itemOffset = itemAttrs.getFloat(1, 0.0f);
                                itemAttrs.recycle();
                                colors.add(itemColor);
                                offsets.add(itemOffset);
                            } else {
                                throw new XmlPullParserException(xml.getPositionDescription() + ": <item> tag requires a 'color' attribute and a 'offset' attribute!");
                            }
                        }
                    } else {
                        break;
                    }
                }
                Shader shader = null;
                // Any item list replaces startColor, centerColor and endColor entirely.
                GradientStops stops = colors.size() > 0 ? new GradientStops(colors, offsets) : null;
                if (stops == null) {
                    stops = hasCenterColor ? new GradientStops(startColor, centerColor, endColor) : new GradientStops(startColor, endColor);
                }
                // type 1 is radial, 2 is sweep and any other value is linear. tileMode 1 repeats,
                // 2 mirrors and anything else clamps; sweep ignores it.
                if (type != 1) {
                    if (type != 2) {
                        LinearGradient.TileMode tileMode = Shader.TileMode.CLAMP;
                        if (tileModeValue == 1) {
                            tileMode = Shader.TileMode.REPEAT;
                        } else if (tileModeValue == 2) {
                            tileMode = Shader.TileMode.MIRROR;
                        }
                        shader = new LinearGradient(startX, startY, endX, endY, stops.colors, stops.offsets, tileMode);
                    } else {
                        shader = new SweepGradient(centerX, centerY, stops.colors, stops.offsets);
                    }
                } else if (gradientRadius > 0.0f) {
                    Shader.TileMode radialTileMode = Shader.TileMode.CLAMP;
                    if (tileModeValue == 1) {
                        radialTileMode = Shader.TileMode.REPEAT;
                    } else if (tileModeValue == 2) {
                        radialTileMode = Shader.TileMode.MIRROR;
                    }
                    shader = new RadialGradient(centerX, centerY, gradientRadius, stops.colors, stops.offsets, radialTileMode);
                } else {
                    throw new XmlPullParserException("<gradient> tag requires 'gradientRadius' attribute with radial type");
                }
                // A gradient result carries no ColorStateList and weight 0.
                return new MultiTypeHolder(shader, null, 0);
            }
        }
    }

*/
    /**
     * Fills defaults for addEntry. Bit 32 of i3 replaces i2 with -1, which skips parent linking,
     * and the parent search always starts at the previous entry.
     */
/* STAYS OUT (dispC): Compose pointer changes, appcompat AppCompatImageHelper/TintInfo, gradient ColorStateList inflater, Fresco/soloader, OkHttp StatusLine, Compose slot tables (kinds 0-10); no app caller
    public static void addEntryWithDefaults(
            MultiTypeHolder multiTypeHolder,
            int droppedCount,
            int valueArrayOffset,
            int payloadArrayLength,
            int stateFlags,
            int i,
            int i2,
            boolean z,
            boolean z2,
            boolean z3,
            int i3) {
        int packed = (i3 & 32) != 0 ? -1 : i2;
        multiTypeHolder.addEntry(
                droppedCount,
                valueArrayOffset,
                payloadArrayLength,
                stateFlags,
                i,
                packed,
                z,
                z2,
                z3,
                -1);
    }

*/
    /**
     * Applies the TintInfo in secondary to the view's drawable using its current state. With no
     * drawable or no TintInfo nothing is tinted; the kind 1 constructor leaves secondary null.
     */
/* STAYS OUT (dispC): Compose pointer changes, appcompat AppCompatImageHelper/TintInfo, gradient ColorStateList inflater, Fresco/soloader, OkHttp StatusLine, Compose slot tables (kinds 0-10); no app caller
    public void applyTint() {
        Object obj = this.primary;
        ImageView imageView = (ImageView) obj;
        Drawable drawable = imageView.getDrawable();
        if (drawable != null) {
            Property7.fixDrawable(drawable);
        }
        if (drawable != null) {
            Object tint = this.secondary;
            if (((TintInfo) tint) != null) {
                TintHelper.tintDrawable(drawable, (TintInfo) tint, imageView.getDrawableState());
            }
        }
    }
*/

    /**
     * Clears the pending request, marks the feedback submitted and refreshes the submit state. A
     * weight above 75 also logs app_review_immediately and asks for a review through the activity
     * in primary.
     */
    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
        ((UserFeedbackActivity) this.secondary).request = null;
        ((UserFeedbackActivity) this.secondary).spotFeedbackSubmitted = true;
        ((UserFeedbackActivity) this.secondary).updateSubmitState();
        if (this.weight > 75) {
            UserFeedbackActivity activity = (UserFeedbackActivity) this.primary;
            int unused = AppReviewManager.suppressed;
            FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("app_review_immediately", null);
            AppReviewManager.requestReview(activity);
        }
    }

    /**
     * The request is cleared so another can be sent; spotFeedbackSubmitted keeps its value.
     */
    @Override
    public void onError(VolleyError volleyError) {
        ((UserFeedbackActivity) this.secondary).request = null;
        ((UserFeedbackActivity) this.secondary).updateSubmitState();
    }

    /**
     * Returns a connection only for a 2xx code, and the caller then owns it and must disconnect
     * it. Codes 300-303, 307 and 308 are followed through Location; any other code disconnects and
     * throws IOException. Returns null for a malformed uri, a missing Location, too many hops or a
     * redirect that keeps the scheme.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public HttpURLConnection openConnectionFollowingRedirects(Uri uri, int redirectLimit) throws IOException {
        Uri defaultUri = UriDefaults.DEFAULT_URI;
        URL location = null;
        if (uri != null) {
            try {
                String spec = uri.toString();
                location = new URL(spec);
            } catch (MalformedURLException e) {
                Checks.logThrowable(e);
                return null;
            }
        }
        HttpURLConnection httpResponse = (HttpURLConnection) location.openConnection();
        // weight is the connect timeout in milliseconds, and 0 means no timeout.
        httpResponse.setConnectTimeout(this.weight);
        int responseCode = httpResponse.getResponseCode();
        if (responseCode >= 200 && responseCode < 300) {
            return httpResponse;
        }
        if (responseCode != 307 && responseCode != 308) {
            switch (responseCode) {
                case 300:
                case 301:
                case 302:
                case 303:
                    break;
                default:
                    httpResponse.disconnect();
                    throw new IOException(String.format("Image URL %s returned HTTP code %d", uri.toString(), Integer.valueOf(responseCode)));
            }
        }
        String headerField = httpResponse.getHeaderField("Location");
        // Disconnected before recursing so each hop releases its connection.
        httpResponse.disconnect();
        Uri redirectUri = headerField == null ? null : Uri.parse(headerField);
        String scheme = uri.getScheme();
        // HttpURLConnection follows same-protocol redirects by itself by default, so only a scheme
        // change, such as http to https, is followed here. Each hop costs one from redirectLimit,
        // so 2 allows two such hops.
        if (redirectLimit > 0 && redirectUri != null && !ViewUtils.equalsNullable(redirectUri.getScheme(), scheme)) {
            return openConnectionFollowingRedirects(redirectUri, redirectLimit - 1);
        }
        if (redirectLimit == 0) {
            Locale.getDefault();
            Checks.logMessage("URL " + uri.toString() + " follows too many redirects");
        } else {
            Checks.logMessage(String.format(Locale.getDefault(), "URL %s returned %d without a valid redirect", uri.toString(), responseCode));
        }
        return null;
    }

*/
    /**
     * Kind 3 keeps an insertion-ordered LinkedHashMap in secondary and the summed
     * TaskHolder.sizeOf of its values in weight. All map access is synchronized on this holder.
     */
    public synchronized Object getCached(Object obj) {
        return ((LinkedHashMap) this.secondary).get(obj);
    }

    /**
     * Kind 4: when the APK file exists and the builder lists its path, context-bound processors
     * are rebound in place and true is returned. Otherwise it returns true only if versionCode
     * changed since construction.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    @Override
    public boolean loadNativeLibrary(UnsatisfiedLinkError unsatisfiedLinkError, StrictPolicyProcessor[] processors) {
        AlertBuilder alertBuilder = (AlertBuilder) this.secondary;
        Context context = (Context) this.primary;
        String str = context.getApplicationInfo().sourceDir;
        if (new File(str).exists() && alertBuilder.containsPath(str)) {
            for (int i = 0; i < processors.length; i++) {
                if (processors[i] instanceof ContextBoundProcessor) {
                    processors[i] = ((ContextBoundProcessor) processors[i]).withContext(context);
                }
            }
            return true;
        } else {
            int currentVersion;
            synchronized (alertBuilder) {
                currentVersion = alertBuilder.versionCode;
            }
            if (this.weight == currentVersion) {
                return false;
            }
            return true;
        }
    }

    public synchronized int entryCount() {
        return ((LinkedHashMap) this.secondary).size();
    }

*/
    /**
     * Returns the oldest key by insertion. put2 re-inserts, so a replaced key counts as newest.
     */
    public synchronized Object firstKey() {
        return ((LinkedHashMap) this.secondary).isEmpty() ? null : ((LinkedHashMap) this.secondary).keySet().iterator().next();
    }

    /**
     * Kind 6 prints weight+1 elements, since weight is the last used position. The output starts
     * with "$" and adds ".name" for a named element, "[3]" for a list index and "['key']" for
     * other objects.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public String buildPath() {
        StringBuilder sb = new StringBuilder("$");
        int count = this.weight + 1;
        int index = 0;
        while (index < count) {
            Object obj = ((Object[]) this.primary)[index];
            if (obj instanceof ElementDescriptor) {
                ElementDescriptor descriptor = (ElementDescriptor) obj;
                if (CommonUtils.equalsNullSafe(descriptor.getKind(), ElementKinds.LIST)) {
                    // -1 means no list index yet, and nothing is printed.
                    if (((int[]) this.secondary)[index] != -1) {
                        sb.append("[");
                        sb.append(((int[]) this.secondary)[index]);
                        sb.append("]");
                    }
                } else {
                    int[] indices = (int[]) this.secondary;
                    // A negative index prints nothing.
                    if (indices[index] >= 0) {
                        sb.append(".");
                        sb.append(descriptor.getElementName(indices[index]));
                    }
                }
            } else if (obj != PathMarker.TOMBSTONE) {
                sb.append("['");
                sb.append(obj);
                sb.append("']");
            }
            index++;
        }
        return sb.toString();
    }

    public synchronized int getWeight() {
        return this.weight;
    }

*/
    /**
     * Appends one three-long entry at weight and links it to its nearest earlier parent.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public void addEntry(
            int entryId,
            int leftValue,
            int rightValue,
            int appendedLength,
            int inlineFlag,
            int hits,
            boolean unloadRestricted,
            boolean loadRestricted,
            boolean nativeLookupAllowed,
            int maxCandidateAttempts) {
        long[] current = (long[]) this.primary;
        int start = this.weight;
        int end = start + 3;
        this.weight = end;
        // Grows to double or to end, whichever is larger, once end reaches capacity. secondary
        // grows with it so its length always matches primary's.
        if (current.length <= end) {
            int max = Math.max(current.length * 2, end);
            this.primary = Arrays.copyOf(current, max);
            this.secondary = Arrays.copyOf((long[]) this.secondary, max);
        }
        // Each entry takes three longs: two packed int pairs and a word holding flags, parent and id.
        long[] entries = (long[]) this.primary;
        entries[start] = (rightValue & 0xffffffffL) | (((long) leftValue) << 32);
        entries[start + 1] = (inlineFlag & 0xffffffffL) | (((long) appendedLength) << 32);
        // Bit 63 holds nativeLookupAllowed, 62 loadRestricted and 61 unloadRestricted, and bit 60
        // is always set. Bits 50-59 hold the child span, starting at 0, bits 25-49 the parent id
        // from hits and bits 0-24 the entry id. Ids keep only their low 25 bits, so values of 2^25
        // or more alias.
        long header = (((long) (nativeLookupAllowed ? 1 : 0)) << 63) | (((long) (loadRestricted ? 1 : 0)) << 62) | (((long) (unloadRestricted ? 1 : 0)) << 61) | 1152921504606846976L | (((long) Math.min(0, 1023)) << 50);
        int maskedHits = hits & 33554431;
        entries[start + 2] = header | (((long) maskedHits) << 25) | (entryId & 33554431);
        // A negative hits means no parent.
        if (hits >= 0) {
            // -1 starts at the previous entry. The scan walks backwards in steps of 3 and stops at
            // the nearest entry whose id matches.
            if (maxCandidateAttempts == -1) {
                maxCandidateAttempts = start - 3;
            }
            int candidate = maxCandidateAttempts;
            while (candidate >= 0) {
                long flags = entries[candidate + 2];
                // Example: a parent at 6 and a new entry at 15 give a span of (15-6)/3 = 3. Later
                // children overwrite it, and the span is capped at 1023.
                if ((((int) flags) & 33554431) == maskedHits) {
                    int unused = EntryPacking.marker;
                    // Record in the parent how many entries away its children end.
                    entries[candidate + 2] = (((long) Math.min((start - candidate) / 3, 1023)) << 50) | (flags & 0xf003ffffffffffffL);
                    return;
                }
                candidate -= 3;
            }
        }
    }

*/
    /**
     * True only for a selector color whose ColorStateList is stateful; a gradient always reports
     * false.
     */
    public boolean hasStatefulColor() {
        boolean stateful;
        if (((Shader) this.primary) == null) {
            ColorStateList colorStateList = (ColorStateList) this.secondary;
            if (colorStateList != null && colorStateList.isStateful()) {
                stateful = true;
                return stateful;
            }
        }
        stateful = false;
        return stateful;
    }

    /**
     * Kind 1: a drawable from index 1 is loaded only when the view has none yet. Tint list (2) and
     * mode (3) are set only when present, and the attributes are recycled even if a step throws.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public void loadAttributes(AttributeSet attributeSet, int i) {
        Object obj = this.primary;
        ImageView imageView = (ImageView) obj;
        StyledAttributes styled = StyledAttributes.obtain(imageView.getContext(), attributeSet, AppStyleables.IMAGE_VIEW, i);
        TypedArray typedArray = (TypedArray) styled.secondary;
        ViewAttributes.saveAttributeData(imageView, imageView.getContext(), AppStyleables.IMAGE_VIEW, attributeSet, (TypedArray) styled.secondary, i);
        try {
            Drawable drawable = imageView.getDrawable();
            if (drawable == null) {
                int resourceId = typedArray.getResourceId(1, -1);
                if (resourceId != -1 && (drawable = DrawableLoader.load(imageView.getContext(), resourceId)) != null) {
                    imageView.setImageDrawable(drawable);
                }
            }
            if (drawable != null) {
                Property7.fixDrawable(drawable);
            }
            if (typedArray.hasValue(2)) {
                imageView.setImageTintList(styled.resolveColorStateList(2));
            }
            if (typedArray.hasValue(3)) {
                imageView.setImageTintMode(Property7.parseTintMode(typedArray.getInt(3, -1), null));
            }
        } finally {
            styled.recycle2();
        }
    }

*/
    /**
     * Replacing a key first subtracts the old value's size so weight never counts it twice, and
     * the key moves to the end of insertion order.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public synchronized void put2(Object obj, CachedValue value) {
        Object remove = ((LinkedHashMap) this.secondary).remove(obj);
        this.weight -= remove == null ? 0 : ((TaskHolder) this.primary).sizeOf(remove);
        ((LinkedHashMap) this.secondary).put(obj, value);
        this.weight += ((TaskHolder) this.primary).sizeOf(value);
    }

*/
    /**
     * Per frame, new ids get a graphic and ids absent this frame lose theirs and count a missed
     * frame. Ids missed weight times or more are dropped; kept ones reuse their graphic when the
     * id returns.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public void updateOverlays(TaggedHolder taggedHolder) {
        MultiTypeHolder multiTypeHolder = this;
        TaggedHolder taggedHolder2 = taggedHolder;
        SparseArray tracked = (SparseArray) multiTypeHolder.secondary;
        SparseArray detected = (SparseArray) taggedHolder2.target;
        int i = 0;
        while (i < detected.size()) {
            int keyAt = detected.keyAt(i);
            Object valueAt = detected.valueAt(i);
            if (tracked.get(keyAt) == null) {
                TrackedItem item = new TrackedItem();
                item.missedFrames = 0;
                Query query = (Query) multiTypeHolder.primary;
                query.getClass();
                BarcodeResult barcode = (BarcodeResult) valueAt;
                GraphicOverlay graphicOverlay = (GraphicOverlay) query.first;
                BarcodeGraphic graphic = new BarcodeGraphic(graphicOverlay);
                Object shared = Query.SHARED;
                BarcodeCaptureActivity activity = (BarcodeCaptureActivity) query.second;
                Query holder = new Query(15, false);
                holder.first = graphicOverlay;
                holder.second = graphic;
                item.graphicHolder = holder;
                // The graphic is shown before the activity updates its current barcode.
                graphicOverlay.addGraphic(graphic);
                graphic.barcode = barcode;
                graphic.overlay.postInvalidate();
                activity.updateCurrentBarcode();
                tracked.append(keyAt, item);
            }
            i++;
            multiTypeHolder = this;
        }
        // Removals are collected and done after the loop, since deleting from the SparseArray
        // while indexing it would skip entries.
        HashSet hashSet = new HashSet();
        for (int i2 = 0; i2 < tracked.size(); i2++) {
            int keyAt2 = tracked.keyAt(i2);
            if (detected.get(keyAt2) == null) {
                TrackedItem missing = (TrackedItem) tracked.valueAt(i2);
                int missed = missing.missedFrames + 1;
                missing.missedFrames = missed;
                // With weight 1 or less an id is dropped on its first missed frame.
                if (missed >= multiTypeHolder.weight) {
                    Query expired = missing.graphicHolder;
                    ((GraphicOverlay) expired.first).removeGraphic((BarcodeGraphic) expired.second);
                    hashSet.add(Integer.valueOf(keyAt2));
                } else {
                    Query hidden = missing.graphicHolder;
                    ((GraphicOverlay) hidden.first).removeGraphic((BarcodeGraphic) hidden.second);
                }
            }
        }
        Iterator it = hashSet.iterator();
        while (it.hasNext()) {
            tracked.delete(((Integer) it.next()).intValue());
        }
        int i4 = 0;
        // Every detected id is in tracked after the first loop, so get never returns null here.
        while (i4 < detected.size()) {
            int keyAt3 = detected.keyAt(i4);
            Object valueAt2 = detected.valueAt(i4);
            TrackedItem present = (TrackedItem) tracked.get(keyAt3);
            present.missedFrames = i;
            Query shown = present.graphicHolder;
            shown.getClass();
            BarcodeResult currentBarcode = (BarcodeResult) valueAt2;
            GraphicOverlay graphicOverlay2 = (GraphicOverlay) shown.first;
            BarcodeGraphic currentGraphic = (BarcodeGraphic) shown.second;
            graphicOverlay2.addGraphic(currentGraphic);
            currentGraphic.barcode = currentBarcode;
            currentGraphic.overlay.postInvalidate();
            i4++;
            i = 0;
        }
    }

    public synchronized Object remove2(Object obj) {
        Object remove;
        remove = ((LinkedHashMap) this.secondary).remove(obj);
        this.weight -= remove == null ? 0 : ((TaskHolder) this.primary).sizeOf(remove);
        return remove;
    }

*/
    /**
     * Removes every entry whose CacheKey matches the consumer's uri, going through the iterator,
     * and returns the removed values in insertion order.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public synchronized ArrayList removeMatching(FileConsumer fileConsumer) {
        ArrayList arrayList;
        arrayList = new ArrayList();
        Iterator it = ((LinkedHashMap) this.secondary).entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Uri uri = (Uri) fileConsumer.uri;
            CacheKey key = (CacheKey) entry.getKey();
            uri.getClass();
            key.getClass();
            if (key.matches(uri)) {
                arrayList.add(entry.getValue());
                this.weight -= entry.getValue() == null ? 0 : ((TaskHolder) this.primary).sizeOf(entry.getValue());
                it.remove();
            }
        }
        return arrayList;
    }

*/
    /**
     * Shifts the packed pairs of every descendant of the entry in request: high halves by
     * referenceIndexShift and low halves by slotIndexOffset, wrapping as int. request follows the
     * header layout, with bits 25-49 giving where the scan starts.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public void shiftOffsets(int referenceIndexShift, int slotIndexOffset, long request) {
        long[] entries = (long[]) this.primary;
        long[] stack = (long[]) this.secondary;
        stack[0] = request;
        int top = 1;
        // Walks the children of each pending entry with an explicit stack and shifts their packed pairs.
        while (top > 0) {
            top--;
            long pending = stack[top];
            int parentId = ((int) pending) & 33554431;
            int index = ((int) (pending >> 25)) & 33554431;
            int limit = ((int) (pending >> 50)) & 1023;
            // Span 1023 is the cap, so the scan runs to the table end. Otherwise it covers span
            // entries: index 9 with span 2 scans 9 and 12.
            if (limit == 1023) {
                limit = this.weight;
            } else {
                limit = (limit * 3) + index;
            }
            if (index >= 0) {
                while (index < entries.length - 2 && index < limit) {
                    long flags = entries[index + 2];
                    if ((((int) (flags >> 25)) & 33554431) == parentId) {
                        long first = entries[index];
                        long second = entries[index + 1];
                        entries[index] = (((long) (((int) (first >> 32)) + referenceIndexShift)) << 32) | (((long) (((int) first) + slotIndexOffset)) & 0xffffffffL);
                        entries[index + 1] = (((long) (((int) (second >> 32)) + referenceIndexShift)) << 32) | (((long) (((int) second) + slotIndexOffset)) & 0xffffffffL);
                        // Copies bit 63 into bit 60.
                        entries[index + 2] = (((flags >> 63) & 1L) << 60) | flags;
                        // A child with its own span is pushed with its id as parent id and its
                        // next slot as start, so the walk covers the whole subtree.
                        if ((((int) (flags >> 50)) & 1023) > 0) {
                            int unused = EntryPacking.marker;
                            stack[top] = (~0x3fffffe000000L & flags) | (((long) ((index + 3) & 33554431)) << 25);
                            top++;
                        }
                    }
                    index += 3;
                }
            } else {
                return;
            }
        }
    }

    @Override
    public String toString() {
        // Kind 10 prints a status line such as "HTTP/1.1 200 OK". Any version other than HTTP_1_0
        // prints as 1.1.
        switch (this.kind) {
            case 6:
                return buildPath();
            case 10:
                StringBuilder sb = new StringBuilder();
                if (((HttpVersion) this.primary) == HttpVersion.HTTP_1_0) {
                    sb.append("HTTP/1.0");
                } else {
                    sb.append("HTTP/1.1");
                }
                return sb.append(' ').append(this.weight).append(' ').append((String) this.secondary).toString();
            default:
                return super.toString();
        }
    }

*/
    /**
     * Linear scan for the first entry whose id equals the low 25 bits of leftValue. It reports
     * both pairs, high half first, and does nothing when no entry matches.
     */
/* STAYS OUT (dispC): same library roles (kinds 0-10); no app caller
    public void findEntry(int leftValue, RectReceiver receiver) {
        int id = leftValue & 33554431;
        long[] entries = (long[]) this.primary;
        int count = this.weight;
        int index = 0;
        while (index < entries.length - 2 && index < count) {
            if ((((int) entries[index + 2]) & 33554431) == id) {
                long first = entries[index];
                long second = entries[index + 1];
                receiver.onRect((int) (first >> 32), (int) first, (int) (second >> 32), (int) second);
                return;
            }
            index += 3;
        }
    }

    public MultiTypeHolder(HttpVersion httpVersion, int i, String str) {
        super();
        this.kind = 10;
        this.primary = httpVersion;
        this.weight = i;
        this.secondary = str;
    }
*/

    /**
     * Leaves every other field unset.
     */
    public MultiTypeHolder(int kind, byte unused) {
        this.kind = kind;
    }

    /**
     * versionCode is read under the builder's lock and kept for later comparison in
     * loadNativeLibrary.
     */
/* STAYS OUT (dispC): soloader/Fresco/appcompat roles (kinds 1-5); no app caller
    public MultiTypeHolder(Context context, AlertBuilder configuration) {
        this.kind = 4;
        this.primary = context;
        this.secondary = configuration;
        int versionCode;
        synchronized (configuration) {
            versionCode = configuration.versionCode;
        }
        this.weight = versionCode;
    }

*/
    /**
     * Starts as an empty cache with weight 0.
     */
    public MultiTypeHolder(TaskHolder taskHolder) {
        this.kind = 3;
        this.secondary = new LinkedHashMap();
        this.weight = 0;
        this.primary = taskHolder;
    }

    public MultiTypeHolder(ImageView imageView) {
        super();
        this.kind = 1;
        this.weight = 0;
        this.primary = imageView;
    }

    public MultiTypeHolder(Shader shader, ColorStateList colorStateList, int defaultColor) {
        super();
        this.kind = 2;
        this.primary = shader;
        this.secondary = colorStateList;
        this.weight = defaultColor;
    }

    /**
     * Kind 5 holds a three-thread pool and the boot-time clock; weight is stored unchanged.
     */
    public MultiTypeHolder(int weight) {
        super();
        this.kind = 5;
        this.secondary = RealtimeSinceBootClock.get();
        this.weight = weight;
        this.primary = Executors.newFixedThreadPool(3);
    }

    /**
     * Kind 11: secondary receives the request state updates, and primary is used for the review
     * request.
     */
    public MultiTypeHolder(UserFeedbackActivity userFeedbackActivity, int submittingText, UserFeedbackActivity userFeedbackActivity2) {
        this.kind = 11;
        this.secondary = userFeedbackActivity;
        this.weight = submittingText;
        this.primary = userFeedbackActivity2;
    }
}
