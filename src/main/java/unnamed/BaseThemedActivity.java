/*
 * Base activity that keeps the toolbar, action bar, status bar and top bar painted in the current
 * primary color, and tints titles and icons with the text color chosen for that color. It reads
 * notification and entry-animation extras in onCreate and onNewIntent, keeps the handled flag and
 * animation state across recreation, and plays a one-time rotation of the container on resume. The
 * lifecycle callbacks pair up shared state: onResume opens a usage token that onPause and
 * onDestroy close, a UI lock is released on pause and destroy, and onStart builds a toolbar
 * location chooser whose observers and listeners onDestroy removes. Subclasses opt into a GPS
 * check by overriding requiresGps, and react to a granted permission through onPermissionGranted.
 */
package unnamed;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.os.BundleCompat;
import androidx.core.view.WindowCompat;

import com.melvelio.melvelio.R;

public abstract class BaseThemedActivity extends AppCompatActivity {
    /**
     * Registration for branding color changes; onCreate creates it and onDestroy unregisters it.
     */
    public TypeSwitchHolder brandingObserver;
    /**
     * When this is already true as onCreate runs, no branding observer is registered.
     */
    public boolean brandingObserved = false;
    /**
     * Applies one color to the title, subtitle, navigation, overflow and collapse icons and to
     * every menu icon; callers pass the text color that Checks2.textColorFor picks for the primary
     * color.
     */
    public static void tintToolbar(Toolbar toolbar, int tintColor) {
        toolbar.setTitleTextColor(tintColor);
        toolbar.setSubtitleTextColor(tintColor);
        Drawable navigationIcon = toolbar.getNavigationIcon();
        if (navigationIcon != null) {
            // mutate gives this drawable its own state, so the tint does not spread to other users
            // of the same resource; setting it back makes the toolbar show the tinted copy, and
            // the overflow and collapse icons below follow the same steps.
            Drawable wrapped = navigationIcon.mutate();
            wrapped.setTint(tintColor);
            toolbar.setNavigationIcon(wrapped);
        }
        Drawable overflowIcon = toolbar.getOverflowIcon();
        if (overflowIcon != null) {
            Drawable wrapped = overflowIcon.mutate();
            wrapped.setTint(tintColor);
            toolbar.setOverflowIcon(wrapped);
        }

        Drawable collapseIcon = toolbar.getCollapseIcon();
        if (collapseIcon != null) {
            Drawable wrapped = collapseIcon.mutate();
            wrapped.setTint(tintColor);
            toolbar.setCollapseIcon(wrapped);
        }
        // The menu may be null here; tintMenuItems treats that as nothing to tint.
        tintMenuItems(tintColor, toolbar.getMenu());
    }

    /**
     * Walks the menu depth-first and gives each item a solid tint list with SRC_IN mode, so each
     * icon's shape is filled with tintColor; a null menu is skipped.
     */
    public static void tintMenuItems(int tintColor, Menu menu) {
        if (menu != null) {
            for (int i = 0; i < menu.size(); ++i) {
                MenuItem menuItem = menu.getItem(i);
                ColorStateList mCompatTint = ColorStateList.valueOf(tintColor);
                // A SupportMenuItem takes the tint on any API level, while a framework item only
                // accepts it from API 26; below that its icon stays untinted.
                if (menuItem instanceof SupportMenuItem) {
                    ((SupportMenuItem) menuItem).setIconTintList(mCompatTint);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    menuItem.setIconTintList(mCompatTint);
                }
                PorterDuff.Mode mCompatTintMode = PorterDuff.Mode.SRC_IN;
                if (menuItem instanceof SupportMenuItem) {
                    ((SupportMenuItem) menuItem).setIconTintMode(mCompatTintMode);
                } else if (Build.VERSION.SDK_INT >= 26) {
                    menuItem.setIconTintMode(mCompatTintMode);
                }
                // Recurses so that icons inside submenus get the same color.
                if (menuItem.hasSubMenu()) {
                    tintMenuItems(tintColor, menuItem.getSubMenu());
                }
            }
        }
    }

    /**
     * Notification extras from the launching or latest intent; notificationId stays null when the
     * extra is absent, rather than defaulting to 0.
     */
    public PendingIntent notificationIntent;
    public String notificationTag;
    public Integer notificationId;
    /**
     * Entry animation code from TransitionNames.parse; 0 means no entry rotation.
     */
    public int inAnimation;

    /**
     * Set once the entry rotation has run and restored from saved state, so the rotation plays
     * once per activity rather than on every resume.
     */
    public boolean animatedIn;
    public boolean notificationHandled;
    /**
     * Token created on resume when an access token is cached; closing an active one reports -1 to
     * AppReviewManager.trackActivity for its owner.
     */
    public ActivityUseToken mockLocationCheck;
    /**
     * Set before the mock-location dialog is shown and never cleared in this class, so later calls
     * return without showing another dialog.
     */
    public boolean mockDialogShown = false;

    public BaseThemedActivity() {
        super();
    }

    /**
     * Lock that releaseUiLock replaces and that onPause and onDestroy release.
     */
    public FlagHolder uiLock;

    /**
     * Swaps the current lock for a new active one and bumps AppReviewManager.suppressed. When the
     * count was negative, e.g. -1 becoming 0, it is clamped to 0 and an event is sent. Otherwise,
     * e.g. 0 becoming 1, any pending task is cancelled.
     */
    public final void releaseUiLock() {
        // The previous lock is released first, so this field holds at most one lock.
        if (uiLock != null) {
            uiLock.release();
            uiLock = null;
        }
        FlagHolder lock = new FlagHolder(0);
        lock.active = true;
        if (++AppReviewManager.suppressed <= 0) {
            AppReviewManager.suppressed = 0;
            AppReviewManager.trackActivity(null, 0);
        } else {
            DelayedAction pending = AppReviewManager.timer;
            if (pending != null) {
                pending.cancel();
            }
            AppReviewManager.timer = null;
        }
        uiLock = lock;
    }

    /**
     * A subclass returns true to make checkGpsEnabled, which runs on every resume, require the GPS
     * provider.
     */
    public boolean requiresGps() {
        return false;
    }

    /**
     * Returns true when GPS is not required or is enabled; otherwise it shows a non-cancelable
     * dialog and returns false, and because onResume calls it, the dialog appears again on each
     * resume while GPS stays off.
     */
    public final boolean checkGpsEnabled() {
        if (requiresGps() && !((LocationManager) getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.gps_not_enabled_message);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.gps_not_enabled_pos_button, new DialogButtonHandler(this, 0));
            builder.setNegativeButton(R.string.gps_not_enabled_neg_button, new DialogButtonHandler(this, 1));
            builder.create().show();
            return false;
        }
        return true;
    }

    /**
     * Hook that runs after request code 1 is granted; it does nothing by default.
     */
    public void onPermissionGranted() {

    }

    public final void attachToolbar(Toolbar toolbar) {
        // Installs the toolbar as the support action bar (replaces any previous one and rebuilds
        // the menu).
        setSupportActionBar(toolbar);
        if (toolbar != null) {
            // The title and icons take the text color chosen for the primary color, the same one
            // applyBranding uses.
            int titleColor = ThemeColors.primaryColor();
            tintToolbar(toolbar, Checks2.textColorFor(titleColor));
        }
    }

    /**
     * Paints the action bar background, status bar, top bar view and toolbar from the primary
     * color, skipping each piece that is absent, so it can run at several points in setup, as
     * onCreate, onPostCreate and onAttachedToWindow do.
     */
    public final void applyBranding() {
        int toolbarColor = ThemeColors.primaryColor();
        int titleColor = Checks2.textColorFor(toolbarColor);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setBackgroundDrawable(new ColorDrawable(toolbarColor));
            Window window = getWindow();
            if (window != null) {
                window.setStatusBarColor(toolbarColor);
                View decor = window.getDecorView();
                // Dark status bar icons are requested only when the chosen text color is exactly
                // black, for example when a light primary color gets black text.
                WindowCompat.getInsetsController(window, decor).setAppearanceLightStatusBars(titleColor == Color.BLACK);
            }
        }
        View bar = findViewById(R.id.top_bar);
        if (bar != null) {
            bar.setBackgroundColor(toolbarColor);
        }
        Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            tintToolbar(toolbar, Checks2.textColorFor(ThemeColors.primaryColor()));
        }
    }

    /**
     * Shows the mock-location dialog at most once per activity, guarded by mockDialogShown.
     */
    public final void showMockLocationWarning() {
        if (mockDialogShown)
            return;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.gps_mock_enabled_message);
        builder.setCancelable(false);
        builder.setPositiveButton(R.string.gps_mock_enabled_pos_button, new DialogButtonHandler(this, 2));
        builder.setNegativeButton(R.string.gps_mock_enabled_neg_button, new DialogButtonHandler(this, 3));
        builder.setOnCancelListener(new MockDialogCancelHandler(this));
        builder.setOnDismissListener(new MockDialogDismissHandler(this));
        mockDialogShown = true;
        builder.create().show();
    }

    /**
     * Starts the intent and finishes this activity. When a container exists and the animation maps
     * to a handled ordinal, the container rotates first and the DeferredAction built with the
     * intent is handed to the rotation as its callback.
     */
    public final void startWithTransition(int animation, Intent intent) {
        View container = findViewById(R.id.container);
        if (container != null) {
            DeferredAction callback = new DeferredAction(this, 28, intent);
            // Ordinals 0 and 2 rotate from 90 and -90 degrees to 0 with the flag off; 3 and 1
            // rotate from 0 to 90 and -90 with the flag on. Any other ordinal starts the intent at
            // once.
            switch (EnumUtils.ordinal(animation)) {
                case 0:
                    RotateTransition.rotate(90.0F, 0.0F, false, container, getWindowManager(), callback);
                    break;
                case 3:
                    RotateTransition.rotate(0.0F, 90.0F, true, container, getWindowManager(), callback);
                    break;
                case 2:
                    RotateTransition.rotate(-90.0F, 0.0F, false, container, getWindowManager(), callback);
                    break;
                case 1:
                    RotateTransition.rotate(0.0F, -90.0F, true, container, getWindowManager(), callback);
                    break;
                default:
                    startActivity(intent);
                    finish();
            }
        } else {
            startActivity(intent);
            finish();
        }
    }

	@Override
    public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Repaints after the window attaches; applyBranding also runs in onCreate and
		// onPostCreate, which covers views added between those points.
		applyBranding();
	}

    @Override
    public void onCreate(Bundle savedInstanceState) {
		// Navigation bar scrims are white at alpha 0xe6 (about 90%) in light mode and gray 0x1b at
		// alpha 0x80 (about 50%) in dark mode; the status bar gets fully transparent scrims.
		final int lightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF);
		final int darkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b);
		// Enabled before super.onCreate, and so before any subclass sets its content.
		EdgeToEdge.enable(this, SystemBarStyle.auto(0, 0), SystemBarStyle.auto(lightScrim, darkScrim));
        super.onCreate(savedInstanceState);
        if (!brandingObserved) {
            brandingObserver = new TypeSwitchHolder("Melvelio.AppBranding.ColorsDidChange", new BrandingChangeCallback(4, this));
        }
        applyBranding();
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // BundleCompat reads the typed parcelable on every API level.
            final PendingIntent notificationIntent = BundleCompat.getParcelable(extras, "notification_intent", PendingIntent.class);
            final String notificationTag = extras.getString("notification_tag");
            // containsKey keeps a missing id as null instead of the 0 that getInt would return.
            final Integer notificationId = extras.containsKey("notification_id") ? extras.getInt("notification_id") : null;
            this.notificationHandled = false;
            this.notificationIntent = notificationIntent;
            this.notificationTag = notificationTag;
            this.notificationId = notificationId;
			final String inAnimName = extras.getString("com.melvelio.Activity.inAnimation", null);
			int anim = 0;
            if (inAnimName != null) {
                try {
                    // A name that fails to parse is ignored and leaves 0, so no entry rotation
                    // plays.
                    anim = TransitionNames.parse(inAnimName);
                } catch (IllegalArgumentException ignored) {
                }
            }
            inAnimation = anim;
        } else {
            notificationHandled = true;
            notificationIntent = null;
            notificationTag = null;
            notificationId = null;
        }
        // This overrides the extras branch: a fresh create always ends with notificationHandled
        // false, and a recreate restores the saved value, which defaults to false.
        if (savedInstanceState == null) {
            notificationHandled = false;
        } else {
            notificationHandled = savedInstanceState.getBoolean("notification_handled", false);
        }
        if (savedInstanceState != null) {
			final String inAnimName = savedInstanceState.getString("com.melvelio.Activity.inAnimation", null);
			int tmp = 0;
            if (inAnimName != null) {
                try {
                    tmp = TransitionNames.parse(inAnimName);
                } catch (IllegalArgumentException ignored) {
                }
            }
            // A saved animation replaces the one from the intent only when it parses to a nonzero
            // code.
            if (tmp != 0)
                inAnimation = tmp;
            // Restored so that a recreated activity does not replay the entry rotation.
            animatedIn = savedInstanceState.getBoolean("com.melvelio.Activity.animatedIn", false);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
		// The toolbar is tinted again after the superclass fills the menu, so newly built items
		// get the branding color.
		final boolean result = super.onCreateOptionsMenu(menu);
		Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            tintToolbar(toolbar, Checks2.textColorFor(ThemeColors.primaryColor()));
        }
		return result;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Intent intent = getIntent();
        // The large-extras entry is dropped only when the activity is finishing; a recreation
        // keeps the same intent and still needs the entry.
        if (intent != null && isFinishing()) {
            String token = intent.getStringExtra("com.melvelio.large_extra_identifier");
            if (token != null) {
                IntentExtrasRegistry.remove(token);
            }
        }
        if (brandingObserver != null) {
            brandingObserver.unregisterObserver();
            brandingObserver = null;
        }
        // Closes an open usage token the same way onPause does, reporting -1 for its owner.
        if (mockLocationCheck != null) {
            if (mockLocationCheck.active) {
                mockLocationCheck.active = false;
                AppReviewManager.trackActivity((BaseThemedActivity) mockLocationCheck.owner, -1);
            }
            mockLocationCheck = null;
        }
        if (uiLock != null) {
            uiLock.release();
            uiLock = null;
        }
        // Unregisters the chooser's observers and clears its field listeners, so nothing keeps
        // pointing at the chooser after destruction.
        if (locationChooser != null) {
            EditText editText = locationChooser.chooserField;
            TypeSwitchHolder destinationObserver = locationChooser.destinationObserver;
            if (destinationObserver != null) {
                destinationObserver.unregisterObserver();
                locationChooser.destinationObserver = null;
            }
            TypeSwitchHolder logoObserver = locationChooser.logoObserver;
            if (logoObserver != null) {
                logoObserver.unregisterObserver();
                locationChooser.logoObserver = null;
            }
            if (editText != null) {
                editText.setOnFocusChangeListener(null);
            }
            if (editText != null) {
                editText.setOnEditorActionListener(null);
            }
            locationChooser = null;
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Refreshes only the notification state from the new intent; the entry animation state is
        // left as it is, and getIntent is not replaced.
        Bundle extras = intent.getExtras();
        if (extras != null) {
            final PendingIntent notificationIntent = BundleCompat.getParcelable(extras, "notification_intent", PendingIntent.class);
            final String notificationTag = extras.getString("notification_tag");
            final Integer notificationId = extras.containsKey("notification_id") ? extras.getInt("notification_id") : null;
            this.notificationHandled = false;
            this.notificationIntent = notificationIntent;
            this.notificationTag = notificationTag;
            this.notificationId = notificationId;
        } else {
            notificationHandled = true;
            notificationIntent = null;
            notificationTag = null;
            notificationId = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the usage session while paused; onResume opens a new one.
        if (this.mockLocationCheck != null) {
            if (mockLocationCheck.active) {
                mockLocationCheck.active = false;
                AppReviewManager.trackActivity((BaseThemedActivity) mockLocationCheck.owner, -1);
            }
            mockLocationCheck = null;
        }
        if (uiLock != null) {
            uiLock.release();
            uiLock = null;
        }
    }

	@Override
    public void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		// Repaints once the subclass layout and toolbar exist.
		applyBranding();
	}

    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
		final boolean result = super.onPrepareOptionsMenu(menu);
		// Same retint as in onCreateOptionsMenu, so items changed during prepare keep the branding
		// color.
		Toolbar toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            tintToolbar(toolbar, Checks2.textColorFor(ThemeColors.primaryColor()));
        }
		return result;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Request 1 calls SpotTileModel.postInvalidate and onPermissionGranted only when the first
		// result is granted; request 6 calls postInvalidate whatever the outcome.
		switch (requestCode) {
			case 1:
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					SpotTileModel.postInvalidate();
					onPermissionGranted();
				}
				break;
			case 6:
				SpotTileModel.postInvalidate();
				break;
		}
    }

    @Override
    public void onResume() {
        super.onResume();
        // The GPS result is ignored here; the dialog handles the disabled case on its own.
        checkGpsEnabled();
        // The rotation plays only for a nonzero code that has not yet played, using the same angle
        // mapping as startWithTransition but with no callback.
        if (inAnimation != 0 && !animatedIn) {
            View container = findViewById(R.id.container);
            if (container != null) {
                switch (EnumUtils.ordinal(inAnimation)) {
                    case 0:
                        RotateTransition.rotate(90.0F, 0.0F, false, container, getWindowManager(), null);
                        break;
                    case 3:
                        RotateTransition.rotate(0.0F, 90.0F, true, container, getWindowManager(), null);
                        break;
                    case 2:
                        RotateTransition.rotate(-90.0F, 0.0F, false, container, getWindowManager(), null);
                        break;
                    case 1:
                        RotateTransition.rotate(0.0F, -90.0F, true, container, getWindowManager(), null);
                        break;
                }
            }
            // Marked even when no container exists, so the rotation is not retried.
            animatedIn = true;
        }
        // Any token still open is closed before a new one is made, so at most one is held.
        if (mockLocationCheck != null) {
            if (mockLocationCheck.active) {
                mockLocationCheck.active = false;
                AppReviewManager.trackActivity((BaseThemedActivity) mockLocationCheck.owner, -1);
            }
            mockLocationCheck = null;
        }
        // A token is created only when the main cache holds an access token.
        if (TypeConverter.getMainCache().accessToken != null) {
            mockLocationCheck = new ActivityUseToken(this);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("notification_handled", notificationHandled);
        // Saves the animation by name for onCreate to parse back; a code of 0 writes nothing.
        if (inAnimation != 0) {
            String inAnim;
            switch (inAnimation) {
                case 4 /* ROTATE_RIGHT_OUT */:
                    inAnim = "ROTATE_RIGHT_OUT";
                    break;
                case 3 /* ROTATE_RIGHT_IN */:
                    inAnim = "ROTATE_RIGHT_IN";
                    break;
                case 2 /* ROTATE_LEFT_OUT */:
                    inAnim = "ROTATE_LEFT_OUT";
                    break;
                case 1:
                    inAnim = "ROTATE_LEFT_IN";
                    break;
                default:
                    throw null;
            }
            outState.putString("com.melvelio.Activity.inAnimation", inAnim);
        }
        outState.putBoolean("com.melvelio.Activity.animatedIn", animatedIn);
    }

    /**
     * Built in onStart once per activity instance and torn down in onDestroy.
     */
    public LocationChooser locationChooser;

    @Override
    public void onStart() {
        super.onStart();
        // Stopping and restarting keeps the existing chooser, so its views and observers are set
        // up only once.
        if (locationChooser == null) {
            LocationChooser chooser = new LocationChooser();
            chooser.activity = this;
            View toolbarView = findViewById(R.id.toolbar);
            Toolbar toolbar = toolbarView instanceof Toolbar ? (Toolbar) toolbarView : null;
            chooser.toolbar = toolbar;
            // Without a toolbar the chooser holds no views, and onDestroy then finds nothing to
            // clear.
            if (toolbar == null) {
                chooser.chooserView = null;
                chooser.logoView = null;
                chooser.chooserField = null;
            } else {
                // attachToolbar makes the toolbar the support action bar, so getSupportActionBar
                // is non-null here.
                attachToolbar(toolbar);
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                // Inflated without a parent and then added to the toolbar, so the logo and chooser
                // ids resolve inside the toolbar.
                View chooserView = LayoutInflater.from(this).inflate(R.layout.location_chooser, null);
                chooser.chooserView = chooserView;
                toolbar.addView(chooserView);
                ImageView logo = toolbar.findViewById(R.id.logo);
                chooser.logoView = logo;
                final EditText editText = toolbar.findViewById(R.id.chooser);
                chooser.chooserField = editText;
                // Puts the loupe icon on the left and the clear icon on the right.
                editText.setCompoundDrawablesWithIntrinsicBounds(
                        ContextCompat.getDrawable(this, R.drawable.icon_loupe),
                        null,
                        ContextCompat.getDrawable(this, R.drawable.icon_clear),
                        null
                );
                editText.setTextColor(ThemeColors.textColor());
                editText.setHintTextColor(ThemeColors.hintColor());
                // Editing mode is switched off before any listeners are attached.
                chooser.setEditing(false);
                if (editText != null) {
                    editText.setHint(getString(R.string.CurrentLocation));
                }
                editText.setOnFocusChangeListener(new FocusChangeHandler(3, chooser));
                editText.setOnEditorActionListener(new ChooserEditorHandler(chooser));
                chooser.destinationObserver = new TypeSwitchHolder("Melvelio.RootAppModel.DidChangeChosenDestination", new ChooserChangeHandler(chooser, 0));
                ServiceRegistry model = ServiceRegistry.INSTANCE;
                Address destination = model.chosenDestination;
                // With no chosen destination the field is left empty and pendingText is "";
                // otherwise the field shows the formatted address with parts joined by ", " and
                // pendingText is null.
                if (destination == null) {
                    chooser.pendingText = "";
                    if (editText != null) {
                        editText.setText("");
                    }
                } else {
                    chooser.pendingText = null;
                    if (editText != null) {
                        editText.setText(CommonUtils.formatAddress(destination, true, ", "));
                    }
                }
                chooser.logoObserver = new TypeSwitchHolder("Melvelio.AppBranding.LogoDidChange", new ChooserChangeHandler(chooser, 1));
                if (logo != null) {
                    logo.setImageDrawable((Drawable) model.eventBus.logoDrawable);
                }
            }
            locationChooser = chooser;
        }
    }

    /**
     * While a usage token is open, each touch or key event reports 0 for the token's owner.
     */
    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        if (mockLocationCheck != null) {
			AppReviewManager.trackActivity((BaseThemedActivity) mockLocationCheck.owner, 0);
        }
    }
}
