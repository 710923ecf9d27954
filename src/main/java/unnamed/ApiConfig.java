package unnamed;

/**
 * The API base URL of the current environment, as ApiUrls gives it.
 */
public final class ApiConfig
{
    public static String baseUrl()
    {
        return ApiUrls.baseUrl();
    }

    public static String getBaseUrl()
    {
        return ApiUrls.baseUrl();
    }
}
