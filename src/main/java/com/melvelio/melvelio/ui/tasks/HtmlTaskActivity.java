/*
 * Shows an HTML task in a WebView with JavaScript enabled and takes the page's result back through
 * a JavaScript bridge. onContentReady makes sure rules holds a TaskVideoCleaner, exposes
 * HtmlTaskJsInterface to the page as SprAndroid and loads the task's HTML. submitTask asks the
 * page to dump its state into that bridge. isSubmitAllowed copies the confirmed flag into the
 * first rule and saves it.
 */
package com.melvelio.melvelio.ui.tasks;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melvelio.melvelio.R;

import unnamed.ClickDispatcher2;
import unnamed.HtmlTask;
import unnamed.HtmlTaskJsInterface;
import unnamed.HtmlTaskWebViewClient;
import unnamed.InsetsListener;
import unnamed.TaskActivity;
import unnamed.TaskVideoCleaner;
import unnamed.TaskWebChromeClient;

public class HtmlTaskActivity extends TaskActivity {

    public boolean confirmed;
    public WebView webView;
    /**
     * Cleared on every submitTask call; nothing else in this class sets it.
     */
    public boolean dumpPending;

    @Override
    public final boolean isSubmitAllowed() {

        // only allowed if we have rules
        if (rules == null || reviewOnly) {
            // Review mode never submits; rules.get(0) below relies on onContentReady having added
            // a rule.
            return false;
        }

        // update rule with user interaction
        TaskVideoCleaner rule = (TaskVideoCleaner) rules.get(0);
        rule.confirmed = confirmed;
        return rule.save();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // set layout
        setContentView(R.layout.activity_html_task);

        // apply window insets to layout
        int padding = (int) getResources().getDimension(R.dimen.activity_padding);
        // Insets are handled on the finish button only, with the activity padding passed to
        // InsetsListener.
        findViewById(R.id.btn_finish_task)
                .setOnApplyWindowInsetsListener(new InsetsListener(padding, true, true));
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    public final void onContentReady(Bundle savedInstanceState) {

        // get web view
        webView = findViewById(R.id.wv_html_task);
        final LinearLayout loader = findViewById(R.id.loader);
        // The visible loader is also handed to HtmlTaskWebViewClient below, together with the
        // rule.
        loader.setVisibility(View.VISIBLE);
        finishButton.setOnClickListener(new ClickDispatcher2(5, this));

        // initialize rule
        final TaskVideoCleaner rule;
        // Creates and appends a rule bound to task.id when none exists, so after this runs
        // rules.get(0) is always present.
        if (rules.size() > 0) {
            rule = (TaskVideoCleaner) rules.get(0);
        }
        else {
            rule = new TaskVideoCleaner();
            rule.taskId = task.id;
            rules.add(rule);
        }

        // configure web view
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setGeolocationEnabled(true);
        // The bridge is registered before the HTML is loaded, so page scripts can reach SprAndroid
        // from the start.
        webView.addJavascriptInterface(new HtmlTaskJsInterface(this), "SprAndroid");
        webView.setWebChromeClient(new TaskWebChromeClient(0));
        webView.setWebViewClient(new HtmlTaskWebViewClient(this, rule, loader));

        // load HTML data into web view
        webView.loadDataWithBaseURL(null, ((HtmlTask) task).html, "text/html", "utf-8", null);
    }

    @Override
    public final void submitTask() {

        // Outside review mode, this calls the page's melvelio.dump() and passes the result to
        // SprAndroid.dump. In review mode it only finishes.
        dumpPending = false;
        if (!reviewOnly) {
            webView.loadUrl("javascript:SprAndroid.dump(melvelio.dump());");
        }
        else {
            finish();
        }
    }

}
