package unnamed;

import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.R;
import com.melvelio.melvelio.util.AppEnvironment;
import com.melvelio.melvelio.util.EnvironmentBase;

/**
 * URLs of the API of the current environment (AppEnvironment); each ends with a slash, so paths
 * are appended as they are.
 */
public final class ApiUrls
{
    public static String baseUrl()
    {
        return AppEnvironment.getInstance().getCurrentEnvironment().getApiUrl(EnvironmentBase.MapiVersion.DEFAULT);
    }

    public static String getBaseUrl()
    {
        return baseUrl();
    }

    public static String getApiBaseUrl()
    {
        return baseUrl();
    }

    public static String getApiBase()
    {
        return baseUrl();
    }

    public static String fallbackBaseUrl()
    {
        return baseUrl();
    }

    public static String getFencesBaseUrl()
    {
        return baseUrl();
    }

    public static String getFencesUrl()
    {
        return baseUrl() + "profile/notification_fences/";
    }

    public static String pushRegionsUrl()
    {
        return getFencesUrl();
    }

    public static String settingsUrl()
    {
        return baseUrl() + "profile/settings";
    }

    public static String getPreferencesUrl()
    {
        return settingsUrl();
    }

    /** The spot with id; flow, when given, is passed as the query parameter of that name. */
    public static String itemUrl(String flow, long id)
    {
        return baseUrl() + "spots/" + id + (flow == null ? "" : "?flow=" + flow);
    }

    public static String spotUrl(String flow, long id)
    {
        return itemUrl(flow, id);
    }

    /** A localized page of the media host, such as rules.html. */
    public static String urlFor(String page)
    {
        return "https://media.fieldtasks.example/embed/" + MelvelioApplication.instance.getString(R.string.locale_code) + "/" + page;
    }

    public static String pageUrl(String page)
    {
        return urlFor(page);
    }

    public static String getPageUrl(String page)
    {
        return urlFor(page);
    }

    public static String getAssetUrl(String page)
    {
        return urlFor(page);
    }
}
