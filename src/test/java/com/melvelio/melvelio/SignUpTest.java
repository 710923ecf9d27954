package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Sign-up of a new account shows the server's welcome page, then the main screen. */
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
        assertTrue(phone.follow() instanceof com.melvelio.melvelio.ui.Melvelio);
    }
}
