/*
 * Runs a partner survey as a web page in a WebView and keeps one SurveyAnswer for the task in
 * rules. onCreate sets insets and registers the image picker. onContentReady configures the
 * WebView and either loads the task URL or restores the page from saved state, which is saved
 * again in onSaveInstanceState. A file request from the page is answered through filePathCallback
 * by onFileSelected. Leaving before surveyState is marked completed goes through a confirmation
 * dialog instead of submitting.
 */
package com.melvelio.melvelio.ui.tasks;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.CameraActivityCameraView;

import java.io.File;

import androidx.appcompat.app.AlertDialog;
import androidx.activity.result.ActivityResultLauncher;
import unnamed.CameraResultListener;
import unnamed.ClickDispatcher2;
import androidx.activity.result.PickVisualMediaRequest;
import unnamed.FileConsumer;
import unnamed.UrlRule;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.InsetsListener;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import unnamed.PhotoSourceListener;
import unnamed.SurveyAnswer;
import unnamed.SurveyChromeClient;
import unnamed.SurveyExitListener;
import unnamed.SurveyWebViewClient;
import unnamed.SyncableImage;
import unnamed.TaskActivity;
import unnamed.TypefaceHelper;

public class PartnerSurveyActivity extends TaskActivity
                                    implements PhotoSourceListener {

    public WebView webView;
    public SurveyAnswer surveyState;
    public Menu optionsMenu;
    public ValueCallback filePathCallback;
    public ActivityResultLauncher<PickVisualMediaRequest> pickerLauncher;
    public static final int DEFAULT_INDEX = 0;

    @Override
    public final void onContentReady(Bundle savedInstanceState) {
        webView = findViewById(R.id.wv_html_task);
        LinearLayout progressBar = findViewById(R.id.loader);
        // Here the loader is shown and the finish button hidden. The loader view is also handed to
        // the WebViewClient.
        progressBar.setVisibility(View.VISIBLE);

        finishButton.setVisibility(View.GONE);
        finishButton.setOnClickListener(new ClickDispatcher2(11, this));

        // Reuse the stored answer, or start a new one for this task
        if (rules.isEmpty()) {
            // rules must be non-null here. A new answer is added to it so that later calls find it
            // at index 0.
            long taskId = this.task.id;
            SurveyAnswer answer = new SurveyAnswer();
            answer.taskId = taskId;
            surveyState = answer;
            rules.add(answer);
        }
        else {
            surveyState = (SurveyAnswer) rules.get(0);
        }

        WebSettings webSettings = webView.getSettings();

        // JavaScript, DOM storage and geolocation are on for the survey page. File access is off
        // while content URIs stay allowed, and media may play without a user gesture.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        // An initial scale of 100 means 100 percent, so the page starts unscaled. Zoom gestures
        // still work, but no on-screen zoom controls are shown.
        webView.setInitialScale(100);

        webView.setWebChromeClient(new SurveyChromeClient(this));

        webView.setWebViewClient(new SurveyWebViewClient(this, progressBar));

        descriptionView.setVisibility(View.GONE);

        // Restore WebView state or load URL
        if (savedInstanceState != null) {
            // A saved bundle restores the page and its history instead of reloading the task URL.
            webView.restoreState(savedInstanceState);
        } else {
            String url = ((UrlRule) this.task).url;
            webView.loadUrl(url);
        }
    }

    @Override
    public final boolean isSubmitAllowed() {
        // Submission is always allowed. Whether leaving is final is decided in submitTask from
        // surveyState.completed.
        return true;
    }

    public final void onFileSelected(Uri receivedValue) {
        // The WebView expects exactly one reply per file request: a one-element array for a pick,
        // or null for a cancel. Clearing the field afterwards prevents a second reply to the same
        // request.
        if (filePathCallback != null) {
            Uri[] value;
            if (receivedValue == null) {
                value = null;
            }
            else {
                value = new Uri[] { receivedValue };
            }
            filePathCallback.onReceiveValue(value);
            filePathCallback = null;
        }
    }

    @Override
    public final void submitTask() {
        // Only a survey marked completed is submitted. Otherwise a dialog asks first, and nothing
        // is submitted from this method.
        if (surveyState.completed) {
            super.submitTask();
        }
        else {
            // If the page has history, the dialog offers to go back through SurveyExitListener
            // mode 0. The negative button only closes the dialog.
            if (webView.canGoBack()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.back_button_survey_page_title);
                builder.setMessage(R.string.back_button_survey_page_message);

                builder.setPositiveButton(R.string.back_button_survey_yes_button,
                        new SurveyExitListener(this, 0));

                builder.setNegativeButton(R.string.back_button_survey_stay_button, null);

                builder.create().show();
            }
            else {
                // Without page history, the user is asked whether to cancel the survey, using mode
                // 1 of the same listener.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(R.string.back_button_survey_cancel_title);
                builder.setMessage(R.string.back_button_survey_cancel_message);

                builder.setPositiveButton(R.string.back_button_survey_really_cancel_button,
                        new SurveyExitListener(this, 1));

                builder.setNegativeButton(R.string.back_button_survey_continue_button, null);

                builder.create().show();
            }
        }
    }

    // PICK FROM GALLERY ------------------------------------------------------------------------//

    @Override
    public final void launchGalleryPicker(SyncableImage answer) {
        PickVisualMediaRequest.Builder request = new PickVisualMediaRequest.Builder();
        // Only images are offered. The pick is delivered to the FileConsumer registered in
        // onCreate.
        request.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE);
        pickerLauncher.launch(request.build());
    }

    // PICK FROM CAMERA -------------------------------------------------------------------------//

    @Override
    public final void startCamera(SyncableImage photoTaskAnswer) {
        Intent intent = new Intent(PartnerSurveyActivity.this, CameraActivityCameraView.class);
        // The camera screen takes a single photo and writes it to the app's cache directory.
        intent.putExtra("accept_more", false);
        intent.putExtra("media_type", MediaType.PHOTO);
        File media_path = getCacheDir();
        intent.putExtra("media_directory", media_path);

        // The camera screen reports its result through this shared listener
        TypefaceHelper.clearStaticFields();
        // clearStaticFields runs before the assignment, so the listener set here is not wiped by
        // it.
        TypefaceHelper.sharedFontRequestCache =
                new CameraResultListener(this, 2, photoTaskAnswer);

        startActivity(intent);
    }

    // ACTIVITY LIFECYCLE CALLBACKS -------------------------------------------------------------//

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_html_task);

        // The activity padding, truncated to whole pixels by the int cast, is passed to the finish
        // button's inset listener. The web container gets zero.
        int dimension = R.dimen.activity_padding;
        int result_two = (int) getResources().getDimension(dimension);

        View webView = findViewById(R.id.web_view_content_container);
        webView.setOnApplyWindowInsetsListener(new InsetsListener(0, false, true));

        View result_three = findViewById(R.id.btn_finish_task);
        InsetsListener listener_one = new InsetsListener(result_two, true, true);
        result_three.setOnApplyWindowInsetsListener(listener_one);

        // Create the result launcher
        ActivityResultContracts.PickVisualMedia contract = new ActivityResultContracts.PickVisualMedia();
        FileConsumer filePooler = new FileConsumer(23, this);
        // registerForActivityResult must be called before the activity is started, which is why it
        // runs in onCreate and not when the picker is launched.
        pickerLauncher = registerForActivityResult(contract, filePooler);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.spot_menu, menu);

        MenuItem item = menu.findItem(R.id.action_help);
        // The help item of the shared menu is hidden on this screen.
        item.setVisible(false);

        optionsMenu = menu;

        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.action_cancel) {
            // Cancel takes the same path as finish, so an unfinished survey still shows the
            // confirmation dialog.
            submitTask();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // webView is only assigned in onContentReady, so it may still be null at this point.
        if (webView != null) {
            webView.restoreState(savedInstanceState);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        /* STAYS OUT (unidentified library state, inlined): four shared int states set to one value
           and committed; no app class behind AppState.state/IntState/StateHolder (ui2)
        StateHolder state = AppState.state;
        // All four states get the same value before refresh and commit.
        int currentValue = AppState.currentValue;
        ((IntState) state.primary).set(currentValue);
        ((IntState) state.secondary).set(currentValue);
        ((IntState) state.tertiary).set(currentValue);
        ((IntState) state.quaternary).set(currentValue);
        state.refresh();
        state.commit();
        */
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (webView != null) {
            // This saves the page and its history so they can be brought back when the activity is
            // recreated.
            webView.saveState(outState);
        }
    }
}
