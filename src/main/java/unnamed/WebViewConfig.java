package unnamed;

import java.io.Serializable;

/**
 * What WebActivity shows (Intent extra "webview_configuration"): the url, flags (0 = defaults), whether a
 * local file (file:///android_asset/...) is shown, and an optional title for the action bar.
 */
public final class WebViewConfig implements Serializable {
    public final String url;
    public final int flags;
    public final boolean localFile;
    public final String title;

    public WebViewConfig(String url, int flags) {
        this.url = url;
        this.flags = flags;
        this.localFile = url != null && url.startsWith("file:");
        this.title = null;
    }

    public WebViewConfig(String url, boolean localFile, String title) {
        this.url = url;
        this.flags = 0;
        this.localFile = localFile;
        this.title = title;
    }
}
