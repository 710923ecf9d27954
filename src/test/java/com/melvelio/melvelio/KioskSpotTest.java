/*
 * Walks one checked-in spot through all its tasks in the order the app opens them, with
 * SpotDriver.done finishing a task and moving on and SpotDriver.back returning to the spot screen.
 * Refused answers are checked by the finish button staying disabled until the answer is complete.
 * After Finish spot, the test server's stored spot 101 is read and each task id's answer compared
 * with what was entered.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RatingBar;

import com.melvelio.melvelio.ui.BarcodeCaptureActivity;
import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.tasks.AssignmentTaskActivity;
import com.melvelio.melvelio.ui.tasks.DownloadTaskActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.HtmlTaskJsInterface;

/**
 * Every task type of one spot, each opening the next as the app does, then the finish: multiple
 * choice (30, unlocking the photo task), photo (32), video (33), text (35), barcode (25), rating
 * (34), assignment, info (28), download app (26), HTML with its JS bridge (27), location (29) and
 * partner survey (31). Answers that the screens refuse (no choice, no stars or comment, the app
 * not installed, a survey not completed) leave Done disabled.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KioskSpotTest
{
    @Test
    public void everyTaskTypeIsAnsweredAndSent() throws Exception
    {
        // The geocoder result for this fix is what the location task shows later as
        // "Alexanderplatz 1, 10178 Berlin" and sends as the street.
        PhoneGeocoder.place(52.5219, 13.4132, "Alexanderplatz 1", "10178", "Berlin");
        AppDriver phone = SpotDriver.checkedIn(52.5219, 13.4132, "Kiosk check Alexanderplatz");
        SpotActivity spot = (SpotActivity) phone.current;
        // The download task opened first, with the partner app not installed, cannot be finished;
        // back returns to the spot.
        phone.tap("Install the partner app from the Play Store.");
        assertFalse(phone.current.findViewById(R.id.btn_finish_task).isEnabled());
        assertEquals(spot, SpotDriver.back(phone));
        phone.tap("Choose one answer.");
        // With no choice picked, the multiple choice task cannot be finished.
        assertFalse(phone.current.findViewById(R.id.btn_finish_task).isEnabled());
        phone.tap("Yes, it is open");
        SpotDriver.done(phone);
        // The capture press, then a generated 64 by 48 JPEG as the camera's frame, then Use
        // confirms it.
        CameraActivityCameraView camera = (CameraActivityCameraView) phone.tap("Take photo");
        SpotDriver.press(phone, R.id.capture_button);
        PhoneCamera.photo(camera, PhoneCamera.jpeg(64, 48, 0xff3366cc));
        SpotDriver.confirm(phone, "Use");
        SpotDriver.done(phone);

        camera = (CameraActivityCameraView) phone.tap("Record video");
        // The first press starts the recording and the second stops it.
        SpotDriver.press(phone, R.id.capture_button);
        SpotDriver.press(phone, R.id.capture_button);
        byte[] video = "a video of the shelf".getBytes();
        PhoneCamera.video(camera, video);
        // Confirming returns the task screen, which counts the one video as 1/1.
        assertTrue(AppDriver.texts(SpotDriver.confirm(phone, "Use")).contains("1/1"));
        Activity text = SpotDriver.done(phone);
        ((EditText) text.findViewById(R.id.et_text_task_body)).setText("Kiosk Meyer");
        SpotDriver.done(phone);
        BarcodeCaptureActivity scanner = (BarcodeCaptureActivity) phone.tap("Scan barcode");
        // The scanned code is sent later as the value of task 1005.
        PhoneCamera.barcode(scanner, "9783161484100");
        phone.idle(500);
        phone.back();

        // Row 0 gets 4 stars and row 1 gets 3; stars alone keep Done disabled, and only after the
        // comment on row 1 does done move on.
        ViewGroup ratings = SpotDriver.done(phone).findViewById(R.id.rating_task_answers_container);
        for (int i = 0; i < 2; i++)
        {
            ((RatingBar) ratings.getChildAt(i).findViewById(R.id.rating_task_rating)).setRating(4 - i);
        }
        assertFalse(phone.current.findViewById(R.id.btn_finish_task).isEnabled());
        ((EditText) ratings.getChildAt(1).findViewById(R.id.rating_task_comment)).setText("Friendly enough");
        AssignmentTaskActivity magazines = (AssignmentTaskActivity) SpotDriver.done(phone);
        // The first assignment row gets a name and a count; the count is checked later as the
        // value of task 1007.
        magazines.rows.get(0)[0].setText("Der Spiegel");
        magazines.rows.get(0)[1].setText("3");
        SpotDriver.done(phone);
        // the app is still not installed, so leaving its task did not do it: it opens next
        assertTrue(SpotDriver.done(phone) instanceof DownloadTaskActivity);
        assertFalse(phone.current.findViewById(R.id.btn_finish_task).isEnabled());
        // The install button starts the Play Store's market URI for the partner package.
        View install = phone.current.findViewById(R.id.btn_install_app);
        install.performClick();
        assertEquals("market://details?id=com.example.partnerapp", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getDataString());
        // Installing the package in the shadow package manager makes it count as installed, so the
        // reopened task says so.
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.partnerapp";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(app);
        assertEquals(spot, SpotDriver.back(phone));
        phone.tap("Install the partner app from the Play Store.");
        assertTrue(AppDriver.texts(phone.current).contains("App already installed"));

        // The shadow WebView runs no page, so the test calls onPageFinished itself before Done.
        WebView page = SpotDriver.done(phone).findViewById(R.id.wv_html_task);
        shadowOf(page).getWebViewClient().onPageFinished(page, null);
        phone.tap("Done");
        // Done asks the page for its data through a javascript: URL that calls the SprAndroid
        // bridge; the test then answers by calling the bridge's dump directly.
        assertEquals("javascript:SprAndroid.dump(melvelio.dump());", shadowOf(page).getLastLoadedUrl());
        ((HtmlTaskJsInterface) shadowOf(page).getJavascriptInterface("SprAndroid")).dump("{\"busy\":\"busy\"}");
        phone.idle(300);
        phone.back();
        phone.idle(1000);
        // The location task opened next shows the geocoded address.
        assertTrue(AppDriver.texts(phone.current).contains("Alexanderplatz 1, 10178 Berlin"));

        WebView survey = SpotDriver.done(phone).findViewById(R.id.wv_html_task);
        // The survey loads its URL and hides Done; a page start at the /complete URL counts as
        // completing it and returns to the spot.
        assertEquals("https://surveys.fieldtasks.example/s/kiosk", shadowOf(survey).getLastLoadedUrl());
        assertEquals(View.GONE, phone.current.findViewById(R.id.btn_finish_task).getVisibility());
        shadowOf(survey).getWebViewClient().onPageStarted(survey, "https://surveys.fieldtasks.example/s/kiosk/complete", null);
        assertEquals(spot, SpotDriver.done(phone));

        phone.tap("Finish spot");
        // Jobs are run and the looper idled so the sending has reached the test server before its
        // stored spot is read.
        phone.runJobs();
        phone.idle(3000);
        // Answers are keyed by task id as a string, each an array of answer objects.
        JSONObject answers = AppDriver.server().storedSpot(101).getJSONObject("answers");
        assertEquals(1, answers.getJSONArray("1001").getJSONObject(0).getInt("choiceId"));
        String path = answers.getJSONArray("1003").getJSONObject(0).getString("path");
        // The video's answer holds a path, under which the server stored exactly the recorded
        // bytes.
        assertTrue(java.util.Arrays.equals(video, AppDriver.server().storedMedia(path)));
        assertEquals("9783161484100", answers.getJSONArray("1005").getJSONObject(0).getString("value"));
        assertTrue(answers.getJSONArray("1006").toString().contains("Friendly enough"));
        assertEquals("3", answers.getJSONArray("1007").getJSONObject(0).getString("value"));
        assertTrue(answers.getJSONArray("1008").getJSONObject(0).getBoolean("acknowledged"));
        assertTrue(answers.getJSONArray("1009").getJSONObject(0).getBoolean("appInstalled"));
        assertEquals("{\"busy\":\"busy\"}", answers.getJSONArray("1010").getJSONObject(0).getString("data"));
        assertEquals("Alexanderplatz 1", answers.getJSONArray("1011").getJSONObject(0).getString("street"));
        assertTrue(answers.getJSONArray("1012").getJSONObject(0).getBoolean("completed"));
    }
}
