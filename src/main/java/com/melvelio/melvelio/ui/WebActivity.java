/*
 * Hosts a WebView that loads one page and sends each link to the right handler. onCreate reads the
 * configuration, sets up the WebView, its clients and the back handling, then either restores
 * saved state or loads the configured URL. Every link the WebView would follow passes through
 * openOutside, whose boolean result decides whether the WebView loads the link itself. The
 * progress bar is shown when a page starts, fed by the chrome client's progress and hidden when
 * the page finishes. onSaveInstanceState keeps the WebView's history across recreation, and
 * onDestroy releases the WebView.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.activity.OnBackPressedCallback;

import com.melvelio.melvelio.R;

import unnamed.BaseThemedActivity;
import unnamed.TypefaceHelper;
import unnamed.UrlTarget;
import unnamed.WebViewConfig;

/**
 * In-app browser. Reads a WebViewConfig from the "webview_configuration" extra, or a plain "url" extra
 * (welcome page). Links of the app's own scheme leave to the app (Melvelio.openUrl), mail/phone/market
 * links to the system; web back history is walked before the screen closes.
 */
public class WebActivity extends BaseThemedActivity {
    // Constants callers read before starting this screen (no flags are defined beyond 0).
    public static final int stable = 0;
    public static final int REQUEST_CODE = 0;
    public static final int NONE = 0;
    public static final int DEFAULT_FLAGS = 0;

    public WebView webView;
    public ProgressBar progressBar;
    public WebViewConfig config;

    public static Intent createIntent(android.content.Context context, WebViewConfig config) {
        return new Intent(context, WebActivity.class).putExtra("webview_configuration", config);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        this.webView = findViewById(R.id.web_view);
        this.progressBar = findViewById(R.id.web_progress);
        Intent intent = getIntent();
        // Without this extra, a config is built from the plain "url" extra; if that is missing
        // too, config.url is null and nothing is loaded.
        this.config = (WebViewConfig) intent.getSerializableExtra("webview_configuration");
        if (this.config == null) {
            this.config = new WebViewConfig(intent.getStringExtra("url"), 0);
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            if (this.config.title != null) {
                setTitle(this.config.title);
            }
        }
        WebSettings settings = this.webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // File URLs load only when the configuration marks the page as a local file.
        settings.setAllowFileAccess(this.config.localFile);
        this.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true stops the WebView from loading the link itself.
                return openOutside(request.getUrl());
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                progressBar.setVisibility(View.GONE);
                // The page title is used only when the config gives none, it is non-empty and it
                // is not just the end of the URL; for example, a page at ".../help.html" that
                // reports "help.html" as its title leaves the bar's title as it was.
                if (config.title == null && view.getTitle() != null && !view.getTitle().isEmpty() && !url.endsWith(view.getTitle())) {
                    setTitle(view.getTitle());
                }
            }
        });
        this.webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
            }
        });
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Back first steps through the web history.
                if (webView.canGoBack()) {
                    webView.goBack();
                } else {
                    // With no history left, the callback disables itself and dispatches again, so
                    // the dispatcher falls through to the default handling, which finishes the
                    // activity.
                    setEnabled(false);
                    getOnBackPressedDispatcher().onBackPressed();
                }
            }
        });
        // Restoring the saved history instead of reloading keeps the page the user had navigated
        // to across recreation.
        if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else if (this.config.url != null) {
            this.webView.loadUrl(this.config.url);
        }
    }

    /** True when the link was handed to the app or the system instead of being loaded here. */
    public final boolean openOutside(Uri uri) {
        // A missing scheme becomes "", so the checks below treat it as non-web and hand the link
        // to the system.
        String scheme = uri.getScheme() == null ? "" : uri.getScheme();
        // Links the app handles itself go to the main Melvelio instance; if none is returned, they
        // go out as a VIEW intent.
        if (TypefaceHelper.resolveUrlTarget(uri.toString()) == UrlTarget.ByApp) {
            Melvelio main = Melvelio.getInstance();
            if (main != null) {
                main.openUrl(uri);
            } else {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
            return true;
        }
        // Only these five schemes stay in the WebView.
        if (scheme.equals("http") || scheme.equals("https") || scheme.equals("file") || scheme.equals("about") || scheme.equals("data")) {
            return false;
        }
        // Any other scheme, such as mail or phone links, goes to the system. If no app handles it,
        // the exception is only printed and true is still returned, so the WebView does not try to
        // load the link.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (android.content.ActivityNotFoundException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The WebView's history goes into the same bundle that onCreate restores from.
        this.webView.saveState(outState);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onDestroy() {
        if (this.webView != null) {
            // Releases the WebView's internal resources together with the activity.
            this.webView.destroy();
        }
        super.onDestroy();
    }
}
