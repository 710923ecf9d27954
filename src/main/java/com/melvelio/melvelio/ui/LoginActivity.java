/*
 * Hosts the login screen. It applies window-inset listeners to the endpoint button and the login
 * container, adds LoginFragment to that container on first creation only, and then hides the
 * endpoint button.
 */
package com.melvelio.melvelio.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.melvelio.melvelio.R;

import unnamed.BaseThemedActivity;
import unnamed.InsetsListener;
import unnamed.LoginFragment;
import unnamed.GeoFenceConfig;
import unnamed.VariantHolder;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public class LoginActivity extends BaseThemedActivity {
    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        // Set before super.onCreate so the flag is already in place while the base class's
        // onCreate runs.
        brandingObserved = true;

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        final View endPointButton = findViewById(R.id.endPointButton);
        endPointButton.setOnApplyWindowInsetsListener(new InsetsListener(2));

        final View loginContainer = findViewById(R.id.login_frame_container);
        loginContainer.setOnApplyWindowInsetsListener(new InsetsListener(0, true, false));

        // After recreation the fragment manager restores the fragment it already had, so adding it
        // again here would stack a second copy.
        if (savedInstanceState == null) {
            final FragmentManager fragmentManager = getSupportFragmentManager();

            final FragmentTransaction transaction = fragmentManager.beginTransaction();
            final GeoFenceConfig fenceConfig = GeoFenceConfig.INSTANCE;

            final LoginFragment fragment = new LoginFragment();
            transaction.add(R.id.login_frame_container, fragment, null);
            transaction.commit();
        }

        VariantHolder.getEmptyInstance();
        final View hiddenButton = (Button) findViewById(R.id.endPointButton);
        VariantHolder.getEmptyInstance();
        // 8 is View.GONE, so the endpoint button takes no space after onCreate, even though it has
        // an insets listener.
        hiddenButton.setVisibility(8);
    }
}
