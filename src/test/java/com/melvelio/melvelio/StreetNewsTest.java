/*
 * Drives the app on a Robolectric screen of fixed size through one news flow: log in, open the
 * news tab and check its channels, open a post in the Berlin channel, send a new comment, then
 * edit an existing one through its dialog. One AppDriver holds the flow, and every tap is followed
 * by idle(1000) before the screen's texts are read. Both new texts are checked twice: in the
 * activity's shown texts and in the JSON the server returns for news/301.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

/**
 * Jobs 56, 59 and 57 from the StreetNews tab: a channel's news, a post with its comments, a new
 * comment and the edit of an own comment (PATCH), each as the stand-in stores it.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w411dp-h891dp")
public class StreetNewsTest
{
    @Test
    public void channelPostCommentsNewCommentAndEdit() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        phone.loggedIn();
        phone.tap("StreetNews");
        phone.idle(1000);
        // The list of shown texts is the failure message, so a failed check prints everything that
        // was on screen.
        assertTrue(AppDriver.texts(phone.current).toString(), AppDriver.texts(phone.current).containsAll(Arrays.asList("Berlin", "Tips & tricks", "My posts")));

        phone.tap("Berlin");
        phone.idle(1000);
        Activity detail = phone.tap("New bike lanes on Torstraße");
        phone.idle(1000);
        List<String> shown = AppDriver.texts(detail);
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("New bike lanes on Torstraße", "Comments (2)", "Thanks, good to know!")));
        // Expects the thanks comment above the lane comment; if the lane text were missing,
        // indexOf would give -1 and this check would fail.
        assertTrue(shown.indexOf("Thanks, good to know!") < shown.indexOf("The new lane starts at Rosenthaler Platz."));

        ((EditText) detail.findViewById(R.id.new_comment_field)).setText("See you there.");
        phone.tap("Send");
        phone.idle(1000);
        shown = AppDriver.texts(detail);
        // The count must go from 2 to 3, and the comment just sent must appear above the older
        // thanks comment.
        assertTrue(shown.toString(), shown.contains("Comments (3)") && shown.indexOf("See you there.") < shown.indexOf("Thanks, good to know!"));
        // The post's JSON on the server must hold the text too, so the comment was sent and not
        // only added to the list on screen.
        assertTrue(AppDriver.fromServer("news/301").contains("See you there."));

        // The edit button is found inside the row that shows this comment; the dialog it opens is
        // taken from ShadowDialog, its body field is filled and the positive button confirms it.
        phone.clickInRow("The new lane starts at Rosenthaler Platz.", R.id.news_comment_edit_button);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.new_news_body)).setText("It starts at Rosenthaler Platz.");
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        phone.idle(1000);
        assertTrue(AppDriver.texts(detail).contains("It starts at Rosenthaler Platz."));
        assertTrue(AppDriver.fromServer("news/301").contains("It starts at Rosenthaler Platz."));
    }
}
