package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Sign-up of a new account shows the server's welcome page, then the main screen with the not-verified notice. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SignUpTest
{
    @Test
    public void signUpShowsWelcomePageThenMain() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        Activity login = phone.toLogin();
        login.findViewById(R.id.sign_up_button).performClick();
        phone.idle(300);
        Activity welcome = phone.submit("fresh@example.com", "secret123", R.id.sign_up_button);

        assertTrue(welcome instanceof com.melvelio.melvelio.ui.WelcomeWebViewActivity);
        shadowOf(welcome).clickMenuItem(R.id.menu_item_done);
        Activity main = phone.follow();
        assertTrue(main instanceof com.melvelio.melvelio.ui.Melvelio);
        // A new account is not verified yet: the main screen says so.
        android.widget.TextView notice = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals(main.getString(R.string.not_verified_dialog_message), notice.getText().toString());
    }
}
