package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The My tab's rows; my spots by status, one spot's detail and its company feedback; rating a
 * finished spot; improving an improvable spot and cancelling an expired one from their details.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MySpotsTest
{
    @Test
    public void mySpotsByStatusDetailFeedbackAndRating() throws Exception
    {
        Screens screens = Screens.loggedIn().tab("My");
        screens.see("Hello Max!", "My spots", "StreetScore", "My payouts", "My receipts");

        // The overview counts the spots per status as the server sums them up.
        List<String> overview = screens.tap("My spots").texts();
        assertEquals("1", next(overview, "In process"));
        assertEquals("1", next(overview, "Finished"));
        assertEquals("0", next(overview, "Ready for payment"));

        // A status lists the spots of that status only.
        List<String> finished = screens.tap("Finished").texts();
        assertTrue(finished.contains("Bakery check Prenzlauer Berg"));
        assertFalse(finished.contains("Parcel station check Mitte"));
        assertTrue(screens.back().tap("In process").texts().contains("Parcel station check Mitte"));

        List<String> detail = screens.back().tap("Finished").tap("Bakery check Prenzlauer Berg").texts();
        assertTrue(detail.containsAll(Arrays.asList("Bakery check Prenzlauer Berg", "#202", "Rate this spot")));
        assertTrue(screens.tap("Feedback").texts().contains("Great photos, thank you!"));

        screens.back().back().tap("Rate this spot");
        ((SeekBar) screens.current().findViewById(R.id.user_feedback_rating)).setProgress(60);
        screens.type(R.id.user_feedback_comment, "The bakery was closed at first");
        assertTrue(screens.tap("Send rating").texts().contains(screens.current().getString(R.string.user_feedback_thanks)));
        assertTrue(AppDriver.fromServer("profile/spots?status=3").contains("\"userFeedbackSubmitted\":true"));
        // Back on the detail, the spot no longer asks for a rating.
        assertFalse(screens.tap("Thank you!").texts().contains("Rate this spot"));

        // An improvable spot is improved from its detail: it is in work again and its spot screen opens.
        screens.back().back().tap("Improvable").tap("Opening hours Moabit").tap("Improve");
        assertTrue(screens.current() instanceof com.melvelio.melvelio.ui.SpotActivity);
        assertEquals(1, new org.json.JSONObject(AppDriver.fromServer("spots/207")).getInt("status"));
        // An expired one is cancelled from its detail: the server releases it and the detail closes.
        screens.back().tap("Menu photo Neukoelln").tap("Cancel spot");
        assertTrue(screens.current() instanceof com.melvelio.melvelio.ui.MySpotsStatusActivity);
        assertEquals(0, new org.json.JSONObject(AppDriver.fromServer("spots/205")).getInt("status"));

        // A status this app does not know yet (one the server added) leaves the other counts shown.
        java.lang.reflect.Field store = apistub.ApiStandIn.class.getDeclaredField("store");
        java.lang.reflect.Field spots = store.getType().getDeclaredField("spots");
        store.setAccessible(true);
        spots.setAccessible(true);
        ((java.util.Map<Long, org.json.JSONObject>) spots.get(store.get(AppDriver.server()))).get(202L).put("status", 14);
        assertEquals("2", next(screens.back().texts(), "In process"));
    }

    private static String next(List<String> texts, String text)
    {
        return texts.get(texts.indexOf(text) + 1);
    }
}
