package apistub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.DialogInterface;
import android.widget.EditText;

import com.melvelio.melvelio.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Job 64: the login screen's "Forgot password?" asks for the account's address and sends it
 * (POST users/reset_password); an unknown address is told apart. In package apistub to read the
 * stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PasswordResetTest
{
    @Test
    public void resetIsSentForAKnownAddressOnly() throws Exception
    {
        AppDriver phone = AppDriver.onPhone();
        // toLogin leaves the login screen in front, where the "Forgot password?" text can be
        // tapped.
        phone.toLogin();

        reset(phone, "nobody@example.com");
        // Only the latest toast is read, so each check must follow its own reset.
        assertEquals("No account was found for this e-mail address.", ShadowToast.getTextOfLatestToast());

        reset(phone, "worker@example.com");
        assertEquals("We have sent you an e-mail to reset your password.", ShadowToast.getTextOfLatestToast());
        assertTrue(AppDriver.server().store.users.get(1L).has("passwordResetRequestedAt"));
    }

    private static void reset(AppDriver phone, String email)
    {
        phone.tap("Forgot password?");
        androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(AppDriver.texts(dialog).contains("Reset password"));
        // The field is found by searching the dialog's view tree rather than by an id.
        edit(dialog.getWindow().getDecorView()).setText(email);
        phone.answerDialog(DialogInterface.BUTTON_POSITIVE);
        // The wait lets the reset request finish and its toast appear.
        phone.idle(1000);
    }

    /** The dialog's text field. */
    private static EditText edit(android.view.View view)
    {
        if (view instanceof EditText)
        {
            return (EditText) view;
        }
        // Depth-first in child order: the first EditText found wins, and null comes back when
        // there is none.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++)
        {
            EditText found = edit(((android.view.ViewGroup) view).getChildAt(i));
            if (found != null)
            {
                return found;
            }
        }
        return null;
    }
}
