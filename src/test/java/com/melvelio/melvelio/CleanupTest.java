/*
 * Stores a text answer for a spot, cancels the spot, logs out and logs in again, reading after
 * each step how many cached answers TaskCacheCleaner holds for task 2012. The count stays 1
 * through the cancel and the logout and drops to 0 only after the new login.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import com.melvelio.melvelio.ui.SpotActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import unnamed.TaskCacheCleaner;

/**
 * Job 12: an answer stored for a spot that is then cancelled stays on the phone until the next
 * login, whose cleanup asks spots/cleanable and deletes the answers of the task ids it names.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class CleanupTest
{
    @Test
    public void loginCleansUpTheAnswersOfACancelledSpot() throws Exception
    {
        AppDriver phone = SpotDriver.loggedIn(52.525, 13.395);
        Activity main = phone.current;

        // The spot screen is kept so that its cancel menu can be used and its finishing checked
        // afterwards.
        SpotActivity spot = (SpotActivity) phone.tap("Parcel station check Mitte");
        phone.idle(1000);
        phone.tap("Check in");
        phone.idle(1000);
        Activity text = phone.tap("Write down the station number.");
        ((EditText) text.findViewById(R.id.et_text_task_body)).setText("4711");
        text.findViewById(R.id.btn_finish_task).performClick();
        // Leaving the text task after finishing it leaves exactly one cached answer for task 2012.
        phone.back();
        assertEquals(1, TaskCacheCleaner.loadByTaskId(2012).size());

        // Cancel asks for confirmation; the positive button confirms it, after which the spot
        // screen is finishing.
        shadowOf(spot).clickMenuItem(R.id.action_cancel);
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        phone.idle(1000);
        assertTrue(spot.isFinishing());
        phone.back();
        shadowOf(main).clickMenuItem(R.id.action_logout);
        phone.follow();
        // Still one after the logout: neither the cancel nor the logout removes the cached answer.
        assertEquals(1, TaskCacheCleaner.loadByTaskId(2012).size());

        phone.submit("worker@example.com", "secret123", R.id.login_button);
        // The idle time lets the login's cleanup finish before the count is read.
        phone.idle(2000);
        assertEquals(0, TaskCacheCleaner.loadByTaskId(2012).size());
    }
}
