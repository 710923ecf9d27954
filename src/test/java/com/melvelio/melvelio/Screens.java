package com.melvelio.melvelio;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;

import java.util.List;

import org.robolectric.shadows.ShadowDialog;

/**
 * A user's way through the app's screens after the login (AppDriver): taps on the texts shown
 * (scrolling lists to them), tabs, menu items, dialogs, the back key.
 */
public final class Screens
{
    public final AppDriver phone;

    Screens(AppDriver phone)
    {
        this.phone = phone;
    }

    /** Logs the seeded worker in and leaves the main screen in front. */
    public static Screens loggedIn() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        phone.loggedIn();
        assertTrue(phone.current instanceof com.melvelio.melvelio.ui.Melvelio);
        return new Screens(phone);
    }

    public Activity current()
    {
        return phone.current;
    }

    /** Selects a tab of the main screen by its title. */
    public Screens tab(String title)
    {
        com.google.android.material.tabs.TabLayout tabs = current().findViewById(R.id.tabs);
        for (int i = 0; i < tabs.getTabCount(); i++)
        {
            View label = AppDriver.find(tabs.getTabAt(i).view, title);
            if (label != null)
            {
                tabs.getTabAt(i).view.performClick();
                phone.idle(1000);
                return this;
            }
        }
        throw new AssertionError("no tab " + title);
    }

    /** Taps the row, button or item that shows text (scrolling lists to it) and follows the screen it opens. */
    public Screens tap(String text)
    {
        View view = findScrolling(text);
        assertNotNull("not shown: " + text + " in " + texts(), view);
        while (view != null)
        {
            if (view.hasOnClickListeners())
            {
                assertTrue("disabled: " + text, view.isEnabled());
                view.performClick();
                return settle();
            }
            if (view.getParent() instanceof AdapterView)
            {
                AdapterView<?> list = (AdapterView<?>) view.getParent();
                int position = list.getPositionForView(view);
                list.performItemClick(view, position, list.getItemIdAtPosition(position));
                return settle();
            }
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        throw new AssertionError("nothing to tap at " + text);
    }

    /** Taps the view with this id on the screen in front. */
    public Screens tap(int id)
    {
        View view = current().findViewById(id);
        assertTrue("not shown or disabled: " + id, view.isShown() && view.isEnabled());
        view.performClick();
        return settle();
    }

    /** Long-presses the list row that shows text. */
    public Screens press(String text)
    {
        View view = findScrolling(text);
        while (!(view.getParent() instanceof AdapterView))
        {
            view = (View) view.getParent();
        }
        view.performLongClick();
        phone.idle(300);
        return this;
    }

    /** Chooses a menu item of the screen in front: its button in the action bar, else the item of its overflow menu. */
    public Screens menu(int id)
    {
        View button = current().getWindow().getDecorView().findViewById(id);
        if (button != null && button.isShown())
        {
            assertTrue("menu item disabled", button.isEnabled());
            button.performClick();
            return settle();
        }
        android.view.Menu options = shadowOf(current()).getOptionsMenu();
        assertTrue("menu item not shown in " + current(), options != null && options.findItem(id) != null && options.findItem(id).isVisible());
        shadowOf(current()).clickMenuItem(id);
        return settle();
    }

    /** Types text into the field with this id: of the dialog in front if it has one, else of the screen. */
    public Screens type(int id, String text)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View field = dialog != null && dialog.isShowing() ? dialog.findViewById(id) : null;
        ((EditText) (field != null ? field : current().findViewById(id))).setText(text);
        return this;
    }

    /** Presses a button of the dialog in front (DialogInterface.BUTTON_POSITIVE...). */
    public Screens answer(int which)
    {
        phone.answerDialog(which);
        return settle();
    }

    /** The back key: the screen in front handles it; a screen that closes hands its result to the one below. */
    public Screens back()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing())
        {
            dialog.onBackPressed();
            return settle();
        }
        current().onBackPressed();
        return settle();
    }

    /** Waits for the server, follows the screens the app starts and closes finished ones (AppDriver keeps the stack). */
    public Screens settle()
    {
        phone.idle(500);
        phone.follow();
        while (current().isFinishing())
        {
            phone.back();
        }
        return this;
    }

    /** Asserts that the screen in front (or its dialog) shows each text, scrolling its list as a user would. */
    public Screens see(String... texts)
    {
        for (String text : texts)
        {
            assertNotNull("not shown: " + text + " in " + texts(), findScrolling(text));
        }
        return this;
    }

    public List<String> texts()
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> texts = AppDriver.texts(current());
        if (dialog != null && dialog.isShowing())
        {
            texts.addAll(AppDriver.texts(dialog));
        }
        return texts;
    }

    private View findScrolling(String text)
    {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : current().getWindow().getDecorView();
        View view = AppDriver.find(root, text);
        View list = view == null ? list(root) : null;
        int count = list instanceof AbsListView ? ((AbsListView) list).getCount()
                : list != null ? ((androidx.recyclerview.widget.RecyclerView) list).getAdapter().getItemCount() : 0;
        for (int i = 0; view == null && i < count; i++)
        {
            if (list instanceof AbsListView)
            {
                ((AbsListView) list).setSelection(i);
            }
            else
            {
                ((androidx.recyclerview.widget.RecyclerView) list).scrollToPosition(i);
            }
            phone.idle(60);
            view = AppDriver.find(root, text);
        }
        return view;
    }

    /** The first list shown in view: a ListView or a RecyclerView. */
    private static View list(View view)
    {
        if ((view instanceof AbsListView || view instanceof androidx.recyclerview.widget.RecyclerView) && view.isShown())
        {
            return view;
        }
        if (view instanceof ViewGroup)
        {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
            {
                View found = list(((ViewGroup) view).getChildAt(i));
                if (found != null)
                {
                    return found;
                }
            }
        }
        return null;
    }
}
