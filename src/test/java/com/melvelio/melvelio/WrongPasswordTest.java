/*
 * Submits the login form with a wrong password and expects submit to leave a LoginActivity on
 * screen, with the latest toast showing the server's failure text.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** A wrong password shows the server's errorMsg and keeps the login screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class WrongPasswordTest
{
    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        phone.toLogin();
        Activity screen = phone.submit("worker@example.com", "wrong", R.id.login_button);

        assertTrue(screen instanceof com.melvelio.melvelio.ui.LoginActivity);
        // The expected text must match, word for word, the 400 message that the login route in
        // AccountApi throws.
        assertEquals("Wrong e-mail address or password", ShadowToast.getTextOfLatestToast());
    }
}
