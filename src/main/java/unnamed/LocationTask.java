package unnamed;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Reverse geocoding of one position in the background (or a forward lookup of the query text when
 * one is given). The first address found, or null, goes to the callback on the main thread. While
 * it runs, the activity is marked as in use through the handle.
 */
public final class LocationTask extends AsyncTask<Object, Void, Address> {
    public final Context context;
    public final Locale locale;
    public final LatLng position;
    public final String query;
    public final Object callback;
    public ActivityUseToken handle;

    public LocationTask(Context context, Locale locale, LatLng position, String query, Object callback) {
        this.context = context.getApplicationContext();
        this.locale = locale;
        this.position = position;
        this.query = query;
        this.callback = callback;
        if (context instanceof BaseThemedActivity) {
            this.handle = new ActivityUseToken((BaseThemedActivity) context);
        }
    }

    @Override
    protected Address doInBackground(Object... inputs) {
        if (!Geocoder.isPresent()) {
            return null;
        }
        try {
            Geocoder geocoder = new Geocoder(this.context, this.locale);
            List<Address> results = this.query != null
                    ? geocoder.getFromLocationName(this.query, 1)
                    : geocoder.getFromLocation(this.position.latitude, this.position.longitude, 1);
            return results == null || results.isEmpty() ? null : results.get(0);
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    protected void onPostExecute(Address address) {
        if (this.handle != null) {
            this.handle.release();
        }
        deliver(this.callback, address);
    }

    /** Passes the result to a one-argument callback (ContinuationSource, ValueMapper or Function1). */
    public static void deliver(Object callback, Object result) {
        if (callback instanceof ContinuationSource) {
            ((ContinuationSource) callback).map(result);
        } else if (callback instanceof ValueMapper) {
            ((ValueMapper) callback).map(result);
        } else if (callback instanceof kotlin.jvm.functions.Function1) {
            ((kotlin.jvm.functions.Function1) callback).invoke(result);
        }
    }
}
