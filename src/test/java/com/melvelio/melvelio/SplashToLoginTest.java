package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** First start: splash, consent dialog and tour lead to the login screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SplashToLoginTest
{
    @Test
    public void firstStartGoesThroughTourToLogin() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        assertTrue(phone.toLogin() instanceof com.melvelio.melvelio.ui.LoginActivity);
    }
}
