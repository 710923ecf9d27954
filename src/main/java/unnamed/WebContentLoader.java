/*
 * Configures a web view for one WebContent and then chooses, link by link, whether the view
 * follows a tapped link or another app opens it. load() installs this object as the view's client,
 * so the link rule only applies to views loaded through it. The content's LinkHandling drives the
 * rule: AllExternal sends every link out, OtherHostsExternal only links to another host, and any
 * other value keeps them in the view.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows WebContent in a web view: loads the address or the HTML text (UTF-8) and opens tapped links
 * in the browser as the content's LinkHandling says.
 */
public final class WebContentLoader extends WebViewClient {
    public final WebView webView;
    public final WebContent content;

    public WebContentLoader(WebView webView, WebContent content) {
        this.webView = webView;
        this.content = content;
    }

    public final void load() {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(content.zoomable);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setWebViewClient(this);
        // Without content the settings and this client are still in place; nothing is loaded.
        if (content.content == null) {
            return;
        }
        if (content.isUrl()) {
            webView.loadUrl(content.content);
        } else {
            webView.loadDataWithBaseURL(null, content.content, "text/html", "UTF-8", null);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        Uri uri = request.getUrl();
        boolean external;
        switch (content.linkHandling) {
            case AllExternal:
                external = true;
                break;
            case OtherHostsExternal:
                Uri base = content.isUrl() ? Uri.parse(content.content) : null;
                external = base == null || !CommonUtils.equalsNullSafe(base.getHost(), uri.getHost());
                break;
            default:
                external = false;
        }
        // Returning false lets the web view load the link itself.
        if (!external) {
            return false;
        }
        try {
            view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            return false;
        }
        return true;
    }
}
