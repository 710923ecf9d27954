package unnamed;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.melvelio.melvelio.ui.BaseCameraActivity;

import java.util.ArrayList;

/**
 * Each instance supplies one default value, chosen by kind when invoke runs.
 */
public final class DefaultValueProvider implements CleanupListener {
	public final int kind;

	/**
	 * The parameters are not read; this form always yields kind 27.
	 */
/* STAYS OUT (dispC): Compose/startup initializer form (kind 27); no app caller
	public DefaultValueProvider(final InitParams initParams) {
		this.kind = 27;
	}
*/

	public DefaultValueProvider(final int kind) {
		this.kind = kind;
	}

	/**
	 * The parameters are not read; this form always yields kind 11.
	 */
/* STAYS OUT (dispC): Compose provider form (kind 11); no app caller
	public DefaultValueProvider(final ProviderHost host, final ProviderContext context) {
		this.kind = 11;
	}
*/

	@Override
	public final Object invoke() {
		// A kind outside 0 to 28 falls to the default branch and yields null. Reading a holder's
		// static field, as several branches do, makes the JVM initialize that holder class first.
		switch (this.kind) {
			default: {
/* STAYS OUT (dispC): Compose CompositionLocal default holder
				final CompositionLocalKey local = DefaultHolder.local;
*/
				return null;
			}
			case 0: {
				// True once the significant-event count reaches the minimum; a count equal to the
				// minimum passes.
				final ReviewState state = AppReviewManager.state;
				if (state != null) {
					return ((Number) state.uses.eventCount.value).intValue() >= AppReviewManager.minSignificantEvents;
				}
				// If the helper returns, throw null still ends the branch with a
				// NullPointerException, so no value is returned.
				TagMatcher.throwNotInitialized("state");
				throw null;
			}
			case 1: {
				// Stays true when the config, section, geofence or options link is missing; only a
				// present options object can turn it off.
				boolean enabled = true;
				final MapHost config = TypeConverter.getApplication().theme;
				if (config != null) {
					final TileLayer section = config.appConfig;
					if (section != null) {
						final TileSource geoFence = section.features;
						if (geoFence != null) {
							final TileOptions options = geoFence.rateApp;
							if (options != null) {
								enabled = options.enabled;
							}
						}
					}
				}
				return enabled;
			}
			case 2: {
				final ReviewState state = AppReviewManager.state;
				if (state != null) {
					// True only while the stored last-prompt time is exactly 0.
					return ((Number) state.uses.ratedAt.value).longValue() == 0L;
				}
				TagMatcher.throwNotInitialized("state");
				throw null;
			}
			case 3: {
				final ReviewState state = AppReviewManager.state;
				if (state != null) {
					// True once the use count reaches the minimum; equality passes.
					return ((Number) state.uses.useCount.value).intValue() >= AppReviewManager.minUses;
				}
				TagMatcher.throwNotInitialized("state");
				throw null;
			}
/* STAYS OUT (dispC): Compose CompositionLocal defaults (4, 5); no app caller
			case 4: {
				final CompositionLocalKey local = LocalHolder.local;
				return null;
			}
			case 5: {
				// Each call builds a new SizeSpec.
				return new SizeSpec(12);
			}
*/
			case 6: {
				final int requestCode = BaseCameraActivity.DEFAULT_VALUE;
				return kotlin.Unit.INSTANCE;
			}
/* STAYS OUT (dispC): Compose material3 color scheme, CompositionLocal defaults and kotlinx helpers (7-11; 10 is built only by the library DelegatingOperator); no app caller
			case 7: {
				// ThemeColors takes its arguments by position, and they are not passed in the
				// order declared here: surfaceDim goes between surfaceBright and surfaceContainer.
				// Keep the call's order, not the order of these locals.
				final long primary = ColorTokens.primary;
				final long onPrimary = ColorTokens.onPrimary;
				final long primaryContainer = ColorTokens.primaryContainer;
				final long onPrimaryContainer = ColorTokens.onPrimaryContainer;
				final long inversePrimary = ColorTokens.inversePrimary;
				final long secondary = ColorTokens.secondary;
				final long onSecondary = ColorTokens.onSecondary;
				final long secondaryContainer = ColorTokens.secondaryContainer;
				final long onSecondaryContainer = ColorTokens.onSecondaryContainer;
				final long tertiary = ColorTokens.tertiary;
				final long onTertiary = ColorTokens.onTertiary;
				final long tertiaryContainer = ColorTokens.tertiaryContainer;
				final long onTertiaryContainer = ColorTokens.onTertiaryContainer;
				final long background = ColorTokens.background;
				final long onBackground = ColorTokens.onBackground;
				final long surface = ColorTokens.surface;
				final long onSurface = ColorTokens.onSurface;
				final long surfaceVariant = ColorTokens.surfaceVariant;
				final long onSurfaceVariant = ColorTokens.onSurfaceVariant;
				final long inverseSurface = ColorTokens.inverseSurface;
				final long inverseOnSurface = ColorTokens.inverseOnSurface;
				final long error = ColorTokens.error;
				final long onError = ColorTokens.onError;
				final long errorContainer = ColorTokens.errorContainer;
				final long onErrorContainer = ColorTokens.onErrorContainer;
				final long outline = ColorTokens.outline;
				final long outlineVariant = ColorTokens.outlineVariant;
				final long scrim = ColorTokens.scrim;
				final long surfaceBright = ColorTokens.surfaceBright;
				final long surfaceContainer = ColorTokens.surfaceContainer;
				final long surfaceContainerHigh = ColorTokens.surfaceContainerHigh;
				final long surfaceContainerHighest = ColorTokens.surfaceContainerHighest;
				final long surfaceContainerLow = ColorTokens.surfaceContainerLow;
				final long surfaceContainerLowest = ColorTokens.surfaceContainerLowest;
				final long surfaceDim = ColorTokens.surfaceDim;
				final long primaryFixed = ColorTokens.primaryFixed;
				final long primaryFixedDim = ColorTokens.primaryFixedDim;
				final long onPrimaryFixed = ColorTokens.onPrimaryFixed;
				final long onPrimaryFixedVariant = ColorTokens.onPrimaryFixedVariant;
				final long secondaryFixed = ColorTokens.secondaryFixed;
				final long secondaryFixedDim = ColorTokens.secondaryFixedDim;
				final long onSecondaryFixed = ColorTokens.onSecondaryFixed;
				final long onSecondaryFixedVariant = ColorTokens.onSecondaryFixedVariant;
				final long tertiaryFixed = ColorTokens.tertiaryFixed;
				final long tertiaryFixedDim = ColorTokens.tertiaryFixedDim;
				final long onTertiaryFixed = ColorTokens.onTertiaryFixed;
				final long onTertiaryFixedVariant = ColorTokens.onTertiaryFixedVariant;
				// the primary color is passed a second time as the surface tint
				return new ThemeColors(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary, secondary, onSecondary, secondaryContainer, onSecondaryContainer, tertiary, onTertiary, tertiaryContainer, onTertiaryContainer, background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant, primary, inverseSurface, inverseOnSurface, error, onError, errorContainer, onErrorContainer, outline, outlineVariant, scrim, surfaceBright, surfaceDim, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest, surfaceContainerLow, surfaceContainerLowest, primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant, secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant, tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant);
			}
			case 8: {
				final CompositionLocalKey local = TrueHolder.local;
				return Boolean.TRUE;
			}
			case 9: {
				final CompositionLocalKey local = NullHolder.local;
				return null;
			}
			case 10: {
				// This kind must not be invoked; it logs and then always throws.
				Logger2.log("Unexpected call to default provider");
				throw new PoolCapException(7);
			}
			case 11: {
				return EmptyList.INSTANCE;
			}
*/
			case 12: {
				// Each call makes a new Handler on the main looper, not a shared one.
				return new Handler(Looper.getMainLooper());
			}
/* STAYS OUT (dispC): Compose/lifecycle CompositionLocal defaults (13-20); no app caller
			case 13: {
				return new Dispatcher();
			}
			case 14: {
				final StaticLocalKey local = ThemeLocalHolder.local;
				return DefaultTheme.INSTANCE;
			}
			case 15: {
				final CompositionLocalKey local = PermissionHolder.local;
				return null;
			}
			case 16: {
				final FlagLocalKey local = BooleanFlag.local;
				return Boolean.TRUE;
			}
			case 17: {
				return new DimensionSpec(48.0f);
			}
			case 18: {
				// No default owner exists, so invoking this kind always throws.
				throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
			}
			case 19: {
				final CompositionLocalKey local = LifecycleHolder.local;
				return OwnerDefaults.DEFAULT;
			}
			case 20: {
				// No default owner exists, so invoking this kind always throws.
				throw new IllegalStateException("CompositionLocal LocalSavedStateRegistryOwner not present");
			}
*/
			case 21: {
				// The preference goes in before the broadcast. apply() updates the in-memory
				// preferences at once, so receivers that read the flag already see true.
				TypeConverter.getApplication().getPreferences().edit().putBoolean("map_tile_as_list", true).apply();
				Broadcaster.shared.post(null, "com.melvelio.tilesDidChange");
				return kotlin.Unit.INSTANCE;
			}
/* STAYS OUT (dispC): Compose CompositionLocal defaults (22, 23); no app caller
			case 22: {
				final CompositionLocalKey local = FalseHolder.local;
				return Boolean.FALSE;
			}
			case 23: {
				return NullValue.INSTANCE;
			}
*/
			case 24: {
				return Boolean.TRUE;
			}
/* STAYS OUT (dispC): Compose view registry, accompanist notification-permission state and list/view state (25-28); no app caller
			case 25: {
				return new ViewRegistry();
			}
			case 26: {
				// Before API 33 there is no notification permission, so a fixed marker name stands
				// in for it.
				return new NotificationPermissionState(Build.VERSION.SDK_INT >= 33 ? "android.permission.POST_NOTIFICATIONS" : "PostNotificationsPreTiramisu");
			}
			case 27: {
				// Each call wraps a new empty list, so callers never share one.
				return ListFactory.wrap(new ArrayList<Object>(0));
			}
			case 28: {
				return new ViewState();
			}
*/
		}
	}
}
