package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** A seeded user logs in and reaches the main screen with the tabs that the status features name. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LoginTest
{
    @Test
    public void loginOpensTheMainTabs() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        Activity main = phone.loggedIn();

        assertTrue(main instanceof com.melvelio.melvelio.ui.Melvelio);
        assertTrue(AppDriver.texts(main).containsAll(java.util.Arrays.asList("Spots", "My", "StreetNews", "Feed", "Hello Max!")));
    }
}
