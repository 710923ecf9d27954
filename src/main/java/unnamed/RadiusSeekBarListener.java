package unnamed;

import android.widget.SeekBar;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.PushRegionsActivity;

/**
 * Radius seek bar of a map screen. Kind 0: PushRegionsActivity, in 0.01 km steps (at least 0.05 km):
 * while dragging the label and an outlined circle follow the bar; on release the circle is filled
 * and the camera zooms to fit it.
 */
public final class RadiusSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int kind;
    public final Object target;

    public RadiusSeekBarListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        PushRegionsActivity activity = (PushRegionsActivity) this.target;
        activity.radiusKm = Math.max(0.05, progress / 100.0d);
        TextView value = activity.findViewById(R.id.radius_value);
        value.setText(TagMatcher.formatDistance(activity, (float) (activity.radiusKm * 1000.0d)));
        if (fromUser) {
            activity.redrawCircle(false);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        PushRegionsActivity activity = (PushRegionsActivity) this.target;
        activity.redrawCircle(true);
        if (activity.map != null && activity.marker != null) {
            activity.map.animateCamera(Checks2.newLatLngZoom(activity.marker.getPosition(), PushRegionsActivity.zoomForRadius(activity.circle)));
        }
    }
}
