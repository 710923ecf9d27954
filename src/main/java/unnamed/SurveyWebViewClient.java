package unnamed;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.melvelio.melvelio.ui.tasks.PartnerSurveyActivity;

import java.util.regex.Pattern;

/**
 * Web view client of the partner survey: the loader shows while a page loads; reaching an address
 * that matches the task's end_url_regex marks the survey completed (stored) and shows the finish
 * button.
 */
public final class SurveyWebViewClient extends WebViewClient {
    public final PartnerSurveyActivity activity;
    public final View loader;

    public SurveyWebViewClient(PartnerSurveyActivity activity, View loader) {
        this.activity = activity;
        this.loader = loader;
    }

    @Override
    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        loader.setVisibility(View.VISIBLE);
        checkEnd(url);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loader.setVisibility(View.GONE);
    }

    public final void checkEnd(String url) {
        UrlRule task = (UrlRule) activity.task;
        SurveyAnswer answer = activity.surveyState;
        if (url == null || answer == null || answer.completed || task.endUrlRegex == null) {
            return;
        }
        if (Pattern.compile(task.endUrlRegex).matcher(url).find()) {
            answer.completed = true;
            answer.save();
            activity.finishButton.setVisibility(View.VISIBLE);
            activity.finishButton.setEnabled(!activity.reviewOnly);
        }
    }
}
