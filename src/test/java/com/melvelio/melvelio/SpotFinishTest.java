package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.melvelio.melvelio.ui.SpotActivity;
import com.melvelio.melvelio.ui.SpotFinishActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Jobs 23, 24 and 11 from a tile row: the preview's rules and pick-up (PUT spots/id), check-in,
 * the tasks, Finish (enabled only once every task is done and the user is checked in) and the
 * upload job that finishes the spot on the stand-in with its answers.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SpotFinishTest
{
    @Test
    public void pickUpCheckInTasksFinishAndUpload() throws Exception
    {
        AppDriver phone = SpotDriver.loggedIn(52.5295, 13.4005);

        phone.tap("Welcome spot: tell us about your street");
        phone.idle(1000);
        Activity rules = phone.tap("Start");
        assertTrue(AppDriver.texts(rules).contains("Please read and accept the rules before you start."));
        phone.tap("Accept rules");
        SpotActivity spot = (SpotActivity) phone.back();
        phone.idle(1000);
        JSONObject stored = AppDriver.server().storedSpot(105);
        assertEquals(1, stored.getInt("owner"));
        assertTrue(AppDriver.texts(spot).containsAll(java.util.Arrays.asList("Welcome spot: tell us about your street", "Check in")));
        assertFalse(spot.finishButton.isEnabled());

        phone.tap("Check in");
        phone.idle(1000);
        assertTrue(AppDriver.server().storedSpot(105).getBoolean("checkedIn"));
        assertFalse(spot.finishButton.isEnabled());

        done(phone.tap("Read how spots work."));
        Activity text = phone.back();
        ((EditText) text.findViewById(R.id.et_text_task_body)).setText("Two bakeries and a park");
        done(text);
        assertEquals(spot, phone.back());
        assertTrue(spot.finishButton.isEnabled());

        SpotFinishActivity finish = (SpotFinishActivity) phone.tap("Finish spot");
        phone.runJobs();
        phone.idle(3000);
        assertTrue(AppDriver.texts(finish).contains("Your results have been submitted. Thank you!"));
        stored = AppDriver.server().storedSpot(105);
        assertEquals(3, stored.getInt("status"));
        assertEquals("Two bakeries and a park", stored.getJSONObject("answers").getJSONArray("1052").getJSONObject(0).getString("value"));
        assertTrue(stored.getJSONObject("answers").getJSONArray("1051").getJSONObject(0).getBoolean("acknowledged"));
    }

    /** Presses the task screen's finish button (it has no label), which a user can only while it is enabled. */
    private static void done(Activity task)
    {
        assertTrue(task.findViewById(R.id.btn_finish_task).isEnabled());
        task.findViewById(R.id.btn_finish_task).performClick();
    }
}
