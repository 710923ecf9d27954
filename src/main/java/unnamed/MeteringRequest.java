package unnamed;

import android.graphics.Rect;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.MeteringRectangle;

/**
 * Camera control that, on attach, stores the session and builds a metering rectangle covering the
 * sensor's full active array with metering weight 0, then hands it to the subclass's
 * applyMetering. The constructor sets meteringEnabled to true, so the rectangle is always built.
 */
public abstract class MeteringRequest extends CameraControlBase {
    public final boolean meteringEnabled;

    public MeteringRequest() {
        this.meteringEnabled = true;
    }

    @Override
    public final void attach(CollectionSession session) {
        this.session = session;
        MeteringRectangle meteringRectangle = null;
        if (this.meteringEnabled) {
            // An empty Rect is passed as the default for the active-array lookup.
            meteringRectangle = new MeteringRectangle(
                    (Rect) getCharacteristic(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new Rect()),
                    0
            );
        }
        applyMetering(session, meteringRectangle);
    }

    public abstract void applyMetering(CollectionSession session, MeteringRectangle meteringRectangle);
}
