package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvelio.melvelio.ui.tasks.HtmlTaskActivity;

/** Web view client of an HTML task: hides the loader once the page is there and takes over the stored confirmation. */
public final class HtmlTaskWebViewClient extends WebViewClient {
    public final HtmlTaskActivity activity;
    public final TaskVideoCleaner rule;
    public final View loader;

    public HtmlTaskWebViewClient(HtmlTaskActivity activity, TaskVideoCleaner rule, View loader) {
        this.activity = activity;
        this.rule = rule;
        this.loader = loader;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loader.setVisibility(View.GONE);
        activity.confirmed = rule.confirmed;
        activity.finishButton.setEnabled(!activity.reviewOnly);
    }
}
