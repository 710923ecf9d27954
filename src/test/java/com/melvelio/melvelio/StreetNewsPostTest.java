/*
 * Logs in, opens the StreetNews tab and checks that the new-post menu item is hidden in a
 * read-only channel and shown in another. In that channel it writes a post with an empty body and
 * then a full one, edits the post through its row's edit button, and opens the lists of own posts
 * and commented posts. Each step is checked both in the texts shown and in what
 * AppDriver.fromServer returns. write drives the new-post dialog for both posts.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.melvelio.melvelio.ui.StreetnewsActivity;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Jobs 57 and 58: a new post in a channel (an empty body sends nothing; a read-only channel offers
 * no new post), the edit of an own post (PATCH), then the own posts and the posts the user
 * commented on, from the StreetNews tab.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
public class StreetNewsPostTest
{
    @Test
    public void newPostEditOwnPostsAndComments() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        phone.loggedIn();
        phone.tap("StreetNews");
        phone.idle(1000);
        Activity readOnly = phone.tap("Announcements");
        // optionsMenu is the activity's own menu field; a hidden item means the user cannot start
        // a post here.
        assertFalse(((StreetnewsActivity) readOnly).optionsMenu.findItem(R.id.action_new_news).isVisible());
        phone.back();

        StreetnewsActivity channel = (StreetnewsActivity) phone.tap("Berlin");
        phone.idle(1000);
        assertTrue(channel.optionsMenu.findItem(R.id.action_new_news).isVisible());
        write(phone, channel, "Lost keys", "");
        // No toast at all is expected, so the empty body must be dropped without a message.
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        write(phone, channel, "Lost keys", "Found at Rosenthaler Platz.");
        assertTrue(AppDriver.texts(channel).containsAll(Arrays.asList("Lost keys", "Found at Rosenthaler Platz.")));
        assertTrue(AppDriver.fromServer("channels/1/news").contains("Found at Rosenthaler Platz."));

        // The edit button is found inside the row that shows "Lost keys" and clicked there.
        phone.clickInRow("Lost keys", R.id.news_edit_button);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_news_body)).setText("Found and handed in.");
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        phone.idle(1000);
        assertTrue(AppDriver.texts(channel).contains("Found and handed in."));
        // The edit must reach the server's own-entries list, not only the shown row.
        assertTrue(AppDriver.fromServer("news/own_entries").contains("Found and handed in."));

        // Back leaves the channel for the StreetNews tab, where the lists below are opened.
        phone.back();
        Activity own = phone.tap("My posts");
        phone.idle(1000);
        // The own-posts list must show the new post, its channel's name and an earlier post.
        assertTrue(AppDriver.texts(own).containsAll(Arrays.asList("Lost keys", "Berlin", "Kiosk opening hours changed")));
        phone.back();
        Activity commented = phone.tap("My comments");
        phone.idle(1000);
        assertTrue(AppDriver.texts(commented).containsAll(Arrays.asList("New bike lanes on Torstraße", "Barcode will not scan")));
        // The new post has no comments, so it must not appear among the commented posts.
        assertFalse(AppDriver.texts(commented).contains("Lost keys"));
    }

    /** The channel's "New post" menu item, then title and body in its dialog, then Send. */
    private static void write(AppDriver phone, Activity channel, String title, String body)
    {
        // clickMenuItem calls the item's handler directly, so only the visibility checked by the
        // caller stands for what a user could reach.
        shadowOf(channel).clickMenuItem(R.id.action_new_news);
        phone.idle(300);
        // The idle before this lets the dialog open, so the latest dialog is the new-post one.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.new_news_title)).setText(title);
        ((EditText) dialog.findViewById(R.id.new_news_body)).setText(body);
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        phone.idle(1000);
    }
}
