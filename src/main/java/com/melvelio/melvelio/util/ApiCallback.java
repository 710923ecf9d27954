package com.melvelio.melvelio.util;

import com.android.volley.VolleyError;

/**
 * Result of an API call: onSuccess with the parsed response, or onError with the volley error.
 */
public interface ApiCallback<T> {
    void onSuccess(T response);

    void onError(VolleyError error);
}
