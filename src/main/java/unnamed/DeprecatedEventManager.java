/*
 * Loads a JSON settings object and sorts its entries into two static collections: the names of
 * events flagged as deprecated, and a DeprecatedEntry per remaining event listing its deprecated
 * parameters. filterDeprecatedEvents then removes events whose name is in that set from a caller's
 * list, but only while isEnabled is true. Both methods return at once when
 * ReflectionCache.disabled holds the instance or the class, and pass throwables to
 * ReflectionCache.handleError. Because the collections are static and shared, filtering removes
 * nothing until a load has added names.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DeprecatedEventManager {

    /**
     * When false, filterDeprecatedEvents leaves the given list untouched.
     */
    public static boolean isEnabled;

    public static final DeprecatedEventManager INSTANCE = new DeprecatedEventManager();
    /**
     * Holds one DeprecatedEntry per event not flagged as deprecated; cleared at the start of each
     * load that has non-empty JSON.
     */
    public static final ArrayList deprecatedParams = new ArrayList<>();
    /**
     * Names of events whose config has is_deprecated_event true; filterDeprecatedEvents matches
     * EventRecord.name against this set.
     */
    public static final HashSet deprecatedEvents = new HashSet<>();

    /**
     * Synchronized so two loads cannot interleave the clear and the adds on the shared list.
     */
    public final synchronized void loadDeprecatedEvents() {
        if (ReflectionCache.disabled.contains(this)) {
            return;
        }

        try {
            AppSettings settingsResult = SettingsLoader.load(AppContextHolder.getContext(), false);

            if (settingsResult == null) {
                return;
            }
            String textJson = settingsResult.json;

            // A null or empty JSON string leaves both collections as they were.
            if (textJson != null && textJson.length() > 0) {
                JSONObject settings = new JSONObject(textJson);
                deprecatedParams.clear();
                Iterator<String> keys = settings.keys();

                while (keys.hasNext()) {
                    String name = keys.next();
                    // getJSONObject throws when a value is not an object; that exception ends the
                    // whole load in the Exception catch below, keeping the entries added so far.
                    JSONObject configObj = settings.getJSONObject(name);
                    if (configObj != null) {
                        // optBoolean gives false when the key is missing, so such events go to the
                        // parameter branch.
                        boolean isDeprecated = configObj.optBoolean("is_deprecated_event");
                        if (isDeprecated) {
                            name.getClass();
                            deprecatedEvents.add(name);
                        } else {
                            JSONArray paramsArray = configObj.optJSONArray("deprecated_param");
                            name.getClass();

                            ArrayList parsedParams = new ArrayList<>();
                            DeprecatedEntry wrapper = new DeprecatedEntry();
                            wrapper.eventName = name;
                            wrapper.params = parsedParams;

                            // Without a deprecated_param array the entry keeps its empty list.
                            if (paramsArray != null) {
                                wrapper.params = ReflectionHelper.parseStringList(paramsArray);
                            }
                            deprecatedParams.add(wrapper);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Exceptions end the load quietly; only other throwables, such as Errors, reach
            // handleError.
            return;

        } catch (Throwable t) {
            ReflectionCache.handleError(this, t);
        }
    }

    public static final void filterDeprecatedEvents(ArrayList events) {
        if (ReflectionCache.disabled.contains(DeprecatedEventManager.class)) {
            return;
        }

        try {
            events.getClass();

            if (isEnabled) {
                Iterator iterator = events.iterator();

                while (iterator.hasNext()) {
                    EventRecord event = (EventRecord) iterator.next();

                    // Example: with the set {"a"} and events a, b, a, only b remains.
                    boolean isDeprecated = deprecatedEvents.contains(event.name);

                    if (isDeprecated) {
                        // Removing through the iterator avoids a ConcurrentModificationException
                        // while looping.
                        iterator.remove();
                    }
                }
            }
        } catch (Throwable t) {
            ReflectionCache.handleError(DeprecatedEventManager.class, t);
        }
    }
}
