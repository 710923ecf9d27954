/*
 * Builds the string URLs the app requests. Most are the API base URL of the current environment
 * plus a fixed path, with ids and coordinates concatenated in. Spot, tile and geocoding lookups
 * use the separate TILES base instead. Both bases are fetched from AppEnvironment on every call,
 * so switching environments affects the next URL built. Web pages are built from fixed hosts plus
 * a locale code read from string resources.
 */
package com.melvelio.melvelio.util;

import android.net.Uri;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.objects.Spot;

public class UrlManager {

	/**
	 * The suffix goes directly after "ranking", so All yields ".../ranking" and Region yields
	 * ".../ranking/nearby".
	 */
	public enum RankingType {
		All(""),
		Region("/nearby");

		private String suffix;

		RankingType(String suffix) {
			this.suffix = suffix;
		}

		public String getSuffix() {
			return suffix;
		}
	}

	/**
	 * Paths are appended to this value with no separator added.
	 */
	private static String apiBaseUrl() {
		AppEnvironment appEnvironment = AppEnvironment.getInstance();
		return appEnvironment.getCurrentEnvironment().getApiUrl(EnvironmentBase.MapiVersion.DEFAULT);
	}

	private static String tilesBaseUrl() {
		AppEnvironment appEnvironment = AppEnvironment.getInstance();
		return appEnvironment.getCurrentEnvironment().getApiUrl(EnvironmentBase.MapiVersion.TILES);
	}

	public static String loginUrl() {
		return apiBaseUrl() + "users/login";
	}

	public static String facebookLoginUrl() {
		return apiBaseUrl() + "users/fb_login";
	}

	public static String facebookSignUpUrl() {
		return apiBaseUrl() + "users/fb_sign_up";
	}

	public static String usersUrl() {
		return apiBaseUrl() + "users/";
	}

	public static String statusUrl() {
		return apiBaseUrl() + "status";
	}

	public static String devicesUrl() {
		return apiBaseUrl() + "devices";
	}

	/**
	 * Example: rankingUrl(Region, true) gives base + "ranking/nearby?sorting=score", and
	 * scoreRanking false gives "sorting=points".
	 */
	public static String rankingUrl(RankingType type, boolean scoreRanking) {
		return apiBaseUrl() + "ranking" + type.getSuffix() + "?sorting=" + (scoreRanking ? "score" : "points");
	}

	/**
	 * This is the same prefix as usersUrl with the numeric id appended, e.g. 42 gives base +
	 * "users/42".
	 */
	public static String userUrl(long userId) {
		return apiBaseUrl() + "users/" + userId;
	}

	public static String channelsUrl() {
		return apiBaseUrl() + "channels/";
	}

	public static String channelNewsUrl(long channelId) {
		return apiBaseUrl() + "channels/" + channelId + "/news";
	}

	public static String newsUrl(long newsId) {
		return apiBaseUrl() + "news/" + newsId;
	}

	/**
	 * Built on newsUrl, so it follows any change to that path.
	 */
	public static String newsCommentsUrl(long newsId) {
		return newsUrl(newsId) + "/comments";
	}

	public static String ownNewsEntriesUrl() {
		return apiBaseUrl() + "news/own_entries";
	}

	public static String ownNewsCommentsUrl() {
		return apiBaseUrl() + "news/own_comments";
	}

	/**
	 * Uri.Builder percent-encodes the free-text query, unlike the numeric parameters concatenated
	 * elsewhere.
	 */
	public static String newsSearchUrl(String query) {
		Uri.Builder uri = Uri.parse(apiBaseUrl() + "news/search").buildUpon();
		uri.appendQueryParameter("query", query);
		return uri.toString();
	}

	/**
	 * The radius is divided by 1000 before sending. For example, 2500f becomes "&radius=2.5". A
	 * null radius leaves the parameter out. Coordinates are formatted by Java's double-to-string
	 * conversion.
	 */
	public static String spotsUrl(double latitude, double longitude, Float radius) {
		String url = tilesBaseUrl() + "spots?lat=" + latitude + "&lng=" + longitude;
		if (radius != null) {
			url += "&radius=" + (radius.doubleValue() / 1000.0);
		}
		return url;
	}

	public static String tilesUrl(double latitude, double longitude) {
		return tilesBaseUrl() + "tiles?lat=" + latitude + "&lng=" + longitude;
	}

	public static String spotUrl(long spotId) {
		return apiBaseUrl() + "spots/" + spotId;
	}

	/**
	 * Each per-spot action URL here derives from spotUrl, so they share its path prefix.
	 */
	public static String spotCheckinUrl(long spotId) {
		return spotUrl(spotId) + "/checkin";
	}

	public static String spotImproveUrl(long spotId) {
		return spotUrl(spotId) + "/improve";
	}

	public static String spotUploadMediaUrl(long spotId, long taskId) {
		return spotUrl(spotId) + "/tasks/" + taskId + "/upload_media";
	}

	public static String spotFinishUrl(long spotId) {
		return spotUrl(spotId) + "/finish";
	}

	/**
	 * The caller's coordinates go into the query alongside the spot id in the path.
	 */
	public static String spotReportsUrl(long spotId, double latitude, double longitude) {
		return spotUrl(spotId) + "/reports?lat=" + latitude + "&lng=" + longitude;
	}

	public static String cleanableSpotsUrl() {
		return apiBaseUrl() + "spots/cleanable";
	}

	public static String spotFencesUrl(double latitude, double longitude) {
		return apiBaseUrl() + "spot_fences?lat=" + latitude + "&lng=" + longitude;
	}

	public static String spotSummaryUrl() {
		return apiBaseUrl() + "profile/spots/summary";
	}

	public static String companyFeedbackUrl() {
		return apiBaseUrl() + "profile/spots/company_feedback";
	}

	/**
	 * The enum ordinal is sent, not its name, so reordering the SpotStatus constants changes the
	 * number sent.
	 */
	public static String profileSpotsUrl(Spot.SpotStatus spotStatus) {
		return apiBaseUrl() + "profile/spots?status=" + spotStatus.ordinal();
	}

	public static String spotCompanyFeedbackUrl(long spotId) {
		return apiBaseUrl() + "profile/spots/" + spotId + "/company_feedback";
	}

	public static String profileUrl() {
		return apiBaseUrl() + "profile/";
	}

	public static String pushTokenUrl() {
		return apiBaseUrl() + "profile/push_token";
	}

	public static String userBadgesUrl(long userId) {
		return apiBaseUrl() + "users/" + userId + "/badges";
	}

	public static String invoicesUrl() {
		return apiBaseUrl() + "profile/invoices";
	}

	public static String sendInvoiceUrl(String invoiceId) {
		return apiBaseUrl() + "profile/invoices/" + invoiceId + "/send";
	}

	public static String notificationFencesUrl() {
		return apiBaseUrl() + "profile/notification_fences/";
	}

	/**
	 * notificationFencesUrl ends in "/", so fence 7 gives ".../notification_fences/7".
	 */
	public static String notificationFenceUrl(long fenceId) {
		return notificationFencesUrl() + fenceId;
	}

	public static String feedsUrl() {
		return apiBaseUrl() + "feeds";
	}

	public static String reverseGeocodeUrl(double latitude, double longitude) {
		return tilesBaseUrl() + "geocode/reverse?lat=" + latitude + "&lng=" + longitude;
	}

	/**
	 * The address is percent-encoded by Uri.Builder before being sent to the tiles host's geocode
	 * endpoint.
	 */
	public static String geocodeUrl(String address) {
		Uri.Builder uri = Uri.parse(tilesBaseUrl() + "geocode").buildUpon();
		uri.appendQueryParameter("address", address);
		return uri.toString();
	}

	public static String resetPasswordUrl() {
		return apiBaseUrl() + "users/reset_password";
	}

	public static String changeEmailUrl() {
		return apiBaseUrl() + "profile/change_email";
	}

	public static String changePasswordUrl() {
		return apiBaseUrl() + "profile/change_password";
	}

	public static String uploadProfileImageUrl() {
		return apiBaseUrl() + "profile/upload_profile_image";
	}

	public static String settingsUrl() {
		return apiBaseUrl() + "profile/settings";
	}

	public static String spotUserFeedbackUrl(long spotId) {
		return apiBaseUrl() + "profile/spots/" + spotId + "/user_feedback";
	}

	/**
	 * The locale code comes from the R.string.locale_code resource through the application's
	 * static instance, which must already be set. For example, prefix "P/" with code "de" and
	 * suffix "/x" gives "P/de/x".
	 */
	private static String localizedUrl(String prefix, String suffix) {
		return prefix + MelvelioApplication.instance.getString(R.string.locale_code) + suffix;
	}

	public static String imprintUrl() {
		return localizedUrl("https://app.fieldtasks.example/", "/mobile_imprint");
	}

	public static String termsOfUseUrl() {
		return localizedUrl("https://app.fieldtasks.example/", "/mobile_terms_of_use");
	}

	/**
	 * The rules, reportable and pro pages use the embed host, while imprint and terms use the app
	 * host.
	 */
	public static String rulesUrl() {
		return localizedUrl("https://media.fieldtasks.example/embed/", "/rules.html");
	}

	public static String reportableUrl() {
		return localizedUrl("https://media.fieldtasks.example/embed/", "/reportable.html");
	}

	public static String proUrl() {
		return localizedUrl("https://media.fieldtasks.example/embed/", "/pro.html");
	}

	/** A page of the app's web host for the current locale, e.g. "mobile_imprint" or "mobile_privacy?product=0". (ui1) */
	public static String appPageUrl(String path) {
		// A leading slash is added here, so callers pass the path without one; the path is not
		// encoded, which lets a query part pass through unchanged.
		return localizedUrl("https://app.fieldtasks.example/", "/" + path);
	}
}
