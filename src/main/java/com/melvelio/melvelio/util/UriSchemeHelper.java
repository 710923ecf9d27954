package com.melvelio.melvelio.util;

import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.R;

import java.util.Locale;

/** The app's own link scheme: R.string.url_scheme up to its first '-', lower case (e.g. "melvelio-staging" -> "melvelio"). */
public final class UriSchemeHelper {
    private UriSchemeHelper() {
    }

    public static String getScheme() {
        String scheme = MelvelioApplication.instance.getString(R.string.url_scheme);
        int dash = scheme.indexOf('-');
        return (dash >= 0 ? scheme.substring(0, dash) : scheme).toLowerCase(Locale.US);
    }
}
