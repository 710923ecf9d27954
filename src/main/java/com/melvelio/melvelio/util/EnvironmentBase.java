package com.melvelio.melvelio.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.melvelio.melvelio.MelvelioApplication;

import java.io.File;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Base class for handling MAPI environments.
 */
public abstract class EnvironmentBase {
    private Environment2 currentEnvironment;

    /**
     * Creates the EnvironmentBase object and sets the current environment: the one saved in
     * the preferences if the environment is customizable, the default one otherwise.
     */
    protected EnvironmentBase() {
        // A missing preference reads as null, which findEnvironment maps to the default at index
        // 0.
        currentEnvironment = isCustomizable()
                ? findEnvironment(PreferenceManager
                .getDefaultSharedPreferences(MelvelioApplication.instance)
                .getString("mApiURL", null))
                : getEnvironments()[0]; // Defaults to the default
    }

    /**
     * Scans the environments for the one that corresponds to the API URL passed in.
     * If the URL is empty, the default is returned; if no environment matches,
     * a custom environment for that URL is created.
     *
     * @param url the URL to look for
     * @return The environment matching that URL, the default or a custom environment.
     */
    public Environment2 findEnvironment(String url) {
        // A null or empty URL selects the default.
        if (TextUtils.isEmpty(url)) {
            return getEnvironments()[0];
        } else {
            // Normalize the URL to have a trailing slash for easier comparison
            if (!url.endsWith("/")) {
                url += "/";
            }
            for (Environment2 e : getEnvironments()) {
                if (e.baseUrl.equals(url)) {
                    return e;
                }
            }
            // An unknown URL yields a new custom object on every call. Its name, hash and database
            // name are derived from the URL, so each call gives the same values.
            return new Environment2(url);
        }
    }

    /**
     * Returns the current environment.
     *
     * @return current environment
     */
    public Environment2 getCurrentEnvironment() {
        return currentEnvironment;
    }

    /**
     * Change the current environment.
     *
     * @param environment The new environment.
     */
    public void setCurrentEnvironment(Environment2 environment) {
        // The field is replaced before beforeEnvironmentChange is called.
        currentEnvironment = environment;

        // Store new environment in preferences, if the environment is customizable
        if (isCustomizable()) {
            MelvelioApplication application = MelvelioApplication.instance;
            application.beforeEnvironmentChange();
            SharedPreferences.Editor editor = PreferenceManager
                    .getDefaultSharedPreferences(application).edit();
            editor.putString("mApiURL", currentEnvironment.baseUrl);
            // apply() writes asynchronously; the constructor reads this key on the next start.
            editor.apply();
        }
    }

    /**
     * Return the array of environments. The first environment MUST be the default.
     *
     * @return An array with all the environments.
     */
    public abstract Environment2[] getEnvironments();

    /**
     * Whether or not the environment can be changed and is stored in the preferences.
     *
     * @return true if allowed, false otherwise
     */
    public abstract boolean isCustomizable();

    /**
     * A specific production or test environment.
     */
    public static class Environment2 {
        private String name;
        private String baseUrl;
        private String dbName;
        private String hash;

        /**
         * Constructs the environment.
         *
         * @param name The human-readable name of this environment.
         * @param url  The base URL that's always the same for this environment.
         * @param db   The name of the database file to use for this environment.
         * @param hash The hash string for media files to ensure separation.
         */
        public Environment2(String name, String url, String db, String hash) {
            this.name = name;
            baseUrl = url;
            dbName = db;
            this.hash = hash;
        }
        /**
         * Constructs a custom API Url environment with an automatic name and automatic database name.
         * @param url The baseUrl for this environment. Should contain the trailing slash.
         */
        public Environment2(String url) {
            name = "Custom";
            baseUrl = url;

            // Hash is needed to differentiate between test environments
            hash = Integer.toHexString(url.hashCode());
            dbName = DbNames.getPrefix().toLowerCase(Locale.US)
                    + hash + ".db";
        }

        /**
         * Returns the name.
         *
         * @return name
         */
        public String getName() {
            return name;
        }

        /**
         * Get the Json request URL for this particular environment.
         *
         * @param version Which version of the MAPI should be used.
         * @return the API URL, or the base URL if no version is given
         */
        public String getApiUrl(MapiVersion version) {
            return version != null ? baseUrl + "v" + version.getValue() + "/" : baseUrl;
        }

        /**
         * Get the base URL for all resources.
         *
         * @return web base URL
         */
        public String getWebUrl() {
            try {
                URL url = new URL(getApiUrl(null));
                return "https://" + url.getHost().replace("mapi", "app") + "/";
            } catch (Exception e) {
                Log.e("EnvironmentBase", e.toString());
                // A malformed base URL ends in an AssertionError.
                throw new AssertionError(); // URLs must be valid
            }
        }

        /**
         * Returns the database filename.
         *
         * @return database filename
         */
        public String getDbName() {
            return dbName;
        }

        /**
         * Get the directory for storing media files in this environment.
         *
         * @param type PHOTO or VIDEO
         * @return Directory for album images or videos
         */
        public File getMediaDirectory(CameraUtils.MediaType type) {
            boolean isVideo = type == CameraUtils.MediaType.VIDEO;
            if (usesExternalStorage()) {
                // Public storage uses one prefix sub-directory per media type for every
                // environment, with no hash.
                return new File(Environment.getExternalStoragePublicDirectory(
                        isVideo ? Environment.DIRECTORY_MOVIES :
                                Environment.DIRECTORY_PICTURES),
                        DbNames.getPrefix());
            } else {
                // we have to use the internal app directory
                String dirName = DbNames.getPrefix().toLowerCase(Locale.US) +
                        (isVideo ? "_videos" : "_album");
                // Environments without a hash share the plain directory name.
                if (hash != null) {
                    // Differentiate custom url directories so the album doesn't get mixed up
                    dirName += "_" + hash;
                }
                // Context.getDir creates the directory if needed and prefixes its name with
                // "app_".
                return MelvelioApplication.instance.getDir(dirName,
                        Context.MODE_PRIVATE);
            }
        }

        /**
         * Creates a new Media file for photo or video
         *
         * @param type PHOTO or VIDEO
         * @return A File object to use for saving image or video
         */
        public File newMediaFile(CameraUtils.MediaType type) {
            return createMediaFile(type, null);
        }

        /**
         * Creates a new Media file for photo or video
         *
         * @param type PHOTO or VIDEO
         * @param dir  the directory for the storing it (if dir == null,
         *             the media directory of this environment is used)
         * @return A File object to use for saving image or video
         */
        public File createMediaFile(CameraUtils.MediaType type, File dir) {
            if (dir == null) {
                dir = getMediaDirectory(type);
            }

            // The timestamp has one-second resolution.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss",
                    Locale.US).format(new Date());
            String imageFileName = DbNames.getPrefix().toLowerCase(Locale.US) + timeStamp;
            String fileExtension =
                    type == CameraUtils.MediaType.VIDEO ? ".mp4" : ".jpg";

            return DbNames.createFile(dir, imageFileName,
                    fileExtension);
        }

        /**
         * Whether or not this environment stores media files in the public storage
         * directory or the application's internal storage.
         *
         * @return true if external (public) storage is used,
         * false if internal storage is used.
         */
        public boolean usesExternalStorage() {
            // Always false here, so media files go to internal storage unless a subclass overrides
            // this.
            return false;
        }
    }

    /**
     * Defines which version of the MAPI to be used.
     */
    public enum MapiVersion {
        /**
         * The value is the number in the "v" path segment built by getApiUrl.
         */
        DEFAULT(2), TILES(3);

        private int value;

        MapiVersion(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
