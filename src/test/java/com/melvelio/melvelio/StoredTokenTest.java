package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** With a token stored by an earlier login, the splash leads straight to the main screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StoredTokenTest
{
    @Test
    public void storedTokenGoesStraightToMain() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        phone.loggedIn();

        phone.launch();
        assertTrue(phone.follow() instanceof com.melvelio.melvelio.ui.Melvelio);
    }
}
