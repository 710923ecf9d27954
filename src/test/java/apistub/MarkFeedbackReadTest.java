package apistub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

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
        phone.toLogin();
        phone.submit("worker@example.com", "secret123", R.id.login_button);
        tap(phone, "My");
        tap(phone, "My spots");
        Activity feedback = tap(phone, "Feedback");
        assertTrue(feedback instanceof MySpotsFeedbackActivity);
        assertTrue(AppDriver.texts(feedback).contains("Bakery check Prenzlauer Berg"));
        assertTrue(shadowOf(feedback).getOptionsMenu().findItem(R.id.action_mark_read).isVisible());

        shadowOf(feedback).clickMenuItem(R.id.action_mark_read);
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        phone.idle(1500);
        for (JSONObject f : AppDriver.server().store.feedback.values())
        {
            assertTrue(f.optBoolean("read"));
        }
        assertTrue(feedback.isFinishing());
    }

    /** Taps the enabled view that shows text (or its clickable parent) and follows what it starts. */
    private static Activity tap(AppDriver phone, String text)
    {
        View view = find(phone.current.getWindow().getDecorView(), text);
        while (view != null && !view.hasOnClickListeners() && !view.isClickable())
        {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        assertTrue("no " + text + " in " + AppDriver.texts(phone.current), view != null && view.isEnabled());
        view.performClick();
        return phone.follow();
    }

    private static View find(View view, String text)
    {
        if (view instanceof TextView && view.isShown() && text.equals(((TextView) view).getText().toString()))
        {
            return view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
        {
            View found = find(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
