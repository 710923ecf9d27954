/*
 * Logs in, picks logout from the main screen's menu, and expects the activity that follow returns
 * to be the login screen.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Logout from the main screen's menu goes back to the login screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LogoutTest
{
    @Test
    public void logoutGoesBackToLogin() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        Activity main = phone.loggedIn();

        // The shadow dispatches the menu item as if the user had picked it.
        shadowOf(main).clickMenuItem(R.id.action_logout);
        assertTrue(phone.follow() instanceof com.melvelio.melvelio.ui.LoginActivity);
    }
}
