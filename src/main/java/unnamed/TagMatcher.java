package unnamed;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Currency;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TagMatcher {

/* STAYS OUT (dispC): Guava AbstractFuture AtomicHelper callbacks (abstract, no subclass); no app caller
    public abstract void onPairEvent(Waiter event1, Waiter event2);

    public abstract void onThreadEvent(Waiter event, Thread thread);

    public abstract List buildRequestList(String name, List inputs);

    public abstract boolean onTripleResult(AtomicTarget target, Node first, Node second);

    public abstract boolean onObjectPairResult(AtomicTarget target, Object first, Object second);

    public abstract boolean onObjectPairCheck(AtomicTarget target, Waiter first, Waiter second);
*/

/* STAYS OUT (dispC): volley stream reading, Facebook SDK click-frame and string helpers; no app caller
    public static byte[] readStreamToBytes(InputStream inputStream, int estimatedSize, ByteArrayPool pool) throws IOException {
        PooledByteArrayOutputStream byteArrayOutputStream = new PooledByteArrayOutputStream(pool, estimatedSize);
        byte[] buffer = null;

        // Reads in 1024-byte chunks. The finally block closes the stream, returns the pooled
        // buffer and closes the output on success and on failure alike. A failed close is only
        // logged.
        try {
            buffer = pool.getBuffer(1024);
            while (true) {
                int bytesRead = inputStream.read(buffer);
                if (bytesRead == -1) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, bytesRead);
            }
            return byteArrayOutputStream.toByteArray();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                Logger4.log("Error occurred when closing InputStream");
            }
            pool.returnBuffer(buffer);
            byteArrayOutputStream.close();
        }
    }

    public static final boolean isFacebookFrame(StackTraceElement stackTraceElement) {
        String className = stackTraceElement.getClassName();

        return Strings2.startsWith(className, "com.facebook", false) || Strings2.startsWith(className, "com.meta", false);
    }

    public static final boolean hasFacebookClickFrame(Thread thread) {
        StackTraceElement[] stackTrace = thread.getStackTrace();

        if (stackTrace != null) {


            for (StackTraceElement stackTraceElement : stackTrace) {
                if (!isFacebookFrame(stackTraceElement)) {
                    continue;
                }

                // Returns true at the first com.facebook or com.meta frame outside the codeless
                // and suggestedevents packages. Frames inside those packages count only if their
                // method name doesn't start with onClick, onItemClick or onTouch. Frames from
                // other classes are ignored, and a null trace yields false.
                if (!Strings2.startsWith(stackTraceElement.getClassName(), "com.facebook.appevents.codeless", false) && !Strings2.startsWith(stackTraceElement.getClassName(), "com.facebook.appevents.suggestedevents", false)) {
                    return true;
                }

                if (!Strings2.startsWith(stackTraceElement.getMethodName(), "onClick", false) && !Strings2.startsWith(stackTraceElement.getMethodName(), "onItemClick", false) && !Strings2.startsWith(stackTraceElement.getMethodName(), "onTouch", false)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static String interleaveStrings(String primaryA, String primaryB) {
        // Requires primaryA to be as long as primaryB or one longer. "ace" and "bd" give "abcde".
        if (primaryA.length() - primaryB.length() < 0 || primaryA.length() - primaryB.length() > 1) {
            Preconditions3.throwIllegalArgument("Invalid input received");

            return null;
        } else {
            StringBuilder combined = new StringBuilder(primaryA.length() + primaryB.length());

            for (int i = 0; i < primaryA.length(); i++) {
                combined.append(primaryA.charAt(i));

                if (primaryB.length() > i) {
                    combined.append(primaryB.charAt(i));
                }
            }

            return combined.toString();
        }
    }
*/

    public static final Object lock = new Object();

/* STAYS OUT (dispC): kotlinx.coroutines continuation wrapper; no app caller
    public static final ValueFlow createCoroutineWrapper(ValueMapper completion) {
        return new ContinuationAdapter(completion);
    }
*/

    public static final Bitmap createPinBitmap(boolean selected, boolean isCurrent, boolean isNext) {
        // Argument order maps selected to isScheduled, isCurrent to isFutureEvent and isNext to
        // isRegional.
        LayerDrawable layerDrawable = buildPinDrawable(1, selected, isCurrent, isNext);

        return drawToBitmap(layerDrawable);
    }

    public static final LayerDrawable buildPinDrawable(int pinIndex, boolean isScheduled, boolean isFutureEvent, boolean isRegional) {
        // Checks run in a fixed order. Future beats regional, and regional beats the index switch.
        // Cases 3 and 4 pick the regional and reportable pins, and any other case falls back to
        // the scheduled or default pin.
        if (pinIndex == 0) {
            throw null;
        } else if (isFutureEvent) {
            return createFuturePinDrawable();
        } else {


            if (isRegional) {
                return createLayerDrawable(new Integer[]{Integer.valueOf(R.drawable.pinbackground), Integer.valueOf(R.drawable.pinhole), Integer.valueOf(R.drawable.pininprogressbackground), Integer.valueOf(R.drawable.pininprogressforeground)}, new Integer[]{isScheduled ? ThemeColors.primaryColor() : ThemeColors.secondaryColor(), Integer.valueOf(Color.WHITE), ThemeColors.primaryColor(), ThemeColors.secondaryColor()});
            } else {


                switch (EnumUtils.ordinal(pinIndex)) {
                    case 3:
                        return createLayerDrawable(new Integer[]{Integer.valueOf(R.drawable.pinregional)}, new Integer[]{ThemeColors.regionalColor()});
                    case 4:
                        return createReportablePinDrawable();
                    default:
                        return isScheduled ? createLayerDrawable(new Integer[]{Integer.valueOf(R.drawable.pinbackground), Integer.valueOf(R.drawable.pinhole), Integer.valueOf(R.drawable.pinunpaid)}, new Integer[]{ThemeColors.primaryColor(), Integer.valueOf(Color.WHITE), ThemeColors.primaryColor()}) : createDefaultPinDrawable();
                }
            }
        }
    }

    public static final LayerDrawable createFuturePinDrawable() {
        Integer[] numArr = new Integer[3];
        numArr[0] = Integer.valueOf(R.drawable.pinbackground);
        numArr[1] = Integer.valueOf(R.drawable.pinhole);
        numArr[2] = Integer.valueOf(R.drawable.pinfuture);

        return createLayerDrawable(numArr, new Integer[]{Integer.valueOf(Checks2.getColor(R.color.appGray)), ThemeColors.primaryColor(), Integer.valueOf(Checks2.getColor(R.color.appGray))});
    }

    public static final LayerDrawable createDefaultPinDrawable() {
        Integer[] numArr = new Integer[3];
        numArr[0] = Integer.valueOf(R.drawable.pinbackground);
        numArr[1] = Integer.valueOf(R.drawable.pinhole);
        numArr[2] = Integer.valueOf(R.drawable.pins);

        return createLayerDrawable(numArr, new Integer[]{Integer.valueOf(ThemeColors.pinColor()), Integer.valueOf(Color.WHITE), Integer.valueOf(ThemeColors.primaryColor())});
    }

    public static final LayerDrawable createReportablePinDrawable() {
        Integer[] numArr = new Integer[3];
        numArr[0] = Integer.valueOf(R.drawable.pinbackground);
        numArr[1] = Integer.valueOf(R.drawable.pinhole);
        numArr[2] = Integer.valueOf(R.drawable.pinreportable);

        return createLayerDrawable(numArr, new Integer[]{Integer.valueOf(ThemeColors.primaryColor()), Integer.valueOf(Color.WHITE), Integer.valueOf(ThemeColors.pinColor())});
    }

/* STAYS OUT (dispC): Facebook SDK instrument files and kotlinx.coroutines ThreadContext internals; no app caller
    public static final JSONObject readJsonFile(String fileName) {
        File cacheDir = getInstrumentCacheDir();

        if (cacheDir != null) {
            File file = new File(cacheDir, fileName);

            try {
                InputStream inputStream = new FileInputStream(file);

                // Any failure, whether the file is missing, unreadable or not valid JSON, deletes
                // the file so the next read doesn't hit it again.
                return new JSONObject(ReflectionHelper.readFully(inputStream));
            } catch (Exception e) {
                ;
            }

            deleteCacheFile(fileName);
            return null;
        } else {
            return null;
        }
    }

    public static final void handleSuspendResult(Moment contextOrElement, Object resultValue) {


        if (resultValue != noThreadElements) {
            if (resultValue instanceof IndexedSlots) {
                ThreadElement[] handlers = ((IndexedSlots) resultValue).handlers;
                int lastIndex = handlers.length - 1;
                if (lastIndex >= 0) {
                    ThreadElement element = handlers[lastIndex];

                    throw null;
                }
            } else {
                contextOrElement.fold(intMarker19, null).getClass();

                Fallback.fail();
            }
        }
    }


    public static final DelayedState noThreadElements = new DelayedState("NO_THREAD_ELEMENTS", 1);

    public static final ContextFold intMarker18 = new ContextFold(18);

    public static final ContextFold intMarker19 = new ContextFold(19);

    public static final ContextFold intMarker20 = new ContextFold(20);
*/

    public static void trimStackTraceAbove(RuntimeException exception, String targetClassName) {

        StackTraceElement[] stackTrace = exception.getStackTrace();
        int lastIndexToRemove = -1;

        for (int i = 0, length = stackTrace.length; i < length; i++) {
            if (targetClassName.equals(stackTrace[i].getClassName())) {
                lastIndexToRemove = i;
            }
        }

        // Keeps only the frames after the last one from targetClassName. For [A, T, T, B, C] with
        // target T, the result is [B, C]. With no match the index stays -1 and the whole trace is
        // kept. The end bound works out to stackTrace.length.
        exception.setStackTrace(Arrays.copyOfRange(stackTrace, lastIndexToRemove + 1, lastIndexToRemove + 1 + (stackTrace.length - lastIndexToRemove - 1)));
    }

/* STAYS OUT (dispC): Facebook SDK instrument reports and event-name validation, kotlinx.coroutines context helpers and heap; no app caller
    public static final void postInstrumentData(String key, JSONArray reports, ApiCallback callback) {
        // An empty array sends nothing. Extra parameters are copied after the reports, so one
        // named like key overwrites them. A JSON error drops the whole post.
        if (reports.length() != 0) {
            JSONObject params = new JSONObject();

            try {
                params.put(key, reports.toString());
                JSONObject extraParams = ReflectionHelper.getExtraParameters();

                if (extraParams != null) {
                    Iterator<String> iterator = extraParams.keys();
                    while (iterator.hasNext()) {
                        String name = iterator.next();
                        params.put(name, extraParams.get(name));
                    }
                }
            } catch (JSONException e) {
                return;
            }

            String tag = ApiRequest.TAG;
            ApiRequests.newPostRequest(null, String.format("%s/instruments", Arrays.copyOf(new Object[]{AppContextHolder.getApplicationId()}, 1)), params, callback).executeAsync();
        }
    }

    public static final Object getDefaultValue(Moment coroutineContext) {
        Object objGetDefaultValue = coroutineContext.fold(intMarker18, 0);
        objGetDefaultValue.getClass();

        return objGetDefaultValue;
    }

    public static final Object resolveResult(Moment coroutineContext, Object result) {
        if (result == null) {
            result = getDefaultValue(coroutineContext);
        }

        // This compares by identity. Integer.valueOf and autoboxing always return the cached
        // instance for 0, so a boxed zero means no slots. Any other Integer sizes an IndexedSlots
        // that is folded with marker 20.
        if (result == Integer.valueOf(0)) {
            return noThreadElements;
        } else if (result instanceof Integer) {
            IndexedSlots indexedSlots = new IndexedSlots(((Integer) result).intValue(), coroutineContext);

            return coroutineContext.fold(intMarker20, indexedSlots);
        } else {
            Fallback.fail();
            return null;
        }
    }

    public static void validateEventName(String eventName) {
        eventName.getClass();

        // Allowed lengths are 1 to 40, and exactly 40 passes.
        if (eventName.length() == 0 || eventName.length() > 40) {
            throw new InvalidIdentifierException(String.format(Locale.ROOT, "Identifier '%s' must be less than %d characters", Arrays.copyOf(new Object[]{eventName, 40}, 2)));
        }

        // Names that passed before skip the regex. The lock is not held while matching, so two
        // callers may both validate the same name.
        synchronized (AppEventNames.validatedIdentifiers) {
            if (AppEventNames.validatedIdentifiers.contains(eventName)) {
                return;
            }
        }

        // First character must be a letter, digit or underscore. Spaces and hyphens may follow.
        // "my event-1" passes, but " x" and "-x" do not.
        if (!Pattern.compile("^[0-9a-zA-Z_]+[0-9a-zA-Z _-]*$").matcher(eventName).matches()) {
            throw new InvalidIdentifierException(String.format("Skipping event named '%s' due to illegal name - must be under 40 chars and alphanumeric, _, - or space, and not start with a space or hyphen.", Arrays.copyOf(new Object[]{eventName}, 1)));
        }

        synchronized (AppEventNames.validatedIdentifiers) {
            AppEventNames.validatedIdentifiers.add(eventName);
        }
    }

    public static final void writeCacheFile(String fileName, String jsonContent) {
        File cacheDir = getInstrumentCacheDir();

        if (cacheDir != null && fileName != null && jsonContent != null) {
            File file = new File(cacheDir, fileName);

            // FileOutputStream truncates, so this replaces earlier content. Write errors are
            // swallowed.
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                byte[] bytes = jsonContent.getBytes(TextEncodings.DEFAULT_CHARSET);
                bytes.getClass();

                fileOutputStream.write(bytes);
                fileOutputStream.close();
            } catch (Exception e) {
                ;
            }
        }
    }

    // Skips values already at either end of the heap, otherwise sifts the value up.
    public static final void insertIntoHeap(IntHeap heap, int value) {
        // Only the root and last slot are checked for an equal value, so a duplicate sitting
        // elsewhere is still added.
        if (heap.size == 0 || heap.get(0) != value && heap.get(heap.size - 1) != value) {

            int i = heap.size;
            heap.add(value);
            int i3 = i;

            while (i3 > 0) {
                // Parent of slot i is (i+1)/2-1, which equals (i-1)/2. Slot 4 has parent 1, and
                // slot 1 has parent 0. Stopping on equality keeps equal values in place.
                int iBinarySearch = (i3 + 1 >>> 1) - 1;
                int i4 = heap.get(iBinarySearch);

                if (value <= i4) {
                    break;
                }

                heap.set(i3, i4);
                i3 = iBinarySearch;
            }

            heap.set(i3, value);
        }
    }

    // Removes the root value and every duplicate of it, then returns that value.
    public static final int popHeapMin(IntHeap heap) {
        int i = heap.size;
        int iB = heap.get(0);

        // Root is the largest value, because insertIntoHeap moves larger values upward. Every copy
        // of the root is removed, so a value added several times comes out once.
        while (heap.size != 0 && heap.get(0) == iB) {

            int b_ = heap.size;
            if (b_ != 0) {


                int[] iArr = heap.content;
                int i2 = b_ - 1;
                int i3 = iArr[i2];
                heap.set(0, i3);
                heap.removeAt(heap.size - 1);

                int b_2 = heap.size;
                // Only the first size/2 slots have a child (2i+1 and 2i+2), so the sift-down stops
                // there. With size 5, only slots 0 and 1 are visited.
                int i4 = b_2 >>> 1;
                int i5 = 0;

                while (i5 < i4) {
                    int iB2 = heap.get(i5);
                    int i6 = (i5 + 1) * 2;
                    int i7 = i6 - 1;
                    int iB3 = heap.get(i7);

                    if (i6 < b_2) {


                        int iB4 = heap.get(i6);
                        // With two children, the larger one is swapped up so the heap order holds
                        // for both subtrees.
                        if (iB4 > iB3) {
                            if (iB4 <= iB2) {
                                break;
                            }

                            heap.set(i5, iB4);
                            heap.set(i6, iB2);
                            i5 = i6;
                            continue;
                        }
                    }

                    if (iB3 <= iB2) {
                        break;
                    }

                    heap.set(i5, iB3);
                    heap.set(i7, iB2);


                    i5 = i7;
                }
            } else {
                Preconditions3.throwNoSuchElement("IntList is empty.");


                return 0;
            }
        }

        return iB;
    }
*/

    public static void setStatusBarLight(Window window, boolean useLightStatusBar) {
        if (Build.VERSION.SDK_INT >= 35) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, useLightStatusBar);
        } else if (Build.VERSION.SDK_INT >= 30) {
            androidx.core.view.WindowCompat.setDecorFitsSystemWindows(window, useLightStatusBar);
        } else {
            // Clears or sets the layout-stable, hide-navigation and fullscreen layout flags.
            View decorView = window.getDecorView();
            int systemUiVisibility = decorView.getSystemUiVisibility();
            // -1793 is the bitwise complement of 1792, so the two branches clear and set the same
            // three bits.
            decorView.setSystemUiVisibility(useLightStatusBar ? systemUiVisibility & (-1793) : systemUiVisibility | 1792);
        }
    }

    public static void setEmptyTextsForActivity(BaseThemedActivity theme, int emptyTitle, int emptyText) {
        TextView textView = (TextView) theme.findViewById(R.id.empty_title);
        applyEmptyTexts(textView, emptyTitle, (TextView) theme.findViewById(R.id.empty_message), emptyText);
    }

    public static void setEmptyTexts(View theme, int emptyTitle, int emptyText) {
        if (theme != null) {
            applyEmptyTexts((TextView) theme.findViewById(R.id.empty_title), emptyTitle, (TextView) theme.findViewById(R.id.empty_message), emptyText);
        }
    }

    public static void applyEmptyTexts(TextView textView, int emptyTitle, TextView primaryView, int emptyText) {
        // A resource id of 0 clears the text. Strings get the app name as their format argument.
        String strString = null;
        String strString2 = emptyTitle != 0 && textView != null ? textView.getContext().getString(emptyTitle, TypeConverter.getAppName()) : null;

        if (textView != null) {
            textView.setText(strString2);
            textView.setTextColor(ThemeColors.textColor());
        }

        if (emptyText != 0 && primaryView != null) {
            strString = primaryView.getContext().getString(emptyText, TypeConverter.getAppName());
        }

        if (primaryView != null) {
            primaryView.setText(strString);
            primaryView.setTextColor(ThemeColors.textColor());
        }
    }

    public static void showEmptyTexts(View theme, int emptyTitle, int emptyText) {
        setEmptyTexts(theme, emptyTitle, emptyText);

        if (theme != null) {
            View viewFindViewById = theme.findViewById(R.id.empty);
            if (viewFindViewById != null) {
                // 0 is View.VISIBLE.
                viewFindViewById.setVisibility(0);
            }
        }
    }

    public static void hideEmptyView(View theme) {
        if (theme != null) {
            View viewFindViewById = theme.findViewById(R.id.empty);
            if (viewFindViewById != null) {
                // 8 is View.GONE.
                viewFindViewById.setVisibility(8);
            }
        }
    }

/* STAYS OUT (dispC): Facebook SDK instrument files; no app caller
    public static final void deleteCacheFile(String fileName) {
        File cacheDir = getInstrumentCacheDir();

        if (cacheDir != null && fileName != null) {
            new File(cacheDir, fileName).delete();
        }
    }
*/

    public static String formatStreetLine(Address address) {
        StringBuilder sb = new StringBuilder();

        if (address.getThoroughfare() != null) {
            sb.append(address.getThoroughfare());

            // The sub-thoroughfare is added only after a thoroughfare. If neither is present, the
            // result is empty.
            if (address.getSubThoroughfare() != null) {
                sb.append(" ");
                sb.append(address.getSubThoroughfare());
            }
        }

        return sb.toString();
    }

    public static String formatDistance(Context context, float distanceInMeters) {


        boolean imperial = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0).getString("measurement_system", "metric").equals("imperial");
        double distance = distanceInMeters;
        if (imperial) {
            // One yard is 0.9144 m, and 1760 yd make a mile. The threshold is compared in the
            // displayed unit.
            distance /= 0.9144d;
        }

        int unitThreshold;
        if (context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0).getString("measurement_system", "metric").equals("imperial")) {
            unitThreshold = 1760;
        } else {
            unitThreshold = 1000;
        }

        // One decimal between one and ten of the larger unit.
        NumberFormat numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(distance >= unitThreshold && distance < unitThreshold * 10 ? 1 : 0);

        // Examples: 500 m gives "500 m", 2500 m gives "2.5 km" and 15000 m gives "15 km".
        // Imperially, 2000 m is about 2187 yd, which is at least 1760, so it prints as "1.2 mi".
        return context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), 0).getString("measurement_system", "metric").equals("imperial") ? distanceInMeters / 0.9144d >= 1760.0d ? numberFormat.format((distanceInMeters / 0.9144d) / 1760.0d) + " mi" : Math.round(distanceInMeters / 0.9144d) + " yd" : distanceInMeters >= 1000.0f ? numberFormat.format(distanceInMeters / 1000.0f) + " km" : Math.round(distanceInMeters) + " m";
    }

    public static String formatCurrency(String currencyCode, double amount) {
        NumberFormat currencyInstance = NumberFormat.getCurrencyInstance();

        // A null code defaults to euros. An unknown code makes Currency.getInstance throw
        // IllegalArgumentException.
        if (currencyCode == null) {
            currencyInstance.setCurrency(Currency.getInstance("EUR"));
        } else {
            currencyInstance.setCurrency(Currency.getInstance(currencyCode));
        }

        return currencyInstance.format(amount);
    }

    public static String formatAddress(Address addressObject, boolean showCountry, String separator) {
        if (addressObject == null) {
            return null;
        }

        String streetLine = formatStreetLine(addressObject);
        String city = addressObject.getLocality();
        String postCode = addressObject.getPostalCode();
        String countryName = showCountry ? addressObject.getCountryName() : null;

        return joinAddressParts(streetLine, postCode, city, countryName, separator);
    }

    public static String joinAddressParts(String streetLine, String postCode, String city, String country, String separator) {
        StringBuilder addressBuilder = new StringBuilder();

        if (!TextUtils.isEmpty(streetLine)) {
            addressBuilder.append(streetLine);
        }

        // Empty parts are skipped, and the separator goes only between non-empty groups. Parts S,
        // P, C and N with ", " give "S, P C, N". Without P, the result is "S, C".
        if (!TextUtils.isEmpty(postCode) || !TextUtils.isEmpty(city)) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(separator);
            }

            if (!TextUtils.isEmpty(postCode)) {
                addressBuilder.append(postCode);

                if (!TextUtils.isEmpty(city)) {
                    addressBuilder.append(" ");
                }
            }

            if (!TextUtils.isEmpty(city)) {
                addressBuilder.append(city);
            }
        }

        if (!TextUtils.isEmpty(country)) {
            if (addressBuilder.length() > 0) {
                addressBuilder.append(separator);
            }
            addressBuilder.append(country);
        }

        return addressBuilder.toString();
    }

/* STAYS OUT (dispC): library source unwrapping; no app caller
    public static final SourceOrigin unwrapSource(Source source) {
        source.getClass();

        if (source instanceof WrappedSource) {
            return unwrapSource(((WrappedSource) source).delegate);
        }

        return null;
    }
*/

    public static String queryDataColumn(BaseThemedActivity baseThemedActivity, Uri uri, String str, String[] strArr) {
        String[] strArr2 = {"_data"};

        Cursor cursorQuery = null;
        try {
            cursorQuery = baseThemedActivity.getContentResolver().query(uri, strArr2, str, strArr, null);

            // Returns null when the provider gives no cursor or no rows. The finally block closes
            // the cursor on every path.
            if (cursorQuery == null || !cursorQuery.moveToFirst()) {
                return null;
            }

            String string = cursorQuery.getString(cursorQuery.getColumnIndexOrThrow("_data"));

            return string;
        } finally {
            if (cursorQuery != null) {
                cursorQuery.close();
            }
        }
    }

/* STAYS OUT (dispC): Facebook SDK instrument dir and volley 304 cache merge (BasicNetwork internal); no app caller
    public static final File getInstrumentCacheDir() {
        // Creates the directory on first use. Returns null if it can't be created, and callers
        // then skip caching.
        File filesDir = new File(AppContextHolder.getApplicationContext().getCacheDir(), "instrument");

        if (filesDir.exists() || filesDir.mkdirs()) {
            return filesDir;
        }

        return null;
    }

    public static CachedResponse notModifiedResponse(CachedRequest request, List headers) {
        CacheEntry cacheEntry = request.cacheEntry;

        // Without a cache entry the 304 carries no body.
        if (cacheEntry == null) {
            return new CachedResponse(304, null, true, headers);
        }

        // Names already in headers take precedence over cached ones, compared case-insensitively.
        // For headers [ETag] and cached [etag, Content-Type], the result is [ETag, Content-Type].
        TreeSet<String> headerNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        if (!headers.isEmpty()) {
            for (HttpHeader header : (List<HttpHeader>) headers) {
                headerNames.add(header.name);
            }
        }

        ArrayList combinedHeaders = new ArrayList<>(headers);
        List allResponseHeaders = cacheEntry.allResponseHeaders;

        // The full cached header list is preferred over the map because it keeps repeated names.
        // The name set isn't extended here, so all copies of a repeated cached header are added.
        if (allResponseHeaders != null) {
            if (!allResponseHeaders.isEmpty()) {
                for (HttpHeader header : (List<HttpHeader>) cacheEntry.allResponseHeaders) {
                    if (!headerNames.contains(header.name)) {
                        combinedHeaders.add(header);
                    }
                }
            }
        } else if (!cacheEntry.responseHeaders.isEmpty()) {
            for (Object item : cacheEntry.responseHeaders.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                if (!headerNames.contains(entry.getKey())) {
                    combinedHeaders.add(new HttpHeader((String) entry.getKey(), (String) entry.getValue()));
                }
            }
        }

        return new CachedResponse(304, cacheEntry.data, true, combinedHeaders);
    }
*/

    public static String getFilePathFromUri(BaseThemedActivity baseThemedActivity, Uri contentUri) {
        String mimeTypeFromExtension;

        if (contentUri == null) {
            return null;
        }

        String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(contentUri.getPath());

        if (fileExtensionFromUrl != null) {
            mimeTypeFromExtension = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl);
        } else {
            mimeTypeFromExtension = null;
        }

        if (!DocumentsContract.isDocumentUri(baseThemedActivity, contentUri)) {


            // Non-document URIs are resolved by content query first, then file path, then by an
            // image or video extension.
            if ("content".equalsIgnoreCase(contentUri.getScheme())) {
                return queryDataColumn(baseThemedActivity, contentUri, null, null);
            }

            if ("file".equalsIgnoreCase(contentUri.getScheme())) {
                return contentUri.getPath();
            }

            if (mimeTypeFromExtension != null && (mimeTypeFromExtension.startsWith("image") || mimeTypeFromExtension.startsWith("video"))) {
                return contentUri.getPath();
            }

            return null;
        }


        // An id such as "primary:DCIM/a.jpg" becomes <external storage>/DCIM/a.jpg. Other volumes
        // fall through to null.
        if ("com.android.externalstorage.documents".equals(contentUri.getAuthority())) {
            String[] strArrSplit = DocumentsContract.getDocumentId(contentUri).split(":");

            if ("primary".equalsIgnoreCase(strArrSplit[0])) {
                return Environment.getExternalStorageDirectory() + "/" + strArrSplit[1];
            }
        } else if ("com.android.providers.downloads.documents".equals(contentUri.getAuthority())) {
            // The document id must be numeric. Long.valueOf throws NumberFormatException
            // otherwise.
            return queryDataColumn(baseThemedActivity, ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(DocumentsContract.getDocumentId(contentUri))), null, null);
        } else if ("com.android.providers.media.documents".equals(contentUri.getAuthority())) {
            // An id such as "image:42" queries the images table with _id=42.
            String[] strArrSplit2 = DocumentsContract.getDocumentId(contentUri).split(":");
            String str = strArrSplit2[0];
            Uri contentUri2 = "image".equals(str) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI : "video".equals(str) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : "audio".equals(str) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI : null;

            if (contentUri2 == null) {
                return null;
            }

            return queryDataColumn(baseThemedActivity, contentUri2, "_id=?", new String[]{strArrSplit2[1]});
        }

        return null;
    }

    public static boolean equalsNullSafe(Object value1, Object value2) {
        if (value1 == null) {
            return value2 == null;
        }

        return value1.equals(value2);
    }

/* STAYS OUT (dispC): measurement conditional user property bundles; no app caller
    public static Object getBundleValue(Bundle bundle, String key, Class clazz, Object obj3) {
        Object obj = bundle.get(key);

        if (obj == null) {
            return obj3;
        }

        // Subclasses of clazz are accepted. A mismatch is reported and yields null, not the
        // default.
        if (clazz.isAssignableFrom(obj.getClass())) {
            return obj;
        }

        String canonicalName = clazz.getCanonicalName();
        String canonicalName2 = obj.getClass().getCanonicalName();
        StringBuilder sbN = new StringBuilder("Invalid conditional user property field type. '").append(key).append("' expected [").append(canonicalName).append("] but was [");

        Preconditions2.reportInvalid(EnumUtils.build(sbN, canonicalName2, "]"));

        return null;
    }

    public static void putBundleValue(Bundle bundle, Object value) {
        // Only Double and Long keep their type. Anything else, Integer included, is stored as a
        // string, and a null value throws NullPointerException.
        if (value instanceof Double) {
            bundle.putDouble("value", ((Double) value).doubleValue());
        } else if (value instanceof Long) {
            bundle.putLong("value", ((Long) value).longValue());
        } else {
            bundle.putString("value", value.toString());
        }
    }
*/

    public static Bitmap drawToBitmap(LayerDrawable layerDrawable) {
        int intrinsicWidth = layerDrawable.getIntrinsicWidth();
        int intrinsicHeight = layerDrawable.getIntrinsicHeight();

        Bitmap bitmap = null;
        // A drawable without an intrinsic size reports -1, and then null is returned instead of a
        // bitmap.
        if (intrinsicWidth > 0 && intrinsicHeight > 0) {
            bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            layerDrawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
            layerDrawable.draw(canvas);
        }

        return bitmap;
    }

/* STAYS OUT (dispC): kotlin.collections AbstractList index checks (stdlib internal); no app caller
    public static final void checkElementIndex(int index, int size) {
        // Valid element indexes are 0 to size-1. For size 3 that is 0 to 2.
        if (index >= 0 && index < size) {
            return;
        }

        IndexChecks.throwIndexOutOfBounds(MessageBuilder.format(index, size, "index: ", ", size: "));
    }

    public static final void checkPositionIndex(int index, int size) {
        // Position indexes may equal size, for insertion at the end. For size 3 that is 0 to 3.
        if (index >= 0 && index <= size) {
            return;
        }

        IndexChecks.throwIndexOutOfBounds(MessageBuilder.format(index, size, "index: ", ", size: "));
    }

    public static final void checkRangeIndexes(int fromIndex, int toIndex, int size) {
        // Bounds are checked before order, so an out-of-range index wins over fromIndex > toIndex.
        // fromIndex == toIndex is an empty range and passes.
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }

        if (fromIndex <= toIndex) {
            return;
        }

        Preconditions3.throwIllegalArgument(MessageBuilder.format(fromIndex, toIndex, "fromIndex: ", " > toIndex: "));
    }
*/

    public static int compareInts(int primaryValue, int backupValue) {
        // Compares instead of subtracting, since Integer.MIN_VALUE - 1 would overflow to a
        // positive result.
        return primaryValue < backupValue ? -1 : primaryValue == backupValue ? 0 : 1;
    }

    public static int compareLongs(long primaryValue, long backupValue) {
        return primaryValue < backupValue ? -1 : primaryValue == backupValue ? 0 : 1;
    }

    public static void throwNotInitialized(String propertyName) {
        kotlin.UninitializedPropertyAccessException lateinitAccessException = new kotlin.UninitializedPropertyAccessException("lateinit property " + propertyName + " has not been initialized");
        // Drops this class's own frames so the trace starts at the caller that read the property.
        TagMatcher.trimStackTraceAbove(lateinitAccessException, TagMatcher.class.getName());

        throw lateinitAccessException;
    }

    public static final LayerDrawable createLayerDrawable(Integer[] layerDrawableIds, Integer[] layerTintColors) {
        MelvelioApplication melvelioApplication = TypeConverter.getApplication();
        // Layer ids and tints are paired by position. Extra entries in the longer array are
        // dropped. The first layer is drawn at the bottom.
        int iMin = Math.min(layerDrawableIds.length, layerTintColors.length);
        ArrayList<kotlin.Pair> arrayList = new ArrayList<>(iMin);
        for (int i = 0; i < iMin; i++) {
            arrayList.add(new kotlin.Pair(layerDrawableIds[i], layerTintColors[i]));
        }
        ArrayList<Drawable> arrayList2 = new ArrayList<>(arrayList.size());
        for (kotlin.Pair pair : arrayList) {
            Drawable drawableT = androidx.core.content.ContextCompat.getDrawable(melvelioApplication, ((Number) pair.getFirst()).intValue());
            // mutate() stops this drawable from sharing state with others loaded from the same
            // resource, so the tint doesn't leak into them. A null tint leaves the layer untinted.
            Drawable drawableMutate = drawableT.mutate();

            Integer tint = (Integer) pair.getSecond();
            if (tint != null) {
                drawableMutate.setTint(tint.intValue());
            }
            arrayList2.add(drawableMutate);
        }
        return new LayerDrawable(arrayList2.toArray(new Drawable[0]));
    }
}
