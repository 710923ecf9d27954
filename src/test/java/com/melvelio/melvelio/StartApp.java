package com.melvelio.melvelio;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * The README's start command: runs the app from its launcher activity under Robolectric against
 * the API stand-in, as a first start on a phone (consent, tour, login of a seeded user), and prints
 * each screen reached with the texts it shows. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartApp
{
    @Test
    public void start() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        System.out.println("API stand-in: " + AppDriver.server().baseUrl());
        phone.launch();
        phone.idle(500);
        print(phone.current);
        android.app.Dialog consent = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        System.out.println("  [dialog] " + String.join(" | ", AppDriver.texts(consent)));
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        Activity screen = phone.follow();
        print(screen);
        if (screen instanceof com.melvelio.melvelio.ui.TourActivity)
        {
            androidx.viewpager.widget.ViewPager pager = screen.findViewById(R.id.pager);
            pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
            phone.idle(300);
        }
        if (screen.findViewById(R.id.tour_done) != null)
        {
            screen.findViewById(R.id.tour_done).performClick();
            screen = phone.follow();
            print(screen);
        }
        if (screen.findViewById(R.id.login_button) != null)
        {
            ((EditText) screen.findViewById(R.id.email)).setText("worker@example.com");
            ((EditText) screen.findViewById(R.id.password)).setText("secret123");
            screen.findViewById(R.id.login_button).performClick();
            phone.idle(1500);
            screen = phone.follow();
            print(screen);
        }
    }

    private static void print(Activity activity)
    {
        System.out.println("=== " + activity.getClass().getName());
        for (String text : AppDriver.texts(activity))
        {
            System.out.println("  " + text);
        }
    }
}
