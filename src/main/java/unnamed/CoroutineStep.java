package unnamed;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.location.Address;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.google.android.gms.maps.model.LatLng;
import com.melvelio.melvelio.ui.ReportLocationActivity;
import com.melvelio.melvelio.ui.tasks.LocationTaskActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CancellationException;

import kotlin.Unit;

/**
 * Resumes one of many callbacks, chosen by resumePoint. State and argument are captured at
 * construction; value is the runtime input passed to map. Each case casts all three to its own
 * types.
 */
public final class CoroutineStep implements ValueMapper {
    public final int resumePoint;
    public final Object state;
    public final Object argument;

    /**
     * Always resumes at case 11, the geocoding result for a LocationTaskActivity.
     */
    public CoroutineStep(LocationTaskActivity activity, LatLng position) {
        this.resumePoint = 11;
        this.state = activity;
        this.argument = position;
    }

    /**
     * The state and argument objects must match the types the chosen case casts to. A mismatch
     * fails with ClassCastException when map runs, not here.
     */
    public CoroutineStep(Object state, int resumePoint, Object argument) {
        this.resumePoint = resumePoint;
        this.state = state;
        this.argument = argument;
    }

    @Override
    public final Object map(Object value) {
        switch (this.resumePoint) {
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
            case 0: {
                ActiveJob job = (ActiveJob) this.state;
                Cancellation cancellation = (Cancellation) this.argument;
                Throwable cause = (Throwable) value;
                // The completion cause is ignored; the job is always cancelled with the captured
                // cancellation.
                job.cancel(cancellation);
                return Unit.INSTANCE;
            }
*/
            case 1: {
                SpotCache query = (SpotCache) this.state;
                DispatchFunction callback = (DispatchFunction) this.argument;
                Location location = (Location) value;
                if (location != null) {
                    // Cancel the in-flight request for an older location first, so only the newest
                    // location's spots reach the callback.
                    TokenJsonRequest previous = (TokenJsonRequest) query.first;
                    if (previous != null) {
                        previous.cancel();
                    }
                    double latitude = location.getLatitude();
                    double longitude = location.getLongitude();
                    LatLng position = new LatLng(latitude, longitude);
                    ApiClient client = TypeConverter.getMainCache();
                    float radius = (float) GeoFenceConfig.getRemoteConfigValue(GeoFenceConfig.autoGeoFenceSpotFetchRadiusKey).asDouble();
                    String[] fields = {"id", "lat", "lng", "title", "validFrom", "validTo", "price", "currencyCode"};
                    SpotCache handler = new SpotCache(query, 13, callback);
                    TokenJsonRequest request;
                    // When logged out, the error is reported through the handler before returning,
                    // and query.first becomes null.
                    if (!client.isLoggedIn()) {
                        client.handleLoginRequired();
                        handler.onError(new NoNetworkError());
                        request = null;
                    } else {
                        String token = client.accessToken;
                        double lat = position.latitude;
                        double lng = position.longitude;
                        Uri.Builder builder = Uri.parse(ApiUrls.getApiBaseUrl().concat("spots")).buildUpon()
                                .appendQueryParameter("lat", Double.toString(lat))
                                .appendQueryParameter("lng", Double.toString(lng));
                        // The config radius is divided by 1000 before sending, so a value of 2500
                        // goes out as "2.5".
                        builder.appendQueryParameter("radius", Float.toString(radius / 1000.0F));
                        builder.appendQueryParameter("fields", TextUtils.join(",", fields));
                        builder.appendQueryParameter("paid_only", "true");
                        String url = builder.toString();
                        JsonResponseHandler responseHandler = new JsonResponseHandler(28, handler);
                        ErrorListener errorListener = new ErrorListener(client, handler, 5);
                        String userAgent = client.userAgent;
                        request = new TokenJsonRequest(token, url, responseHandler, errorListener, userAgent);
                        request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, -1, 1.0F));
                        client.secondaryQueue.add(request);
                    }
                    // Stored even when null, so the next location update does not cancel a request
                    // that was never sent.
                    query.first = request;
                } else {
                    // Without a location, no request is made and the callback receives
                    // query.second as it stands. Query.first is left unchanged.
                    callback.map((ArrayList) query.cachedFences);
                }
                return Unit.INSTANCE;
            }
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
            case 2: {
                PathWrapper path = (PathWrapper) this.state;
                ResultChecks checks = (ResultChecks) this.argument;
                ResultWrapper wrapper = (ResultWrapper) value;
                // Prepare the wrapper before dispatching it.
                wrapper.prepare();
                EnumUtils.dispatch(wrapper, path, checks, null, 60);
                return Unit.INSTANCE;
            }
            case 3: {
                ConvertibleRequest request = (ConvertibleRequest) this.state;
                ResultChecks checks = (ResultChecks) this.argument;
                ResultWrapper wrapper = (ResultWrapper) value;
                wrapper.prepare();
                EnumUtils.dispatch(wrapper, request.path, checks, null, 60);
                return Unit.INSTANCE;
            }
            case 4: {
                TypedHolder holder = (TypedHolder) this.state;
                ErrorInfo error = (ErrorInfo) this.argument;
                Throwable cause = (Throwable) value;
                ((ArrayStorage) holder.value).add(error);
                return Unit.INSTANCE;
            }
            case 5: {
                ActiveJob job = (ActiveJob) this.state;
                FontFailure failure = (FontFailure) this.argument;
                Throwable cause = (Throwable) value;
                // The failure cause is ignored; the job is cancelled with the captured font
                // failure.
                job.cancel(failure);
                return Unit.INSTANCE;
            }
            case 6: {
                FontRequestState requestState = (FontRequestState) this.state;
                FetchRequest request = (FetchRequest) this.argument;
                ValueMapper onLoaded = (ValueMapper) value;
                FontLoader loader = requestState.loader;
                FontContext fontContext = requestState.context;
                DispatchFunction fallback = requestState.dispatch;
                FontRequest family = request.family;
                Object result;
                if (!(family instanceof FontFamilyRequest)) {
                    result = null;
                } else {
                    List entries = ((FontFamilyRequest) family).entries;
                    FontVariation weight = request.weight;
                    int style = request.style;
                    ArrayList matches = new ArrayList<>(entries.size());
                    for (int i = 0; i < entries.size(); i++) {
                        Object entry = entries.get(i);
                        // An exact match needs an equal weight and a requested style of 0. With
                        // any other style, neither this filter nor the style filter below keeps
                        // anything, so every entry becomes a candidate.
                        if (CommonUtils.equalsNullSafe(((FontItem) entry).weight, weight) && style == 0) {
                            matches.add(entry);
                        }
                    }
                    if (matches.isEmpty()) {
                        // No exact match: narrow down by style, then pick the closest weight
                        ArrayList styleMatches = new ArrayList<>(entries.size());
                        for (int i = 0; i < entries.size(); i++) {
                            Object entry = entries.get(i);
                            if (style == 0) {
                                styleMatches.add(entry);
                            }
                        }
                        // If no entry passes the style filter, the search widens to all entries
                        // rather than giving up.
                        List candidates = !styleMatches.isEmpty() ? styleMatches : entries;
                        int target = weight.value;
                        // For a weight below the lower threshold, prefer the closest lighter
                        // weight and fall back to the closest heavier one. For example, with
                        // candidates 200 and 400 around a target of 300, this branch picks 200;
                        // with only 400 present, it picks 400.
                        if (weight.compareTo(FontVariation.LOWER_THRESHOLD) < 0) {
                            FontVariation lighter = null;
                            FontVariation heavier = null;
                            for (int i = 0; i < candidates.size(); i++) {
                                FontVariation candidate = ((FontItem) candidates.get(i)).weight;
                                int candidateValue = candidate.value;
                                // All the scans below share one shape. A value under the target
                                // updates the largest lighter weight seen. An equal value ends the
                                // scan as an exact hit. A value over the target updates the
                                // smallest heavier weight seen.
                                if (CommonUtils.compareInts(candidateValue, target) < 0) {
                                    if (lighter == null || CommonUtils.compareInts(candidateValue, lighter.value) > 0) {
                                        lighter = candidate;
                                    }
                                } else {
                                    if (CommonUtils.compareInts(candidateValue, target) <= 0) {
                                        lighter = candidate;
                                        heavier = lighter;
                                        break;
                                    }
                                    if (heavier == null || CommonUtils.compareInts(candidateValue, heavier.value) < 0) {
                                        heavier = candidate;
                                    }
                                }
                            }
                            // No lighter candidate exists, so the closest heavier one is used;
                            // both stay null only when candidates is empty.
                            if (lighter == null) {
                                lighter = heavier;
                            }
                            matches = new ArrayList<>(candidates.size());
                            for (int i = 0; i < candidates.size(); i++) {
                                Object entry = candidates.get(i);
                                if (CommonUtils.equalsNullSafe(((FontItem) entry).weight, lighter)) {
                                    matches.add(entry);
                                }
                            }
                        } else {
                            FontVariation upper = FontVariation.UPPER_THRESHOLD;
                            // For a weight above the upper threshold, the preference flips:
                            // closest heavier first, closest lighter otherwise. With candidates
                            // 600 and 900 around a target of 800, this picks 900.
                            if (weight.compareTo(upper) > 0) {
                                FontVariation lighter = null;
                                FontVariation heavier = null;
                                for (int i = 0; i < candidates.size(); i++) {
                                    FontVariation candidate = ((FontItem) candidates.get(i)).weight;
                                    int candidateValue = candidate.value;
                                    if (CommonUtils.compareInts(candidateValue, target) < 0) {
                                        if (lighter == null || CommonUtils.compareInts(candidateValue, lighter.value) > 0) {
                                            lighter = candidate;
                                        }
                                    } else {
                                        if (CommonUtils.compareInts(candidateValue, target) <= 0) {
                                            lighter = candidate;
                                            heavier = lighter;
                                            break;
                                        }
                                        if (heavier == null || CommonUtils.compareInts(candidateValue, heavier.value) < 0) {
                                            heavier = candidate;
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matches = new ArrayList<>(candidates.size());
                                for (int i = 0; i < candidates.size(); i++) {
                                    Object entry = candidates.get(i);
                                    if (CommonUtils.equalsNullSafe(((FontItem) entry).weight, lighter)) {
                                        matches.add(entry);
                                    }
                                }
                            } else {
                                FontVariation lighter = null;
                                FontVariation heavier = null;
                                for (int i = 0; i < candidates.size(); i++) {
                                    FontVariation candidate = ((FontItem) candidates.get(i)).weight;
                                    // In the middle range, only candidates at or below the upper
                                    // threshold are considered. The closest heavier weight is
                                    // still preferred over the closest lighter one.
                                    if (CommonUtils.compareInts(candidate.value, upper.value) <= 0) {
                                        int candidateValue = candidate.value;
                                        if (CommonUtils.compareInts(candidateValue, target) < 0) {
                                            if (lighter == null || CommonUtils.compareInts(candidateValue, lighter.value) > 0) {
                                                lighter = candidate;
                                            }
                                        } else {
                                            if (CommonUtils.compareInts(candidateValue, target) <= 0) {
                                                lighter = candidate;
                                                heavier = lighter;
                                                break;
                                            }
                                            if (heavier == null || CommonUtils.compareInts(candidateValue, heavier.value) < 0) {
                                                heavier = candidate;
                                            }
                                        }
                                    }
                                }
                                if (heavier != null) {
                                    lighter = heavier;
                                }
                                matches = new ArrayList<>(candidates.size());
                                for (int i = 0; i < candidates.size(); i++) {
                                    Object entry = candidates.get(i);
                                    if (CommonUtils.equalsNullSafe(((FontItem) entry).weight, lighter)) {
                                        matches.add(entry);
                                    }
                                }
                                // Nothing at or below the threshold matched, so the search retries
                                // among candidates at or above it, again preferring the closest
                                // heavier weight.
                                if (matches.isEmpty()) {
                                    FontVariation lowerBound = FontVariation.UPPER_THRESHOLD;
                                    FontVariation closestLighter = null;
                                    FontVariation closestHeavier = null;
                                    for (int i = 0; i < candidates.size(); i++) {
                                        FontVariation candidate = ((FontItem) candidates.get(i)).weight;
                                        if (lowerBound == null || CommonUtils.compareInts(candidate.value, lowerBound.value) >= 0) {
                                            int candidateValue = candidate.value;
                                            if (CommonUtils.compareInts(candidateValue, target) < 0) {
                                                if (closestLighter == null || CommonUtils.compareInts(candidateValue, closestLighter.value) > 0) {
                                                    closestLighter = candidate;
                                                }
                                            } else {
                                                if (CommonUtils.compareInts(candidateValue, target) <= 0) {
                                                    closestLighter = candidate;
                                                    closestHeavier = closestLighter;
                                                    break;
                                                }
                                                if (closestHeavier == null || CommonUtils.compareInts(candidateValue, closestHeavier.value) < 0) {
                                                    closestHeavier = candidate;
                                                }
                                            }
                                        }
                                    }
                                    if (closestHeavier != null) {
                                        closestLighter = closestHeavier;
                                    }
                                    matches = new ArrayList<>(candidates.size());
                                    for (int i = 0; i < candidates.size(); i++) {
                                        Object entry = candidates.get(i);
                                        if (CommonUtils.equalsNullSafe(((FontItem) entry).weight, closestLighter)) {
                                            matches.add(entry);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    FontCache cache = loader.cache;
                    LoadPair loadPair;
                    if (matches.size() > 0) {
                        // Several entries can share the chosen weight; the first one in list order
                        // wins.
                        FontItem item = (FontItem) matches.get(0);
                        Object loaded = null;
                        CacheEntry cached;
                        // The lookup runs under the cache lock, trying the LRU cache before the
                        // permanent one.
                        synchronized ((SyncLock) cache.lock) {
                            FontCacheKey key = new FontCacheKey(item);
                            cached = (CacheEntry) ((FetchStore) cache.lruCache).get(key);
                            if (cached == null) {
                                cached = (CacheEntry) ((PermanentCache) cache.permanentCache).get(key);
                            }
                            // An entry found with a null typeface still counts as a hit. Loading
                            // is skipped and the fallback at the typeface choice below supplies
                            // the typeface instead.
                            if (cached != null) {
                                loaded = cached.typeface;
                            }
                        }
                        // Loading happens outside the lock, so two concurrent misses may both load
                        // and both store the same key.
                        if (cached == null) {
                            try {
                                Context context = fontContext.androidContext;
                                if (item instanceof FontItem) {
                                    Typeface typeface = FontResources.getFont(context, item.resourceId);
                                    FontSettings settings = item.settings;
                                    // Font settings are applied only on API 26 and above. Older
                                    // devices get the plain resource typeface.
                                    if (Build.VERSION.SDK_INT >= 26) {
                                        loaded = TypefaceSettings.apply(typeface, settings, context);
                                    } else {
                                        loaded = typeface;
                                    }
                                } else {
                                    loaded = null;
                                }
                            } catch (Exception e) {
                                // A load failure stores the fallback's result in the cache in
                                // place of the font, so later lookups do not retry the resource.
                                loaded = fallback.map(request);
                            }
                            // This stores the result even when loaded is null, which makes later
                            // lookups hit with a null typeface.
                            FontCache.store(cache, item, fontContext, loaded);
                        }
                        Object typeface = loaded == null ? fallback.map(request) : loaded;
                        Object synthesized = TypefaceSynthesizer.synthesize(request.synthesis, typeface, item, request.weight, request.style);
                        loadPair = new LoadPair(null, synthesized);
                    } else {
                        Object typeface = fallback.map(request);
                        loadPair = new LoadPair(null, typeface);
                    }
                    List pendingFonts = (List) loadPair.pending;
                    Object resolved = loadPair.result;
                    if (pendingFonts == null) {
                        result = new FontResultOk(resolved, true);
                    } else {
                        AsyncFontLoad asyncLoad = new AsyncFontLoad();
                        asyncLoad.fonts = pendingFonts;
                        asyncLoad.request = request;
                        asyncLoad.onLoaded = onLoaded;
                        asyncLoad.state = StateHolders.create(resolved);
                        asyncLoad.loading = true;
                        CoroutineLauncher.launch(loader.scope, null, new AsyncLoadJob(asyncLoad, null, 2), 1);
                        result = new FontResultLoading(asyncLoad);
                    }
                }
                // Result is null here only when the family is not a FontFamilyRequest. Those
                // requests go to the platform provider instead.
                if (result == null) {
                    FontProvider provider = (FontProvider) requestState.fontProvider.value;
                    FontRequest fontFamily = request.family;
                    int fontStyle = request.style;
                    FontVariation fontWeight = request.weight;
                    Typeface typeface;
                    // A null or simple family resolves to the default typeface, and a file family
                    // goes through resolveFile. Any other type ends in the "Could not load font"
                    // failure.
                    if (fontFamily != null && !(fontFamily instanceof FontRequestSimple)) {
                        if (!(fontFamily instanceof FontRequestFile)) {
                            result = null;
                        } else {
                            typeface = provider.resolveFile((FontRequestFile) fontFamily, fontWeight, fontStyle);
                            result = new FontResultOk(typeface, true);
                        }
                    } else {
                        typeface = provider.resolveDefault(fontStyle, fontWeight);
                        result = new FontResultOk(typeface, true);
                    }
                    if (result == null) {
                        Preconditions2.fail("Could not load font");
                        result = null;
                    }
                }
                return result;
            }
*/
            case 7: {
                GeoFenceManager manager = (GeoFenceManager) this.state;
                List fences = (List) this.argument;
                Location location = (Location) value;
                // Clear the finished lookup first, so rescheduling below can start a new one.
                manager.refreshTask = null;
                if (location != null) {
                    // With spot fetching disabled, fences are refreshed against no spots, and the
                    // next update is scheduled at once.
                    if (!GeoFenceConfig.isSpotFetchEnabled()) {
                        manager.updateScheduled = false;
                        manager.refreshFences(location, null, fences);
                        manager.scheduleAutomaticUpdate(false);
                    } else {
                        ApiClient client = TypeConverter.getMainCache();
                        double latitude = location.getLatitude();
                        double longitude = location.getLongitude();
                        TaggedHolder2 handler = new TaggedHolder2(manager, location, fences, 1, false);
                        SpotsRequest request = null;
                        // Logged out: the handler receives NoNetworkError synchronously and
                        // retryTask is set to null.
                        if (!client.isLoggedIn()) {
                            handler.onError(new NoNetworkError());
                        } else {
                            String token = client.accessToken;
                            String url = ApiUrls.getFencesBaseUrl() + "spot_fences?lat=" + latitude + "&lng=" + longitude;
                            JsonObjectResponseHandler responseHandler = new JsonObjectResponseHandler(2, handler);
                            ErrorListener errorListener = new ErrorListener(client, handler, 8);
                            String userAgent = client.userAgent;
                            request = new SpotsRequest(token, url, null, responseHandler, errorListener, userAgent);
                            client.requestQueue.add(request);
                        }
                        manager.retryTask = request;
                    }
                } else {
                    // No location fix: retry later through the automatic update, passing true as
                    // this path's flag.
                    manager.updateScheduled = false;
                    manager.scheduleAutomaticUpdate(true);
                }
                return Unit.INSTANCE;
            }
/* STAYS OUT (kotlinx-coroutines-android, dispatchA): HandlerContext's invokeOnCancellation { handler.removeCallbacks(block) } merged here, internal; no app caller
            case 8: {
                FeedbackPoster poster = (FeedbackPoster) this.state;
                TaskDispatcher dispatcher = (TaskDispatcher) this.argument;
                Throwable cause = (Throwable) value;
                // On completion, any still-queued run of the dispatcher is removed from the
                // handler.
                poster.handler.removeCallbacks(dispatcher);
                return Unit.INSTANCE;
            }
*/
/* STAYS OUT (unidentified library step, geob): no code constructs kind 9, and ProfileSaver/ProfileResult (a key-value 'put then save' step returning null) exist nowhere in the app or a served library under these names
            case 9: {
                ProfileSaver saver = (ProfileSaver) this.state;
                String name = (String) this.argument;
                ProfileResult profile = (ProfileResult) value;
                // The name goes into the profile under KEY before saving. This case returns null
                // rather than UnitValue.
                profile.put(ProfileSaver.KEY, name);
                saver.save(profile, name);
                return null;
            }
*/
            case 10: {
                LocationChooser search = (LocationChooser) this.state;
                String query = (String) this.argument;
                Address address = (Address) value;
                // Clear the pending lookup before touching the view, so a new search can start
                // from this callback.
                search.pendingLookup = null;
                EditText input = search.chooserField;
                // A failed lookup restores the typed query with the cursor at its end. The text
                // colour animates to the theme error colour over one second, and focus returns
                // with the soft keyboard shown.
                if (address == null) {
                    search.selectedAddress = null;
                    input.setText(query);
                    input.setSelection(query.length());
                    ObjectAnimator.ofObject(input, "textColor", new ArgbEvaluator(), Integer.valueOf(-65536),
                            Integer.valueOf(ThemeColors.getErrorColor())).setDuration(1000L).start();
                    input.requestFocus();
                    Object systemService = search.activity.getSystemService("input_method");
                    ((InputMethodManager) systemService).showSoftInput(input, 1);
                } else {
                    ServiceRegistry.INSTANCE.setChosenDestination(address);
                }
                return Unit.INSTANCE;
            }
            case 11: {
                LocationTaskActivity activity = (LocationTaskActivity) this.state;
                LatLng position = (LatLng) this.argument;
                Locale locale = Locale.ENGLISH;
                Address address = (Address) value;
                // Clear the task reference before applying, so the activity can start another
                // geocode.
                activity.geocodeTask = null;
                activity.showAddress(address, position, locale);
                return Unit.INSTANCE;
            }
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
            case 12: {
                PaddingModifier modifier = (PaddingModifier) this.state;
                Placeable placeable = (Placeable) this.argument;
                PlacementScope placementScope = (PlacementScope) value;
                boolean rtlAware = modifier.rtlAware;
                float paddingStart = modifier.paddingStart;
                if (rtlAware) {
                    PlacementScope.placeRelative(placementScope, placeable, EnumUtils.toDimension(placementScope, paddingStart), EnumUtils.toDimension(placementScope, modifier.paddingTop));
                } else {
                    PlacementScope.place(placementScope, placeable, EnumUtils.toDimension(placementScope, paddingStart), EnumUtils.toDimension(placementScope, modifier.paddingTop));
                }
                return Unit.INSTANCE;
            }
*/
/* STAYS OUT (unidentified library step, geob): no code constructs kind 13; ProgressListener.update(Object) with an optional one-argument accept callback matches no app class (the app's ProgressCallback is the upload byte counter onProgress(written, total))
            case 13: {
                ProgressListener listener = (ProgressListener) this.state;
                ProgressCallback callback = (ProgressCallback) this.argument;
                // The listener always sees the value; the callback is optional.
                listener.update(value);
                if (callback != null) {
                    callback.accept(value);
                }
                return Unit.INSTANCE;
            }
*/
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
            case 14:
                return finishShutdown(value);
*/
            case 15: {
                ReportLocationActivity activity = (ReportLocationActivity) this.state;
                LatLng position = (LatLng) this.argument;
                Address address = (Address) value;
                // Clear the pending lookup first, so the activity can start another.
                activity.pendingAddressLookup = null;
                // Overwrite the geocoder's coordinates with the requested position, so the stored
                // address reports the point that was looked up.
                if (address != null) {
                    address.setLatitude(position.latitude);
                    address.setLongitude(position.longitude);
                }
                // Assigned even when null, which clears the previous address; formatAddress then
                // receives null.
                activity.lastAddress = address;
                activity.locationView.setText(CommonUtils.formatAddress(address, true, ", "));
                return Unit.INSTANCE;
            }
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
            case 16: {
                ScrollController controller = (ScrollController) this.state;
                ScrollRequest request = (ScrollRequest) this.argument;
                TimeoutOption option = (TimeoutOption) value;
                // An enabled option scrolls in the negative direction.
                float direction = option.enabled ? -1.0F : 1.0F;
                long timeout = option.timeout;
                // Horizontal scrolling uses component 1 of the timeout value; every other
                // orientation uses component 2.
                controller.dispatch(Offsets.scale(request.orientation == Orientation.Horizontal ? Offsets.component(timeout, 1) : Offsets.component(timeout, 2), direction), 1);
                return Unit.INSTANCE;
            }
*/
            case 17: {
                LifecycleHolder holder = (LifecycleHolder) this.state;
                CameraRequest cameraRequest = (CameraRequest) this.argument;
                // Drop the finished location task and show loading before the request is built.
                holder.pendingLocationTask = null;
                holder.setLoading(true);
                ApiClient client = TypeConverter.getMainCache();
                LatLng position = cameraRequest.position;
                float radius = cameraRequest.radius;
                BufferedChannelConfig handler = new BufferedChannelConfig(15, holder, cameraRequest, false);
                SpotsRequest request = null;
                if (!client.isLoggedIn()) {
                    client.handleLoginRequired();
                    handler.onError(new NoNetworkError());
                } else {
                    String token = client.accessToken;
                    double latitude = position.latitude;
                    double longitude = position.longitude;
                    // Same spots query as in case 1, but with this variant's base URL and without
                    // the fields and paid_only parameters.
                    Uri.Builder builder = Uri.parse(com.melvelio.melvelio.util.AppEnvironment.getInstance().getCurrentEnvironment().getApiUrl(com.melvelio.melvelio.util.EnvironmentBase.MapiVersion.TILES).concat("spots")).buildUpon()
                            .appendQueryParameter("lat", Double.toString(latitude))
                            .appendQueryParameter("lng", Double.toString(longitude));
                    builder.appendQueryParameter("radius", Float.toString(radius / 1000.0F));
                    String url = builder.toString();
                    JsonResponseHandler responseHandler = new JsonResponseHandler(2, handler);
                    ErrorListener errorListener = new ErrorListener(client, handler, 1);
                    String userAgent = client.userAgent;
                    request = new SpotsRequest(token, url, null, responseHandler, errorListener, userAgent);
                    request.setRetryPolicy(new com.android.volley.DefaultRetryPolicy(60000, -1, 1.0F));
                    client.secondaryQueue.add(request);
                }
                // Null when logged out, since no request was queued.
                holder.spotsRequest = request;
                return Unit.INSTANCE;
            }
            case 18: {
                Set seenKeys = (LinkedHashSet) this.state;
                ArrayList badges = (ArrayList) this.argument;
                FeedbackStatus status = (FeedbackStatus) value;
                ArrayList items = status.badges;
                // A status with no items adds nothing.
                if (items != null) {
                    Iterator iterator = items.iterator();
                    while (iterator.hasNext()) {
                        Badge badge = (Badge) iterator.next();
                        // SeenKeys is shared across calls. A badge is added only the first time
                        // its key appears, keeping the first occurrence in arrival order.
                        if (!seenKeys.contains(badge.key)) {
                            badges.add(badge);
                            seenKeys.add(badge.key);
                        }
                    }
                }
                return Unit.INSTANCE;
            }
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
            case 19:
                return resumeWithResult(value);
*/
            default: {
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
                DelayHolder holder = (DelayHolder) this.state;
                ValueMapper consumer = (ValueMapper) this.argument;
                // Reset before delivering, so the accumulated amount is handed out at most once,
                // even if the consumer throws.
                float pending = holder.accumulated;
                holder.accumulated = 0.0F;
                // The consumer receives the total gathered since the last delivery.
                consumer.map(pending);
*/
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * Successful font results are kept in the shared store under its lock. A failed result removes
     * the entry, so the next identical request loads again instead of reusing the failure.
     */
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
    private final Object resumeWithResult(Object value) {
        CallbackBundle bundle = (CallbackBundle) this.state;
        FetchRequest request = (FetchRequest) this.argument;
        FontResult result = (FontResult) value;
        SyncLock lock = (SyncLock) bundle.second;
        synchronized (lock) {
            boolean cacheable = result.isSuccess();
            FetchStore store = (FetchStore) bundle.first;
            if (cacheable) {
                store.put(request, result);
            } else {
                store.remove(request);
            }
        }
        return Unit.INSTANCE;
    }

*/
    /**
     * Records the shutdown failure and moves the state machine to ShutDown, always under the
     * controller lock.
     */
/* STAYS OUT (library internals, dispatchA): coroutine job/Compose font, padding, scroll, recomposer/state-machine steps merged here, internal; no app caller
    private final Object finishShutdown(Object value) {
        ServiceController controller = (ServiceController) this.state;
        Throwable cause = (Throwable) this.argument;
        Throwable error = (Throwable) value;
        synchronized (controller.lock) {
            if (cause != null) {
                if (error != null) {
                    // A cancellation is expected during shutdown and is not attached. Any other
                    // error is added as suppressed to the primary cause.
                    if (error instanceof CancellationException) {
                        error = null;
                    }
                    if (error != null) {
                        ExceptionUtils.addSuppressed(cause, error);
                    }
                }
            }
            // With no primary cause, failure becomes null and any error passed in is dropped.
            controller.failure = cause;
            StateMachine stateMachine = controller.stateMachine;
            ShutdownState shutDown = ShutdownState.ShutDown;
            stateMachine.transition(null, shutDown);
        }
        return Unit.INSTANCE;
    }
*/
}
