package apistub;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.melvelio.melvelio.AppDriver;
import com.melvelio.melvelio.PlayServices;
import com.melvelio.melvelio.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * Job 4: after a login the app sends the FCM token that Play services gives (POST
 * profile/push_token); a later login with the same token sends it no more. In package apistub to
 * read the stand-in's store.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class PushTokenTest
{
    @Test
    public void loginRegistersThePushTokenOnce() throws Exception
    {
        PlayServices.pushToken = "fcm-token-1";
        AppDriver phone = AppDriver.onPhone();
        phone.loggedIn();
        JSONObject worker = AppDriver.server().store.users.get(1L);
        assertEquals("fcm-token-1", worker.optString("pushToken"));

        worker.remove("pushToken");
        shadowOf(phone.current).clickMenuItem(R.id.action_logout);
        phone.follow();
        phone.submit("worker@example.com", "secret123", R.id.login_button);
        assertEquals("", worker.optString("pushToken"));
    }
}
