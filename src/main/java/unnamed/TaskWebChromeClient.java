package unnamed;

import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;

/** Chrome client of task web views. Kind 0: pages may ask for the position (granted, not retained). */
public final class TaskWebChromeClient extends WebChromeClient {
    public final int kind;

    public TaskWebChromeClient(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
        callback.invoke(origin, kind == 0, false);
    }
}
