package unnamed;

/**
 * Base of the screens listing the user's spots. Uploading from a list needs the device position
 * (every upload is sent with it), so isUploadAllowed is false while none is known.
 */
public abstract class BaseListActivity extends BaseActivity {

    public final boolean isUploadAllowed() {
        return ServiceRegistry.INSTANCE.lastLocation != null;
    }
}
