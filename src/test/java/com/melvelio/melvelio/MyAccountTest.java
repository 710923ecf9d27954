package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

/** From the My tab: street score, credit items and sending one by e-mail, editing the profile, the help dialog. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class MyAccountTest
{
    @Test
    public void scoreInvoicesProfileAndHelp() throws Exception
    {
        Screens screens = Screens.loggedIn().tab("My");
        // The latest score period against the scores a pro needs.
        screens.tap("StreetScore").see("72.5", "Quality", "85.0 / 80.0");
        assertTrue(page(screens.menu(R.id.action_help)).endsWith("pro.html"));
        screens.back();

        screens.back().tap("My receipts").see("2024-0001", "€9.00", "2024-0002", "€25.00");
        screens.tap("2024-0001").menu(R.id.action_send);
        assertEquals(screens.current().getString(R.string.invoice_sent), ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.fromServer("profile/invoices").contains("\"sentAt\""));

        // The name, and the home address picked on the map around the stored one.
        android.location.Address home = PhoneGeocoder.place(52.5301, 13.3849, "Chausseestraße 5", "10115", "Berlin");
        home.setThoroughfare("Chausseestraße");
        home.setSubThoroughfare("5");
        screens.back().back().menu(R.id.edit_profile).type(R.id.edit_profile_first_name, "Moritz")
                .tap(R.id.edit_profile_home_location).menu(R.id.action_done).see("Chausseestraße 5");
        screens.menu(R.id.menu_item_done);
        String profile = AppDriver.fromServer("profile");
        assertTrue(profile, profile.contains("\"firstName\":\"Moritz\"") && profile.contains("\"street\":\"Chausseestraße 5\""));
        screens.see("Hello Moritz!");

        // The new e-mail address twice and the password: a wrong password is refused by the server,
        // whose message shows; two different addresses are refused at once.
        screens.menu(R.id.edit_profile).tap(R.id.edit_profile_email).type(R.id.email, "max@example.com")
                .type(R.id.email_confirmation, "max@example.com").type(R.id.password, "wrong").answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.fromServer("profile").contains("\"email\":\"worker@example.com\""));
        screens.tap(R.id.edit_profile_email).type(R.id.email, "max@example.com")
                .type(R.id.email_confirmation, "mx@example.com").type(R.id.password, "secret123").answer(DialogInterface.BUTTON_POSITIVE);
        assertEquals(screens.current().getString(R.string.email_missmatch), ShadowToast.getTextOfLatestToast());
        screens.tap(R.id.edit_profile_email).type(R.id.email, "max@example.com").type(R.id.email_confirmation, "max@example.com")
                .type(R.id.password, "secret123").answer(DialogInterface.BUTTON_POSITIVE);
        assertTrue(AppDriver.fromServer("profile").contains("\"email\":\"max@example.com\""));
        screens.see("max@example.com");

        screens.back().menu(R.id.action_help);
        screens.see(screens.current().getString(R.string.help_title));
        assertTrue(page(screens.answer(DialogInterface.BUTTON_NEUTRAL)).endsWith("/spot_rules"));
    }

    /** The address of the web page in front. */
    private static String page(Screens screens)
    {
        return shadowOf((android.webkit.WebView) screens.current().findViewById(R.id.web_view)).getLastLoadedUrl();
    }
}
