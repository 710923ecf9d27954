/*
 * Checks in at the parcel station spot, takes two photos for the photo task, opens one in the
 * viewer, fills the text task and finishes the spot. Spot 201 is then read from the test server:
 * task 2011 must hold two uploaded photos, each with the app's software tag and the check-in
 * coordinates in its EXIF. The two JPEGs are 64 by 48 and 48 by 64, so each upload's width tells
 * which photo it is.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.widget.EditText;

import androidx.exifinterface.media.ExifInterface;
import androidx.recyclerview.widget.RecyclerView;

import com.melvelio.melvelio.ui.CameraActivityCameraView;
import com.melvelio.melvelio.ui.PresentMediaActivity;
import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.SpotFinishActivity;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Jobs 32, 36, 37 and 11 with media: the photo task takes two photos with the camera screen, each
 * tagged with the app and the place (EXIF) and confirmed on its review, shows them and opens one
 * in the media viewer; an empty text is not stored, so Finish waits for it; finishing the spot
 * uploads each photo to the URL that the server hands out, then finishes the spot with the
 * photos' paths.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MediaTasksTest
{
    @Test
    public void photosAreTakenStoredAndUploadedBeforeTheFinish() throws Exception
    {
        AppDriver phone = SpotDriver.checkedIn(52.525, 13.395, "Parcel station check Mitte");
        SpotActivity spot = (SpotActivity) phone.current;
        Activity photos = phone.tap("Take a photo of the parcel station.");
        // The photo task starts with Done disabled, as no photo is taken yet.
        assertFalse(photos.findViewById(R.id.btn_finish_task).isEnabled());
        CameraActivityCameraView camera = (CameraActivityCameraView) phone.tap("Take photo");
        SpotDriver.press(phone, R.id.capture_button);
        PhoneCamera.photo(camera, PhoneCamera.jpeg(64, 48, 0xff3366cc));
        // "Use and take more" keeps the first photo and returns to the camera for a second one.
        camera = (CameraActivityCameraView) SpotDriver.confirm(phone, "Use and take more");
        SpotDriver.press(phone, R.id.capture_button);
        PhoneCamera.photo(camera, PhoneCamera.jpeg(48, 64, 0xff3366cc));
        // Plain Use keeps the second photo and returns to the photo task.
        assertEquals(photos, SpotDriver.confirm(phone, "Use"));
        // The task counts two photos as 2/1.
        assertTrue(AppDriver.texts(photos).contains("2/1"));

        RecyclerView list = photos.findViewById(R.id.media_task_container);
        // Child 1 of the list is the second photo.
        list.getChildAt(1).findViewById(R.id.camera_task_image).performClick();
        PresentMediaActivity viewer = (PresentMediaActivity) phone.follow();
        // A drawable in the viewer's first page shows that the stored photo was decoded for
        // display.
        assertNotNull(viewer.pagerAdapter.holders.get(0).imageView.getDrawable());
        assertEquals(photos, SpotDriver.back(phone));

        // Done moves to the text task, which is left empty, so its Done stays disabled.
        Activity text = SpotDriver.done(phone);
        assertFalse(text.findViewById(R.id.btn_finish_task).isEnabled());
        assertEquals(spot, SpotDriver.back(phone));
        // The empty text is not stored, so the spot's Finish stays disabled.
        assertFalse(spot.finishButton.isEnabled());
        text = phone.tap("Write down the station number.");
        ((EditText) text.findViewById(R.id.et_text_task_body)).setText("Station 4711");
        // With text entered, done returns to the spot.
        assertEquals(spot, SpotDriver.done(phone));
        SpotFinishActivity finish = (SpotFinishActivity) phone.tap("Finish spot");
        // Jobs are run and the looper idled so the uploads and the finish reach the test server
        // before it is read.
        phone.runJobs();
        phone.idle(3000);

        assertTrue(AppDriver.texts(finish).contains("Your results have been submitted. Thank you!"));
        JSONArray answers = AppDriver.server().storedSpot(201).getJSONObject("answers").getJSONArray("2011");
        assertEquals(2, answers.length());
        for (int i = 0; i < 2; i++)
        {
            byte[] uploaded = AppDriver.server().storedMedia(answers.getJSONObject(i).getString("path"));
            // Answers keep the order taken: the first is 64 pixels wide, the second 48.
            assertEquals(i == 0 ? 64 : 48, BitmapFactory.decodeByteArray(uploaded, 0, uploaded.length).getWidth());
            ExifInterface exif = new ExifInterface(new java.io.ByteArrayInputStream(uploaded));
            assertTrue(exif.getAttribute(ExifInterface.TAG_SOFTWARE).startsWith("Melvelio "));
            // The EXIF position must match the check-in fix within 1e-5 degrees.
            assertEquals(52.525, exif.getLatLong()[0], 1e-5);
            assertEquals(13.395, exif.getLatLong()[1], 1e-5);
        }
    }
}
