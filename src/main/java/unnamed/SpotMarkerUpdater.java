package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.Marker;

/**
 * Icon of a pin on the spots map (ThemedBitmapLayer): the spots' own pin image when pinUrl is a
 * remote image (loaded through the main image loader), else the app's drawn pin for the state
 * (unpriced, upcoming, picked up by the user). Spots that stand at one place keep the pin shape; a
 * cluster spread over an area is a round bubble. More than one spot adds their count. Finished
 * icons are kept in the renderer's cache, keyed by what they show.
 */
public final class SpotMarkerUpdater {

    public static void update(Marker marker, String pinUrl, int count, boolean samePlace, boolean userSpot, boolean unpriced, boolean upcoming, MemoryCache cache) {
        String key = pinUrl + "|" + count + "|" + samePlace + "|" + userSpot + "|" + unpriced + "|" + upcoming;
        Bitmap cached = cache.get(key);
        if (cached != null) {
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(cached));
            return;
        }
        ProgressState state = ViewUtils2.statusFromIcon(pinUrl);
        Bitmap drawnPin = TagMatcher.createPinBitmap(unpriced, upcoming, userSpot || state == ProgressState.InProgress);
        if (!samePlace || TextUtils.isEmpty(pinUrl) || state != ProgressState.None || Uri.parse(pinUrl).getHost() == null) {
            finish(marker, key, drawnPin, count, samePlace, cache);
            return;
        }
        TypeConverter.getMainCache().cacheLoader.get(pinUrl, new ImageLoader.ImageListener() {
            @Override
            public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
                // An immediate answer without a bitmap only means "loading".
                if (response.getBitmap() != null) {
                    finish(marker, key, response.getBitmap(), count, true, cache);
                }
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                finish(marker, key, drawnPin, count, true, cache);
            }
        }, 0, 0, ImageView.ScaleType.CENTER_INSIDE);
    }

    public static void finish(Marker marker, String key, Bitmap pin, int count, boolean samePlace, MemoryCache cache) {
        Bitmap icon = samePlace && count <= 1 ? pin : drawCount(pin, count, samePlace);
        cache.put(key, icon);
        marker.setIcon(BitmapDescriptorFactory.fromBitmap(icon));
    }

    /** The pin with the count in a circle at its top right, or a bubble in the primary colour. */
    public static Bitmap drawCount(Bitmap pin, int count, boolean samePlace) {
        int size = Math.max(pin.getWidth(), pin.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        float radius = samePlace ? size / 4.0F : size / 2.0F;
        float centerX = size - radius;
        float centerY = radius;
        if (samePlace) {
            canvas.drawBitmap(pin, (size - pin.getWidth()) / 2.0F, size - pin.getHeight(), null);
        }
        paint.setColor(ThemeColors.primaryColor());
        canvas.drawCircle(centerX, centerY, radius, paint);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius);
        canvas.drawText(String.valueOf(count), centerX, centerY - (paint.descent() + paint.ascent()) / 2, paint);
        return bitmap;
    }
}
