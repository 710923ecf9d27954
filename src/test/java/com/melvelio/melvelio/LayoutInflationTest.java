/*
 * Inflates the login layout under the app theme and checks that its frame container exists and
 * that the end point button shows the end_point string.
 */
package com.melvelio.melvelio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class LayoutInflationTest
{
    @Test
    public void loginLayoutInflatesUnderAppTheme() throws Exception
    {
        // Only the driver's setup matters here; the driver itself is not used.
        AppDriver.onPhone();
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        // With a null parent the views get no layout params from a parent; only the views
        // themselves are checked.
        View root = LayoutInflater.from(context).inflate(R.layout.activity_login, null);

        assertNotNull(root.findViewById(R.id.login_frame_container));
        Button endPoint = root.findViewById(R.id.endPointButton);
        assertEquals(context.getString(R.string.end_point), endPoint.getText().toString());
    }
}
