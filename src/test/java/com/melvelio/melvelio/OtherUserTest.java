package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/** Another user's profile from a feed entry, and the badges that user has earned; the ranking screen. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class OtherUserTest
{
    @Test
    public void profileBadgesAndRanking() throws Exception
    {
        Screens screens = Screens.loggedIn().tab("Feed");
        screens.tap("Nina accepted your friend request.").see("Nina", "Berlin");
        screens.tap("Badges").see("Kiosk expert");

        // Nothing in the app opens the ranking (README): it is opened by hand, its pages load from the server.
        Activity ranking = Robolectric.buildActivity(com.melvelio.melvelio.ui.RankingActivity.class).setup().get();
        screens.phone.idle(1500);
        assertTrue(AppDriver.texts(ranking).containsAll(java.util.Arrays.asList("Max Mustermann", "143", "Nina N.")));
    }
}
