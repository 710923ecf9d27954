package apistub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;

import com.melvelio.melvelio.AppDriver;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.MySpotsFeedbackActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 44: the My tab, My spots, Feedback, and its mark-all-read action (PATCH
 * profile/spots/company_feedback {scope: all, read: true}): the stand-in's store has every company
 * feedback of the worker read and the screen closes. In package apistub to read the store.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MarkFeedbackReadTest
{
    @Test
    public void markAllFeedbackRead() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        phone.loggedIn();
        phone.tap("My");
        phone.tap("My spots");
        Activity feedback = phone.tap("Feedback");
        assertTrue(feedback instanceof MySpotsFeedbackActivity);
        assertTrue(AppDriver.texts(feedback).contains("Bakery check Prenzlauer Berg"));
        assertTrue(shadowOf(feedback).getOptionsMenu().findItem(R.id.action_mark_read).isVisible());

        assertFalse(AppDriver.server().store.feedback.get(601L).optBoolean("read"));
        shadowOf(feedback).clickMenuItem(R.id.action_mark_read);
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        phone.idle(1500);
        for (JSONObject f : AppDriver.server().store.feedback.values())
        {
            assertTrue(f.optBoolean("read"));
        }
        assertTrue(feedback.isFinishing());
    }
}
