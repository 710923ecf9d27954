/*
 * Sends the app's authenticated HTTP calls through Volley and turns their answers and errors into
 * text and objects. The request methods first call isLoggedIn, which restores a saved token
 * through setToken when none is held. Without a token they report a NoNetworkError, and most of
 * them also run handleLoginRequired. With a token they queue a request built from accessToken and
 * userAgent on requestQueue. Within this class only setToken assigns accessToken, saves it under
 * "token", starts or stops the shared CleanupManager and re-registers geofences and push. Static
 * helpers decode bodies (gzip included), pick user-facing error messages and parse addresses.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.RequestQueue;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;

import java.util.Objects;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public final class ApiClient {
    public static final String UTF8_NAME = StandardCharsets.UTF_8.name();

    /**
     * The queue that every API request in this class is added to.
     */
    public final RequestQueue requestQueue;
    public final RequestQueue secondaryQueue;
    /**
     * Image loader with a third queue of its own, which only the loader keeps; it is given a
     * TaggedHolder built with this client.
     */
    public final ImageLoader cacheLoader;
    public final MemoryCache memoryCache;
    public final HttpEngine httpClient;
    /**
     * Built once in the constructor by buildUserAgent and passed to every request made here.
     */
    public String userAgent;
    public String locale;
    /**
     * Session token. When it is null, isLoggedIn tries the copy saved under the "token" preference
     * before answering false.
     */
    public String accessToken = null;
    /** Raw answer of the last NewsRequest (its Link header names the next page). (community) */
    public volatile com.android.volley.NetworkResponse lastResponse;
    /**
     * The CleanupManager started for the current token; setToken stops it and drops this reference
     * whenever the token really changes.
     */
    public CleanupManager tokenManager;

    public ApiClient() {
        MelvelioApplication application = TypeConverter.getApplication();
        requestQueue = Volley.newRequestQueue(application);
        secondaryQueue = Volley.newRequestQueue(application);
        RequestQueue cacheQueue = Volley.newRequestQueue(application);
        // The heap limit is taken in kilobytes and one sixteenth of it is passed to MemoryCache: a
        // 256 MB limit gives 262144 KB and a cache size of 16384.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        int cacheSize = maxMemory / 16;
        memoryCache = new MemoryCache(cacheSize, 0);
        cacheLoader = new ImageLoader(cacheQueue, new TaggedHolder(1, this));
        userAgent = buildUserAgent();
        HttpClientConfig config = new HttpClientConfig();
        // The timeouts are in milliseconds: 10000 to connect and 20000 each to write and read.
        config.connectTimeout = (int) TimeUnit.SECONDS.toMillis(10L);
        config.writeTimeout = (int) TimeUnit.SECONDS.toMillis(20L);
        config.readTimeout = (int) TimeUnit.SECONDS.toMillis(20L);
        httpClient = new HttpEngine(config);
    }

    /**
     * Returns capture group 1 of the compiled pattern's first match in the "Link" response header.
     * It returns null when there are no headers, no "Link" entry, or no match. The lookup uses the
     * exact key, so a header stored under another casing is not found.
     */
    public static String extractLink(NetworkResponse result) {
        Map headers = (Map) result.headers;
        if (headers != null) {
            String link = (String) headers.get("Link");
            if (link != null) {
                Matcher matcher = Pattern.compile("").matcher(link);
                if (matcher.find()) {
                    return matcher.group(1);
                }
            }
        }

        return null;
    }

    /**
     * Builds the User-Agent from the app name, the version, the manufacturer and model, the
     * Android version, LatLngBoundsFactory's text for the application and the device UUID. The
     * opening reads "<app> <version> (<device>", and the other pieces are passed on with ";"
     * separators and a closing ")".
     */
    public static String buildUserAgent() {
        MelvelioApplication application = TypeConverter.getApplication();
        String appName = TypeConverter.getAppName();
        String versionName = application.getVersionName();
        String device = Build.MANUFACTURER + " " + Build.MODEL;
        String androidVersion = MelvelioApplication.getAndroidVersion();
        String contextInfo = LatLngBoundsFactory.forContext(application).toString();
        UUID deviceUuid = DeviceIdentity.uuid;
        // Double-checked: the unlocked read skips the lock once the id exists, and the second
        // check inside the lock keeps two threads from both creating an id.
        if (deviceUuid == null) {
            // Create the device id once and keep it in its own preferences file
            synchronized (DeviceIdentity.class) {
                if (DeviceIdentity.uuid == null) {
                    SharedPreferences preferences = application.getSharedPreferences("device_id.xml", 0);
                    String storedId = preferences.getString("device_id", null);
                    // A saved id wins, so the UUID stays the same across launches even when it was
                    // made at random.
                    if (storedId != null) {
                        DeviceIdentity.uuid = UUID.fromString(storedId);
                    } else {
                        // Without a saved id, one is derived. It is a name-based UUID of
                        // ANDROID_ID, or of the telephony device id when ANDROID_ID is empty, or a
                        // random one when that id is null. The same input always gives the same
                        // UUID.
                        String androidId = Settings.Secure.getString(application.getContentResolver(), "android_id");
                        try {
                            if (!"".equals(androidId)) {
                                DeviceIdentity.uuid = UUID.nameUUIDFromBytes(androidId.getBytes(Charset.forName("UTF-8")));
                            } else {
                                // getDeviceId needs the phone-state permission; without it the
                                // SecurityException below leads to a random UUID.
                                String deviceId = ((TelephonyManager) application.getSystemService("phone"))
                                        .getDeviceId();
                                DeviceIdentity.uuid = deviceId != null
                                        ? UUID.nameUUIDFromBytes(deviceId.getBytes(Charset.forName("UTF-8")))
                                        : UUID.randomUUID();
                            }
                        } catch (SecurityException e) {
                            DeviceIdentity.uuid = UUID.randomUUID();
                        }
                        // Only a newly made id is written. apply saves in the background, and this
                        // call already uses the value held in DeviceIdentity.uuid.
                        preferences.edit().putString("device_id", DeviceIdentity.uuid.toString()).apply();
                    }
                }
            }
            deviceUuid = DeviceIdentity.uuid;
        }
        String deviceUuidText = deviceUuid.toString();
        StringBuilder builder = new StringBuilder();
        builder.append(appName);
        builder.append(" ");
        builder.append(versionName);
        builder.append(" (");
        builder.append(device);
        EnumUtils.appendAll(builder, ";", androidVersion, ";", contextInfo);
        return ConstantsGroup.appendAndBuild(builder, ";", deviceUuidText, ")");
    }

    /**
     * Inflates a gzip body into text, decoding with the Content-Type charset or UTF-8; a null body
     * gives an empty string. Characters are copied 4096 at a time until read returns -1. Both
     * streams are closed on the way out, also when an IOException is thrown, and that exception
     * goes to the caller.
     */
    public static String gunzipBody(NetworkResponse result) throws IOException {
        if (result.data == null) {
            return "";
        }
        char[] buffer = new char[4096];
        StringBuilder builder = new StringBuilder();
        byte[] body = (byte[]) result.data;
        ByteArrayInputStream input = new ByteArrayInputStream(body);
        try (GZIPInputStream gzipInput = new GZIPInputStream(input)) {
            Map headers = (Map) result.headers;
            String charset = HttpHeaderParser.parseCharset(headers, UTF8_NAME);
            try (InputStreamReader reader = new InputStreamReader(gzipInput, charset)) {
                while (true) {
                    int read = reader.read(buffer);
                    if (-1 == read) {
                        break;
                    }
                    builder.append(buffer, 0, read);
                }
            }
        }
        return builder.toString();
    }

    /**
     * Returns the body as text. It unzips only when Content-Encoding, looked up in two spellings,
     * matches "gzip" as a whole value. A 204 or 201 with an empty body returns null, so callers
     * must allow null; a 201 or 204 that has content is still decoded.
     */
    public static String getBodyText(NetworkResponse result) throws IOException {
        Map headers = (Map) result.headers;
        byte[] body = (byte[]) result.data;
        String encoding;
        if (headers != null) {
            encoding = (String) headers.get("Content-Encoding");
            if (encoding == null) {
                encoding = (String) headers.get("content-encoding");
            }
        } else {
            encoding = null;
        }

        // Empty "no content" and "created" responses have no text
        if ((result.statusCode == 204 || result.statusCode == 201) && body.length == 0) {
            return null;
        } else {
            return encoding == null || !encoding.matches("gzip")
                    ? new String(body, HttpHeaderParser.parseCharset(headers, UTF8_NAME))
                    : gunzipBody(result);
        }
    }

    /**
     * Picks the text to show for a failed request. A body whose Content-Type starts with
     * application/json yields its "errorMsg". If that body is empty, malformed or lacks the key,
     * the exception is printed and the error's class decides, tested in the order below. A null
     * error or any other class gives the unknown-network-error string.
     */
    public static String errorMessage(VolleyError error) {
        Context context = TypeConverter.getApplication();
        if (error != null) {
            NetworkResponse response = error.networkResponse;
            if (response != null) {
                Map headers = (Map) response.headers;
                // Prefer the server's own message for JSON error bodies
                if (headers != null && headers.get("Content-Type") != null
                        && ((String) ((Map) response.headers).get("Content-Type")).startsWith("application/json")) {
                    try {
                        String text = getBodyText(response);
                        if (text != null) {
                            return new JSONObject(text).getString("errorMsg");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

            // NoNetworkError is the error this class reports itself when no token is held, so it
            // shares the authentication message with AuthFailureError.
            if (error instanceof AuthFailureError || error instanceof NoNetworkError) {
                return context.getString(R.string.unknown_auth_error);
            }

            // Volley's NoConnectionError is a NetworkError, so it ends here as well.
            if (error instanceof NetworkError) {
                return context.getString(R.string.network_error);
            }

            if (error instanceof ServerError) {
                return context.getString(R.string.server_error);
            }

            if (error instanceof ParseError) {
                return context.getString(R.string.parse_error);
            }

            if (error instanceof TimeoutError) {
                return context.getString(R.string.time_out_error);
            }
        }

        return context.getString(R.string.unknown_network_error);
    }

    /**
     * Turns a JSON object into an Address in the default locale; an empty object gives null.
     * Coordinates are set only when both "lat" and "lng" exist. A missing street, postal_code,
     * city or country leaves that field null. A non-numeric coordinate throws a JSONException,
     * which is printed and gives null.
     */
    public static Address parseAddress(JSONObject object) {
        try {
            if (object.length() == 0) {
                return null;
            } else {
                Address address = new Address(Locale.getDefault());
                if (object.has("lat") && object.has("lng")) {
                    address.setLatitude(object.getDouble("lat"));
                    address.setLongitude(object.getDouble("lng"));
                }

                address.setThoroughfare(object.optString("street", (String) null));
                address.setPostalCode(object.optString("postal_code", (String) null));
                address.setLocality(object.optString("city", (String) null));
                address.setCountryCode(object.optString("country", (String) null));
                return address;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Keeps the push registration token in the no-backup preferences file, and removes the entry
     * for a null token so an old one is not kept.
     */
    public static void saveGcmToken(String token) {
        SharedPreferences.Editor editor = TypeConverter.getApplication().getSharedPreferences("melvelio-prefs-nobackup", 0).edit();
        if (token != null) {
            editor.putString("gcm_registration_id", token);
        } else {
            editor.remove("gcm_registration_id");
        }

        editor.apply();
    }

    /**
     * Queues a TokenRequest for ApiUrls.itemUrl(null, id), and the request and both callbacks are
     * given the number 3. Without a token it runs handleLoginRequired, fails the callback at once
     * with a NoNetworkError and returns null.
     */
    public final TokenRequest fetchRecord(long id, ResponseCallback callback) {
        if (!this.isLoggedIn()) {
            this.handleLoginRequired();
            callback.onFailure(new NoNetworkError());
            return null;
        } else {
            TokenRequest request = new TokenRequest(this.accessToken, 3, ApiUrls.itemUrl(null, id), new SuccessCallback(callback, 3), new FailureCallback(this, callback, 3), this.userAgent);
            this.requestQueue.add(request);
            return request;
        }
    }

    /**
     * Replaces the session token and everything tied to it; an equal token, or null for null, does
     * nothing. For example, "a" to "a" returns at once, while null to "a" or "a" to "b" runs the
     * whole change.
     */
    public final void setToken(String token) {
        String currentToken = this.accessToken;
        if ((currentToken == null) != (token == null) || token != null && !token.equals(currentToken)) {
            // The old token's manager is stopped first, so it does not keep running after the
            // token it was started for is gone.
            CleanupManager manager = this.tokenManager;
            if (manager != null) {
                manager.setRunning(false, null);
                this.tokenManager = null;
            }

            this.accessToken = token;
            MelvelioApplication application = TypeConverter.getApplication();
            // The preference is written before registerForPush, whose isLoggedIn reads "token"
            // again when accessToken is null. apply updates the in-memory preferences at once, so
            // a removed token is not read back and restored after a logout.
            SharedPreferences.Editor editor = application.getPreferences().edit();
            String savedToken = this.accessToken;
            if (savedToken == null) {
                editor.remove("token");
            } else {
                editor.putString("token", savedToken);
            }

            editor.apply();
            // A null token resets the application state through applyState. A real token reuses
            // the shared CleanupManager.instance, creating it on first use, and starts it only if
            // it is not already running.
            if (this.accessToken == null) {
                application.applyState(null, null, null, false, false);
            } else {
                manager = CleanupManager.instance;
                if (manager == null) {
                    manager = new CleanupManager();
                    CleanupManager.instance = manager;
                }
                this.tokenManager = manager;
                if (!manager.running) {
                    manager.setRunning(true, new CleanupRunnable(2, manager));
                }
            }

            // Both run on every real change, so logging in and logging out each refresh geofence
            // registration; registerForPush returns early when no token is left.
            GeoFenceManager.getInstance().refreshRegistration();
            this.registerForPush();
        }

    }

    /**
     * Loads the profile. A null fields array uses fallbackBaseUrl. An array uses baseUrl and, when
     * not empty, adds the names joined by commas as the "fields" query parameter, encoded by
     * Uri.Builder: {"name","email"} gives profile?fields=name%2Cemail. An empty array asks for
     * profile with no parameter.
     */
    public final JsonTokenRequest getProfile(String[] fields, ResponseCallback callback) {
        if (!this.isLoggedIn()) {
            this.handleLoginRequired();
            callback.onFailure(new NoNetworkError());
            return null;
        } else {
            String token = this.accessToken;
            String url;
            if (fields != null) {
                url = ApiUrls.baseUrl().concat("profile");
                if (fields.length > 0) {
                    Uri.Builder builder = Uri.parse(url).buildUpon();
                    builder.appendQueryParameter("fields", TextUtils.join(",", fields));
                    url = builder.toString();
                }
            } else {
                url = ApiUrls.fallbackBaseUrl().concat("profile");
            }

            // This SuccessCallback is built with the client itself, while the other calls give
            // theirs a number.
            JsonTokenRequest request = new JsonTokenRequest(token, url, null, new SuccessCallback(this, callback), new FailureCallback(this, callback, 1), this.userAgent);
            this.requestQueue.add(request);
            return request;
        }
    }

    /**
     * Queues a request for ApiUrls.itemUrl(path, id); the request and callbacks use 0, as in
     * requestSpot.
     */
    public final JsonTokenRequest fetchDetails(long id, String path, ResponseCallback callback) {
        if (!this.isLoggedIn()) {
            this.handleLoginRequired();
            callback.onFailure(new NoNetworkError());
            return null;
        } else {
            JsonTokenRequest request = new JsonTokenRequest(this.accessToken, ApiUrls.itemUrl(path, id), null, new SuccessCallback(callback, 0), new FailureCallback(this, callback, 0), this.userAgent);
            this.requestQueue.add(request);
            return request;
        }
    }

    /** Cancels the user's pick-up of the spot (DELETE spots/<id>); the callback gets the returned spot. */
    public final JsonTokenRequest requestSpot(long spotId, ResponseCallback callback) {
        if (!this.isLoggedIn()) {
            this.handleLoginRequired();
            callback.onFailure(new NoNetworkError());
            return null;
        } else {
            JsonTokenRequest request = new JsonTokenRequest(this.accessToken, com.android.volley.Request.Method.DELETE, ApiUrls.baseUrl() + "spots/" + spotId, null, new SuccessCallback(callback, 0), new FailureCallback(this, callback, 0), this.userAgent);
            this.requestQueue.add(request);
            return request;
        }
    }

    /** Startup data of the splash screen: the login status (user, crowd, badges), as checkLoginStatus. */
    public final JsonTokenRequest loadStartupData(ResponseCallback callback) {
        return checkLoginStatus(callback);
    }

    /**
     * Queues the "status" call and logs a "login" analytics event with method status_call each
     * time one is sent. Without a token it does not run handleLoginRequired, unlike the other
     * calls; it only fails the callback with a NoNetworkError and returns null.
     */
    public final JsonTokenRequest checkLoginStatus(ResponseCallback callback) {
        if (!this.isLoggedIn()) {
            callback.onFailure(new NoNetworkError());
            return null;
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("method", "status_call");
            Objects.toString(bundle);
            FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("login", bundle);
            JsonTokenRequest request = new JsonTokenRequest(this.accessToken, ApiUrls.baseUrl().concat("status"), null, new SuccessCallback(callback, 2), new FailureCallback(this, callback, 2), this.userAgent);
            this.requestQueue.add(request);
            return request;
        }
    }

    // Restores a saved token when none is set yet
    public final boolean isLoggedIn() {
        // A held token counts as logged in without asking the server. A saved one goes through
        // setToken, which writes it back, starts the CleanupManager and registers for push. The
        // nested registerForPush finds accessToken already set, so the call chain ends there.
        if (this.accessToken == null) {
            SharedPreferences preferences = TypeConverter.getApplication().getPreferences();
            String savedToken = preferences.getString("token", "");
            if (savedToken.isEmpty()) {
                return false;
            }

            this.setToken(savedToken);
        }

        return true;
    }

    /**
     * Logs the "logout (loginRequired)" analytics event, then hands ClientTask 6 for this client
     * to ViewUtils2.runOnMainThread.
     */
    public final void handleLoginRequired() {
        FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("logout (loginRequired)", null);
        ViewUtils2.runOnMainThread(new ClientTask(6, this));
    }

    /**
     * Hands the error to TaskDispatcher 3 through the same main-thread helper; postAccountChange
     * calls this before its own callback.
     */
    public final void notifyError(VolleyError error) {
        ViewUtils2.runOnMainThread(new TaskDispatcher(this, 3, error));
    }

    /**
     * Does nothing without a token. Otherwise it asks Firebase Messaging for the current push
     * token and gives the finished Task to PushTokenCallback.
     */
    public final void registerForPush() {
        if (!this.isLoggedIn()) {
            return;
        }
        FirebaseMessaging messaging;
        synchronized (FirebaseMessaging.class) {
            messaging = FirebaseMessaging.getInstance();
        }
        // Request the push token and listen for the result
        messaging.getToken().addOnCompleteListener(new PushTokenCallback(this));
    }

    // Gen-A call forms of the login check: "connected" here means a session token is present
    public final boolean isConnected() {
        return isLoggedIn();
    }

    public final boolean isNetworkAvailable() {
        return isLoggedIn();
    }

    public final boolean isOnline() {
        return isLoggedIn();
    }

    public final boolean isAuthenticated() {
        return isLoggedIn();
    }

    public final void showNotConnected() {
        handleLoginRequired();
    }

    public final void notifyOffline() {
        handleLoginRequired();
    }

    public final void notifyNotConnected() {
        handleLoginRequired();
    }

    public final void onNetworkUnavailable() {
        handleLoginRequired();
    }

    public final void onOffline() {
        handleLoginRequired();
    }

    public final void notifyLoggedOut() {
        handleLoginRequired();
    }

    // Status call whose result (CrowdStatus) the caller applies; returns the queued request
    public final JsonTokenRequest observe(ResponseCallback callback) {
        return checkLoginStatus(callback);
    }

    // Re-reads status and profile into the application state
    public final void refresh() {
        // Starts a status call only when application.sessionState is null and stores the queued
        // request there, so calls made while it holds a request queue nothing more. Without a
        // token, checkLoginStatus returns null and sessionState stays null.
        MelvelioApplication application = TypeConverter.getApplication();
        if (application.sessionState == null) {
            application.sessionState = checkLoginStatus(new ActionHandler(7, application));
        }
    }

    // Cached responses are stale (push messages were dropped): drop the bitmap cache and refresh
    public final void invalidate() {
        // memoryCache is emptied first; refresh then queues a status call only if sessionState
        // holds none.
        memoryCache.evictAll();
        refresh();
    }

    /**
     * Logs the event, then clears the token through setToken, which removes the saved copy, stops
     * the CleanupManager and resets the application state.
     */
    public final void logout() {
        FirebaseAnalytics.getInstance(TypeConverter.getApplication()).logEvent("logout", null);
        setToken(null);
    }

    // Changes the account e-mail; the server checks the password
    public final void changeEmail(String email, String password, com.melvelio.melvelio.util.ApiCallback<Boolean> callback) {
        // The request body is {"email": email, "password": password}.
        postAccountChange(com.melvelio.melvelio.util.UrlManager.changeEmailUrl(), "email", email, password, callback);
    }

    // Changes the account password (ChangePasswordDialog); the server checks the current one
    public final void changePassword(String oldPassword, String newPassword, com.melvelio.melvelio.util.ApiCallback<Boolean> callback) {
        // The current password goes under "oldPassword" and the new one under "password":
        // changePassword("a1", "b2", cb) posts {"oldPassword":"a1","password":"b2"}.
        postAccountChange(com.melvelio.melvelio.util.UrlManager.changePasswordUrl(), "oldPassword", oldPassword, newPassword, callback);
    }

    // POSTs {key: value, password} to url; JsonResponseHandler 3 hands the answer's "success" to the callback. A refusal (its errorMsg) is shown.
    private void postAccountChange(String url, String key, String value, String password, com.melvelio.melvelio.util.ApiCallback<Boolean> callback) {
        // Without a token the callback's onError gets a NoNetworkError and nothing is sent.
        if (!isLoggedIn()) {
            handleLoginRequired();
            callback.onError(new NoNetworkError());
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put(key, value);
            body.put("password", password);
        } catch (JSONException e) {
            // put throws only for a null key or a non-finite number, and these string keys and
            // values cause neither, so a throw here means a program error rather than bad input.
            throw new IllegalStateException(e);
        }
        // Adapts the ResponseCallback that JsonResponseHandler uses to the caller's ApiCallback,
        // casting the result to Boolean.
        ResponseCallback answer = new ResponseCallback() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess((Boolean) result);
            }

            @Override
            public void onFailure(RequestError error) {
                callback.onError(error);
            }
        };
        // On failure, notifyError runs first and then the callback's onError.
        requestQueue.add(new ApiJsonRequest(accessToken, 1, url, body,
                new JsonResponseHandler(3, answer), error -> {
                    notifyError(error);
                    callback.onError(error);
                }, userAgent));
    }

    // Posts a news entry {title, body} to a street news channel
    public final void postNews(long channelId, String title, String text, com.melvelio.melvelio.util.ApiCallback<com.melvelio.melvelio.objects.News> callback) {
        // Unlike postAccountChange, failures go straight to the callback without notifyError.
        if (!isLoggedIn()) {
            handleLoginRequired();
            callback.onError(new NoNetworkError());
            return;
        }
        JSONObject body = new JSONObject();
        try {
            body.put("title", title);
            body.put("body", text);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // A successful answer is parsed with News.fromJson; a JSONException there reaches the
        // callback as a ParseError instead of a news item.
        requestQueue.add(new ApiJsonRequest(accessToken, 1, ApiUrls.baseUrl() + "channels/" + channelId + "/news", body, response -> {
            try {
                callback.onSuccess(com.melvelio.melvelio.objects.News.fromJson((JSONObject) response));
            } catch (JSONException e) {
                callback.onError(new ParseError(e));
            }
        }, callback::onError, userAgent));
    }

    /**
     * Asks which of the stored task ids can be cleaned (POST spots/cleanable {taskIDs}); the
     * answer {"spots":{"<spot id>":[task ids]}} becomes one batch per spot.
     */
    public final SpotsRequest requestCleanableSpots(java.util.Set<Long> taskIds, com.melvelio.melvelio.util.ApiCallback<com.melvelio.melvelio.util.CleanupManager.CleanupBatch[]> callback) {
        // Without a token the callback fails and null is returned; otherwise the queued
        // SpotsRequest is returned.
        if (!isLoggedIn()) {
            handleLoginRequired();
            callback.onError(new NoNetworkError());
            return null;
        }
        JSONObject body = new JSONObject();
        try {
            // The id set becomes a JSON array in the set's iteration order; a JSONException here
            // is reported as a ParseError and nothing is sent.
            body.put("taskIDs", new org.json.JSONArray(taskIds));
        } catch (JSONException e) {
            callback.onError(new ParseError(e));
            return null;
        }
        SpotsRequest request = new SpotsRequest(accessToken, ApiUrls.getBaseUrl().concat("spots/cleanable"), body, response -> {
            try {
                JSONObject spots = ((JSONObject) response).getJSONObject("spots");
                // The array has one slot per key of "spots", and each key fills exactly one, so no
                // slot stays null. {"spots":{"12":[3,4],"15":[7]}} gives a batch for spot 12 with
                // {3,4} and one for spot 15 with {7}, in the keys' iteration order.
                com.melvelio.melvelio.util.CleanupManager.CleanupBatch[] batches = new com.melvelio.melvelio.util.CleanupManager.CleanupBatch[spots.length()];
                int count = 0;
                java.util.Iterator<String> keys = spots.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    org.json.JSONArray ids = spots.getJSONArray(key);
                    java.util.HashSet<Long> idSet = new java.util.HashSet<>(ids.length());
                    for (int i = 0; i < ids.length(); i++) {
                        idSet.add(ids.getLong(i));
                    }
                    batches[count++] = new com.melvelio.melvelio.util.CleanupManager.CleanupBatch(Long.parseLong(key), idSet);
                }
                callback.onSuccess(batches);
            } catch (JSONException | NumberFormatException e) {
                // A missing "spots" object, a value that is not an array or a key that is not a
                // number fails the whole answer with a ParseError, so no partial batches are
                // delivered.
                callback.onError(new ParseError(e));
            }
        }, callback::onError, userAgent);
        requestQueue.add(request);
        return request;
    }
}
