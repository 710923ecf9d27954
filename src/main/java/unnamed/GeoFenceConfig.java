package unnamed;

import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds geofence and feature settings. Loading the class registers remote-config defaults,
 * schedules a fetch and calls fetchConfig, so the first access has side effects.
 */
public final class GeoFenceConfig
{
	public static final GeoFenceConfig INSTANCE = new GeoFenceConfig();
	public static final FirebaseRemoteConfig remoteConfig;
	public static final String geoFenceUpdateIntervalKey;
	public static final String autoGeoFenceSpotFetchRadiusKey;
	public static final String autoGeoFenceTriggerRadiusKey;
	// The fence radius of auto geofences is the trigger radius
	public static final String autoGeoFenceRadiusKey;
	public static final String autoGeoFenceInactivityKey;
	public static final String geoFenceNotificationPerPriceKey;
	public static final String geoFenceNotificationSameSpotKey;
	public static final String autoGeoFenceNotificationTextsKey;
	public static final String geoFenceNotificationRulesJson;
	public static final String autoGeoFenceNotificationTextsTemplate;
	static
	{
		FirebaseRemoteConfig mapRemoteConfig = FirebaseRemoteConfig.getInstance();
		// Throws NullPointerException if the provider has no client, so class initialization fails
		// instead of leaving remoteConfig null.
		mapRemoteConfig.getClass();

		remoteConfig = mapRemoteConfig;

		geoFenceUpdateIntervalKey = "geoFenceUpdateIntervalInSeconds";
		autoGeoFenceSpotFetchRadiusKey = "autoGeoFenceSpotFetchRadiusInMeters";
		autoGeoFenceTriggerRadiusKey = "autoGeoFenceTriggerRadiusInMeters";
		autoGeoFenceRadiusKey = autoGeoFenceTriggerRadiusKey;
		autoGeoFenceInactivityKey = "autoGeoFenceRequiredInactivityInSeconds";
		geoFenceNotificationPerPriceKey = "geoFenceNotificationThresholdPerPriceInHours";
		geoFenceNotificationSameSpotKey = "geoFenceNotificationThresholdForSameSpotInHours";
		autoGeoFenceNotificationTextsKey = "autoGeoFenceNotificationTexts";
		geoFenceNotificationRulesJson = "[\n" +
					"\t{ \"maxPrice\":  1.0, \"minHours\": 336 },\n" +
					"\t{ \"maxPrice\":  5.0, \"minHours\": 72 },\n" +
					"\t{ \"maxPrice\": 10.0, \"minHours\": 48 },\n" +
					"\t{ \"maxPrice\": 20.0, \"minHours\": 36 },\n" +
					"\t{ \"maxPrice\": 50.0, \"minHours\": 24 }\n" +
				"]";
		autoGeoFenceNotificationTextsTemplate = "[\n" +
					"\t\"Wanna earn %incentive? Don't miss the spot \u201c%title\u201d.\",\n" +
					"\t\"Wanna earn %incentive? Check it out: \u201c%title\u201d.\",\n" +
					"\t\"Oh! You are in the right spot! Earn %incentive with %appname!\",\n" +
					"\t\"Look, %incentive! To earn it, make the spot \u201c%title\u201d.\",\n" +
					"\t\"You found the $-spot! Earn %incentive with the spot \u201c%title\u201d.\",\n" +
					"\t\"Don't miss your %incentive! Tap here and find out how on %appname!\",\n" +
					"\t\"What a day to earn %incentive, right? Tap here and find out how on %appname!\"\n" +
				"]";

		// Defaults: the update interval of 43200 s is 12 hours, the fetch radius is 5000 m and the
		// trigger radius 100 m, the inactivity of 86400 s is 24 hours, and the same-spot threshold
		// of 336 hours is 14 days.
		kotlin.Pair[] pairs = new kotlin.Pair[]
				{
						new kotlin.Pair(geoFenceUpdateIntervalKey, 43200),
						new kotlin.Pair(autoGeoFenceSpotFetchRadiusKey, 5000),
						new kotlin.Pair(autoGeoFenceTriggerRadiusKey, 100),
						new kotlin.Pair(autoGeoFenceInactivityKey, 86400),
						new kotlin.Pair(geoFenceNotificationPerPriceKey, geoFenceNotificationRulesJson),
						new kotlin.Pair(geoFenceNotificationSameSpotKey, 336),
						new kotlin.Pair(autoGeoFenceNotificationTextsKey, autoGeoFenceNotificationTextsTemplate)
				};
		Map<String, Object> map = kotlin.collections.MapsKt.mapOf(pairs);
		{
			HashMap<String, String> map1 = new HashMap<>();
			// Every default is stored as a string. Byte arrays are decoded with the platform
			// charset and anything else goes through toString, so a null value would throw here.
			for(Map.Entry<String, Object> item : map.entrySet())
			{
				Object v = item.getValue();

				if(v instanceof byte[])
				{
					String fromBytes = new String((byte[]) v);
					map1.put(item.getKey(), fromBytes);
				}
				else
				{
					map1.put(item.getKey(), v.toString());
				}
			}

			// Store the values above as the default config
			remoteConfig.setDefaultsAsync(new HashMap<String, Object>(map1));
			/* STAYS OUT (Firebase Remote Config): the library's own defaults record and its loading, replaced by setDefaultsAsync above
			try
			{
				ConfigRecordBuilder configRecordBuilder = ConfigRecord.create();
				JSONObject newDefaults = new JSONObject(map1);
				{
					configRecordBuilder.json = newDefaults;
				}
				CameraResult loadResult = remoteConfig.taskCache.loadAsync(configRecordBuilder.build());
				{
					loadResult.whenDone(Callbacks.INSTANCE, new MultiModeHandler(23));
				}
			}
			catch(JSONException e)
			{
				// If building the record fails, no defaults are loaded and the failure is
				// reported.
				TaskUtils.report(null);
			}
			*/
		}

		/* STAYS OUT (Firebase Remote Config): fetch settings (6-hour minimum interval) and the library's initial fetch task; fetchConfig below fetches
		FetchSettings defaultFetchSettings = new FetchSettings();
		{
			// 6 * 60 * 60 = 21600 seconds, a six-hour fetch interval.
			defaultFetchSettings.intervalSeconds = 6L * 60L * 60L;
		}

		FetchSettings settingsCopy = new FetchSettings();
		{
			settingsCopy.intervalSeconds = defaultFetchSettings.intervalSeconds;
		}
		TaskUtils.execute(new FetchTask(remoteConfig, 3, settingsCopy), remoteConfig.executor);
		*/
		fetchConfig();
	}

	/**
	 * A missing host, layer, source or option counts as enabled, and only an explicit false option
	 * disables the feature. The other is...Enabled methods follow the same rule.
	 */
	public static final boolean isAutoGeoFenceEnabled()
	{
		MapHost mapHost = TypeConverter.getApplication().theme;
		TileOptions autoGeoFence = null;
		if(mapHost != null)
		{
			TileLayer mapLayer = mapHost.appConfig;
			if(mapLayer != null)
			{
				TileSource source = mapLayer.features;
				if(source != null)
				{
					autoGeoFence = source.payments;
				}
			}
		}
		if(autoGeoFence != null)
		{
			return autoGeoFence.enabled;
		}
		else
		{
			return true;
		}
	}

	public static final boolean isForumEnabled()
	{
		MapHost mapHost = TypeConverter.getApplication().theme;
		TileOptions forum = null;
		if(mapHost != null)
		{
			TileLayer mapLayer = mapHost.appConfig;
			if(mapLayer != null)
			{
				TileSource source = mapLayer.features;
				if(source != null)
				{
					forum = source.forum;
				}
			}
		}
		if(forum != null)
		{
			return forum.enabled;
		}
		else
		{
			return true;
		}
	}

	/**
	 * A null or empty provider name falls back to "StreetNews".
	 */
	public static final String getForumName()
	{
		String providerName;

		MapHost host = TypeConverter.getApplication().theme;
		TileLayer layer;
		TileSource tileSource = null;
		if(host != null && (layer = host.appConfig) != null && (tileSource = layer.features) != null)
		{
			ForumConfig forum = tileSource.forum;
			providerName = forum != null ? forum.providerName : null;
		}
		else
		{
			providerName = null;
		}

		if(!TextUtils.isEmpty(providerName))
		{
			providerName.getClass();
			return providerName;
		}
		else
		{
			return "StreetNews";
		}
	}

	public static final boolean isSpotFetchEnabled()
	{
		MapHost mapHost = TypeConverter.getApplication().theme;
		TileOptions spotFetch = null;
		if(mapHost != null)
		{
			TileLayer mapLayer = mapHost.appConfig;
			if(mapLayer != null)
			{
				TileSource source = mapLayer.features;
				if(source != null)
				{
					spotFetch = source.autogeofence;
				}
			}
		}
		if(spotFetch != null)
		{
			return spotFetch.enabled;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Picks the rule with the smallest maxPrice at or above priceValue, or the rule with the
	 * largest maxPrice if there is none. Its minHours is returned in seconds. An empty array or
	 * unparsable JSON gives null. With the defaults, price 7.0 selects maxPrice 10.0, so 48 hours
	 * gives 172800. Price 100 selects 50.0 and gives 86400.
	 */
	public static Long getThresholdSeconds(String geoFenceNotificationRulesJson, double priceValue)
	{
		Double price = null;
		Double slope = null;
		try
		{
			JSONArray array = new JSONArray(geoFenceNotificationRulesJson);
			int len = array.length();
			for(int i = 0; i <= len - 1; ++i)
			{
				JSONObject rule = array.getJSONObject(i);
				double maxPriceValue = rule.getDouble("maxPrice");
				double minHours = rule.getDouble("minHours");
				// Comparisons are strict, so among rules with equal maxPrice the first listed
				// wins. A rule exactly at priceValue stays chosen once picked.
				if(price == null || (price < priceValue && maxPriceValue > price) ||
						(price > priceValue && maxPriceValue >= priceValue
								&& maxPriceValue < price))
				{
					price = maxPriceValue;
					slope = minHours;
				}
				if(i == len - 1)
				{
					break;
				}
			}
		}
		catch(JSONException e)
		{
			/* STAYS OUT (Firebase Crashlytics, not served): the JSON error was recorded as a non-fatal
			ErrorReporter core = AnalyticsManager.getInstance().core;
			Map map = Collections.EMPTY_MAP;
			((TaskQueue) core.workers.queue).submit(new SwitchingRunnable(core, e, map, 2));
			*/
			e.printStackTrace();
			return null;
		}
		if(slope != null)
		{
			// Hours to seconds: 36 hours * 3600 = 129600.
			return kotlin.math.MathKt.roundToLong(slope * 60.0 * 60.0);
		}
		else
		{
			return null;
		}
	}

	public static final boolean isGeoFenceUpdateEnabled()
	{
		MapHost mapHost = TypeConverter.getApplication().theme;
		TileOptions geoFenceUpdate = null;
		if(mapHost != null)
		{
			TileLayer mapLayer = mapHost.appConfig;
			if(mapLayer != null)
			{
				TileSource source = mapLayer.features;
				if(source != null)
				{
					geoFenceUpdate = source.geofence;
				}
			}
		}
		if(geoFenceUpdate != null)
		{
			return geoFenceUpdate.enabled;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Returns one entry chosen from index 0 through length-1, with its %incentive, %title and
	 * %appname placeholders left in place. An empty array gives null. Invalid JSON is reported and
	 * also gives null.
	 */
	public static String pickRandomText(String autoGeoFenceNotificationTextsJson)
	{
		JSONArray array;
		try
		{
			array = new JSONArray(autoGeoFenceNotificationTextsJson);
			if(array.length() > 0)
			{
				kotlin.random.Random random = kotlin.random.Random.Default;
				int randomPosition = kotlin.ranges.RangesKt.random(new kotlin.ranges.IntRange(0, array.length() - 1), random);
				return array.getString(randomPosition);
			}
		}
		catch(JSONException e)
		{
			/* STAYS OUT (Firebase Crashlytics, not served): the JSON error was recorded as a non-fatal
			ErrorReporter core = AnalyticsManager.getInstance().core;
			Map map = Collections.EMPTY_MAP;
			((TaskQueue) core.workers.queue).submit(new SwitchingRunnable(core, e, map, 2));
			*/
			e.printStackTrace();
		}
		return null;
	}

	public static final boolean isLocationSharingEnabled()
	{
		MapHost mapHost = TypeConverter.getApplication().theme;
		TileOptions locationSharing = null;
		if(mapHost != null)
		{
			TileLayer mapLayer = mapHost.appConfig;
			if(mapLayer != null)
			{
				TileSource source = mapLayer.features;
				if(source != null)
				{
					locationSharing = source.geofence;
				}
			}
		}
		if(locationSharing != null)
		{
			return locationSharing.enabled;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Looks up the key in the active config first (source 2), then in the defaults (source 1), and
	 * otherwise returns "" with source 0. A null key throws NullPointerException.
	 */
	public static final FirebaseRemoteConfigValue getConfigValue(String key)
	{
		key.getClass();
		return remoteConfig.getValue(key);
		/* STAYS OUT (Firebase Remote Config): the library's active/default lookup and listener calls, done by getValue above
		TextResult r;

		ConfigCache configCache = remoteConfig.cache;

		ConfigRecord configRecord1 = configCache.active.get();
		String result = null;
		if(configRecord1 != null)
		{
			try
			{
				result = configRecord1.values.getString(key);
			}
			catch(JSONException e)
			{
				result = null;
			}
		}
		if(result != null)
		{
			// Config value was retrieved from active config
			ConfigRecord configRecord2 = configCache.active.get();
			{
				if(configRecord2 != null)
				{
					// Listeners are notified only when the value came from the active config. Each
					// notification runs on the cache executor while the listener set is locked.
					synchronized(configCache.listeners)
					{
						for(ModelHolder listener : (HashSet<ModelHolder>) configCache.listeners)
						{
							configCache.executor.execute(new SwitchingRunnable(listener, key, configRecord2, 1));
						}
					}
				}
			}

			r = new TextResult(result, 2);
		}
		else
		{
			// Config value was not in active config, try getting from defaults
			ConfigRecord configRecord2 = configCache.defaults.get();
			{
				if(configRecord2 != null)
				{
					try
					{
						result = configRecord2.values.getString(key);
					}
					catch(JSONException e)
					{
						result = null;
					}
				}
				else
				{
					result = null;
				}
			}
			if(result != null)
			{
				r = new TextResult(result, 1);
			}
			else
			{
				r = new TextResult("", 0);
			}
		}

		return r;
		*/
	}

	/**
	 * Called when the app comes to the foreground: the first access runs the static initialiser,
	 * which registers the remote-config defaults and starts a fetch.
	 */
	public static final void initRemoteConfigDefaults()
	{
	}

	public static final FirebaseRemoteConfigValue getRemoteConfigValue(String key)
	{
		return getConfigValue(key);
	}

	/**
	 * The notification threshold for a spot of this price in milliseconds (the rules hold hours),
	 * or null when the rules JSON gives none.
	 */
	public static Long computeNotificationThresholdMillis(String rulesJson, double priceValue)
	{
		Long seconds = getThresholdSeconds(rulesJson, priceValue);
		return seconds != null ? Long.valueOf(seconds.longValue() * 1000L) : null;
	}

	public static final boolean isGeoFenceEnabled()
	{
		return isGeoFenceUpdateEnabled();
	}

	public static final String getRegionName()
	{
		return getForumName();
	}

	public static final boolean isPointsEnabled()
	{
		MapHost host = TypeConverter.getApplication().theme;
		TileSource features = host != null && host.appConfig != null ? host.appConfig.features : null;
		return features == null || features.points == null || features.points.enabled;
	}

	/** Unlike the other features, the feed is shown only when the status names it and it is on. */
	public static final boolean isFeedEnabled()
	{
		MapHost host = TypeConverter.getApplication().theme;
		TileSource features = host != null && host.appConfig != null ? host.appConfig.features : null;
		return features != null && features.feed != null && features.feed.enabled;
	}

	public static final boolean isRankingEnabled()
	{
		MapHost host = TypeConverter.getApplication().theme;
		TileSource features = host != null && host.appConfig != null ? host.appConfig.features : null;
		return features == null || features.ranking == null || features.ranking.enabled;
	}

	/**
	 * With no rules config, the default rules.html URL is returned. A disabled config gives null.
	 * An enabled config gives its text, or the default URL when the text is null or empty.
	 */
	public static final String getRulesUrl()
	{
		String rulesUrl;

		rulesUrl = ApiUrls.urlFor("rules.html");

		TextConfig userRulesConfig = null;
		MapHost mapHost = TypeConverter.getApplication().theme;
		if(mapHost != null)
		{
			TileLayer mapLayer = mapHost.appConfig;
			if(mapLayer != null)
			{
				TileSource source = mapLayer.features;
				if(source != null)
				{
					userRulesConfig = source.spotInstructions;
				}
			}
		}

		if(userRulesConfig != null)
		{
			// if disabled, return null
			if(userRulesConfig.enabled)
			{
				// if enabled and empty, return default url
				String userRulesText = userRulesConfig.text;
				if(userRulesText == null || userRulesText.length() == 0)
				{
					return rulesUrl;
				}
				else
				{
					return userRulesText;
				}
			}
			else
			{
				return null;
			}
		}
		else
		{
			return rulesUrl;
		}
	}

	public static final boolean isStreetScoreEnabled()
	{
		boolean enabled;

		MapHost host = TypeConverter.getApplication().theme;
		if(host != null)
		{
			TileLayer layer = host.appConfig;
			if(layer != null)
			{
				TileSource source = layer.features;
				if(source != null)
				{
					TileOptions streetScore = source.score;
					if(streetScore != null)
					{
						enabled = streetScore.enabled;
					}
					else
					{
						enabled = true;
					}
				}
				else
				{
					enabled = true;
				}
			}
			else
			{
				enabled = true;
			}
		}
		else
		{
			enabled = true;
		}

		return enabled;
	}

	/**
	 * Same fallback as getForumName: a null or empty name gives "StreetScore".
	 */
	public static final String getStreetScoreName()
	{
		String name;

		MapHost host = TypeConverter.getApplication().theme;
		TileLayer layer;
		TileSource tileSource = null;
		if(host != null && (layer = host.appConfig) != null && (tileSource = layer.features) != null)
		{
			ScoreConfig scoreConfig = tileSource.score;
			if(scoreConfig != null)
			{
				name = scoreConfig.name;
			}
			else
			{
				name = null;
			}
		}
		else
		{
			name = null;
		}

		if(!TextUtils.isEmpty(name))
		{
			name.getClass();
			return name;
		}

		return "StreetScore";
	}

	/**
	 * Returns null only when the rules message is explicitly disabled. RulesMessage(null) stands for
	 * the default message.
	 */
	public static final RulesMessage getRulesMessage()
	{
		TextConfig textConfig = null;
		MapHost mapHost = TypeConverter.getApplication().theme;
		if(mapHost != null)
		{
			TileLayer mapLayer = mapHost.appConfig;
			if(mapLayer != null)
			{
				TileSource source = mapLayer.features;
				if(source != null)
				{
					textConfig = source.supportUrl;
				}
			}
		}

		if(textConfig != null)
		{
			// if disabled, return null
			if(textConfig.enabled)
			{
				// if enabled and empty, return default message
				CharSequence userMessage = textConfig.text;
				if(userMessage != null && userMessage.length() != 0)
				{
					return new RulesMessage(textConfig.text);
				}
				else
				{
					return new RulesMessage(null);
				}
			}
			else
			{
				return null;
			}
		}
		else
		{
			return new RulesMessage(null);
		}
	}

	/**
	 * False only when both the rules message and the rules config are explicitly disabled.
	 */
	public static final boolean hasRules()
	{
		return getRulesMessage() != null || getRulesUrl() != null;
	}

	public static final boolean isRulesBannerEnabled()
	{
		boolean enabled;

		MapHost host = TypeConverter.getApplication().theme;
		if(host != null)
		{
			TileLayer layer = host.appConfig;
			if(layer != null)
			{
				TileSource source = layer.features;
				if(source != null)
				{
					TileOptions options = source.upcomingSpotsFilter;
					if(options != null)
					{
						enabled = options.enabled;
					}
					else
					{
						enabled = true;
					}
				}
				else
				{
					enabled = true;
				}
			}
			else
			{
				enabled = true;
			}
		}
		else
		{
			enabled = true;
		}

		return enabled;
	}

	/**
	 * Starts a fetch that honors the stored minimum interval, then combines the two cache tasks.
	 * Failures go to the attached handlers.
	 */
	public static final void fetchConfig()
	{
		FirebaseRemoteConfig remoteConfig = GeoFenceConfig.remoteConfig;
		remoteConfig.fetchAndActivate();
		/* STAYS OUT (Firebase Remote Config): the library's fetch with minimum interval and header, and the activation of both caches, done by fetchAndActivate above

		final ConfigFetcher configFetcher = remoteConfig.fetcher;
		{
			// Fetch with the stored minimum interval (12 hours by default)
			long fetchIntervalSeconds = ((SettingsStore) configFetcher.storage).prefs.getLong("minimum_fetch_interval_in_seconds", 43200L);
			// Copies the fetcher's headers so the fetch-type header is added only to this request.
			final HashMap<String, String> fetchRequestHeaders = new HashMap((Map) configFetcher.headers);
			{
				fetchRequestHeaders.put("X-Firebase-RC-Fetch-Type", "BASE/1");
			}

			CameraResult configFetchResponseTask = ((TaskCache) configFetcher.taskCache).getTask().continueWith((Executor) configFetcher.executor, new FetchContinuation(configFetcher, fetchIntervalSeconds, fetchRequestHeaders));
			configFetchResponseTask.whenDone(Callbacks.INSTANCE, new MultiModeHandler(24)).whenFailed(new MultiModeHandler(14));
		}

		CameraResult firstTask = remoteConfig.firstCache.getTask();
		CameraResult secondTask = remoteConfig.secondCache.getTask();

		// The combine step runs after both cache tasks, on the client executor.
		TaskUtils.allOf(firstTask, secondTask)
				.continueWith(remoteConfig.executor, new CombineContinuation(remoteConfig, firstTask, secondTask, 4))
				.whenFailed(new MultiModeHandler(15));
		*/
	}

	// Settings screen feature switches (ui1): street news = the crowd's forum, community profiles = ranking,
	// upcoming spots filter, geofencing / nearby push, support e-mail address (features.supportUrl text).
	public static final String getStreetnewsName() { return getForumName(); }

	public static final boolean isStreetnewsEnabled() { return isForumEnabled(); }

	public static final boolean hasCommunityProfiles() { return isRankingEnabled(); }

	public static final boolean showsUpcomingSpots() { return isRulesBannerEnabled(); }

	public static final boolean hasGeoFencing() { return isGeoFenceEnabled(); }

	public static final boolean hasNearbyPush() { return isAutoGeoFenceEnabled(); }

	public static final String getSupportAddress()
	{
		MapHost host = TypeConverter.getApplication().theme;
		TileSource features = host != null && host.appConfig != null ? host.appConfig.features : null;
		TextConfig support = features != null ? features.supportUrl : null;
		return support != null && support.enabled && support.text != null && !support.text.isEmpty() ? support.text : null;
	}
}
