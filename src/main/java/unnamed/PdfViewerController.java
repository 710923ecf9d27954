package unnamed;

import android.net.Uri;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the PDF of a WebViewConfig in a WebView. A WebView cannot render PDFs itself, so a remote PDF
 * is shown through the embedded Google Docs viewer. A remote address not marked localFile counts as
 * a PDF whatever its path ends with (an invoice's pdfUrl has no ".pdf"); other addresses load directly.
 */
public final class PdfViewerController {
    public static final String VIEWER_URL = "https://docs.google.com/gview?embedded=true&url=";
    public final WebView webView;
    public final WebViewConfig settings;

    public PdfViewerController(WebView webView, WebViewConfig settings) {
        this.webView = webView;
        this.settings = settings;
    }

    public final void load() {
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setAllowFileAccess(this.settings.localFile);
        this.webView.setWebViewClient(new WebViewClient());
        String url = this.settings.url;
        if (url == null) {
            return;
        }
        boolean remote = url.startsWith("http://") || url.startsWith("https://");
        boolean pdf = Uri.parse(url).getPath() != null && Uri.parse(url).getPath().toLowerCase(java.util.Locale.ROOT).endsWith(".pdf");
        this.webView.loadUrl(remote && (pdf || !this.settings.localFile) ? VIEWER_URL + Uri.encode(url) : url);
    }
}
