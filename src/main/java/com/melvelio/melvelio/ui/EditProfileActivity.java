/*
 * Lets the user edit a profile that arrives as the serialized "profile" intent extra. onCreate
 * fills the name, PayPal, birthday, education, gender, location and avatar views from that object.
 * The name and PayPal fields are copied back into the same object only when the done item is
 * pressed, and then the whole object is sent as JSON to the "profile" endpoint. Location results
 * from onActivityResult and the new avatar from refresh are written into the object directly. The
 * activity stays in the application's listener list from onCreate to onDestroy. Camera and gallery
 * picks are handled through the ImagePickerListener callbacks, and a gallery pick is shown to
 * reach setProfileImageFromUri, which makes a thumbnail and starts an upload task.
 */
package com.melvelio.melvelio.ui;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.MelvelioApplication;
import com.melvelio.melvelio.ui.views.CustomButton;
import com.melvelio.melvelio.ui.views.DateView;
import com.melvelio.melvelio.ui.views.ProfileImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MapDelegate;
import androidx.appcompat.app.AlertDialog;
import unnamed.ApiClient;
import unnamed.ApiUrls;
import unnamed.AvatarPickCallback;
import unnamed.BaseThemedActivity;
import com.melvelio.melvelio.util.CameraUtils;
import unnamed.Checks2;
import unnamed.ClickActionHandler;
import unnamed.CommonUtils;
import androidx.core.os.BundleCompat;
import unnamed.EditProfileClickListener;
import unnamed.EducationOption;
import unnamed.RequestError;
import androidx.fragment.app.FragmentManager;
import unnamed.GenderClickListener;
import unnamed.GeoFenceConfig;
import unnamed.ImagePickerListener;
import unnamed.ImageSourceListener;
import unnamed.ItemSelectedListener;
import unnamed.LatLngBoundsFactory;
import com.melvelio.melvelio.util.CameraUtils.MediaType;
import unnamed.NoNetworkError;
import unnamed.ProfileImageUploadTask;
import unnamed.SuccessCallback;
import unnamed.FailureCallback;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import unnamed.Refreshable;
import unnamed.ResponseCallback;
import unnamed.FileConsumer;
import unnamed.SpotsRequest;
import unnamed.TagMatcher;
import unnamed.SyncableImage;
import unnamed.ThemeColors;
import org.joda.time.DateTime;
import unnamed.TintedSpinnerAdapter;
import unnamed.TypeConverter;
import unnamed.TypefaceHelper;
import unnamed.UserProfile2;
import unnamed.UserProfile3;
import unnamed.ViewUtils;
import unnamed.ViewUtils2;
import androidx.activity.result.ActivityResultLauncher;

public class EditProfileActivity extends BaseThemedActivity implements ImagePickerListener, Refreshable {

	public static final int NO_RESULT_CODE = 0;

	/**
	 * Holds the queued save request, or null when none was queued. onCreateOptionsMenu reads it to
	 * decide the done item's loading state, and onDestroy cancels it.
	 */
	public SpotsRequest profileSaveRequest;
	/**
	 * The object being edited. It is mutated in place by the done item, onActivityResult and
	 * refresh, and it is serialized whole when saving.
	 */
	public UserProfile3 profile;

	public ProfileImageView profileImageView;
	public EditText firstNameField;
	public EditText lastNameField;
	public DateView birthdayView;
	public EditText paypalEmailField;
	public Spinner educationSpinner;
	public CustomButton emailButton;
	public CustomButton passwordButton;
	public CustomButton homeLocationButton;

	/**
	 * Registered in onCreate, because AndroidX requires activity result launchers to be registered
	 * before the activity is started.
	 */
	public ActivityResultLauncher<PickVisualMediaRequest> imagePickerLauncher;

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_edit_profile);
		ViewUtils2.applyEdgeInsets(findViewById(R.id.scrollview));

		Bundle b = getIntent().getExtras();
		profile = b != null ? BundleCompat.getSerializable(b, "profile", UserProfile3.class) : null;
		// With no profile there is nothing to bind, so the activity finishes and returns before
		// any view reads the null field.
		if(profile == null) {
			finish();
			return;
		}

		FragmentManager fm = getSupportFragmentManager();
		AvatarPickCallback avatarPickCallback = new AvatarPickCallback(this);
		// Because the activity is passed as the lifecycle owner, this listener for the
		// change-email dialog's result key is dropped when the activity is destroyed.
		fm.setFragmentResultListener("ChangeEmailDialog.request.email_changed", this, new FileConsumer(7, avatarPickCallback));

		ActivityResultContracts.PickVisualMedia pickContract = new ActivityResultContracts.PickVisualMedia();
		imagePickerLauncher = registerForActivityResult(pickContract, new AvatarPickCallback(this));

		int headerBg = ThemeColors.getHeaderBackground();
		int headerText = ThemeColors.getHeaderText();
		int textColor = ThemeColors.getSubheaderText();
		int accent = ThemeColors.getAccentColor();

		// Removing before adding keeps this instance from being listed twice. onDestroy removes it
		// again so the application's list stops referring to a destroyed activity.
		TypeConverter.getApplication().listeners.remove(this);
		TypeConverter.getApplication().listeners.add(this);

		TextView editProfileHeader = (TextView) findViewById(R.id.edit_profile_header);
		editProfileHeader.setBackgroundColor(headerBg);
		editProfileHeader.setTextColor(headerText);

		TextView paymentHeader = (TextView) findViewById(R.id.edit_profile_payment_header);
		paymentHeader.setBackgroundColor(headerBg);
		paymentHeader.setTextColor(headerText);

		TextView loginHeader = (TextView) findViewById(R.id.edit_profile_login_header);
		loginHeader.setBackgroundColor(headerBg);
		loginHeader.setTextColor(headerText);

		((TextView) findViewById(R.id.edit_profile_birthday_subheader)).setTextColor(textColor);
		((TextView) findViewById(R.id.edit_profile_education_subheader)).setTextColor(textColor);
		((TextView) findViewById(R.id.edit_profile_homelocation_subheader)).setTextColor(textColor);
		((TextView) findViewById(R.id.edit_profile_paypal_subheader)).setTextColor(textColor);
		((TextView) findViewById(R.id.edit_profile_email_subheader)).setTextColor(textColor);

		CustomButton emailButton = (CustomButton) findViewById(R.id.edit_profile_email);
		emailButton.applyAccentStyle(ThemeColors.getAccentColor());
		this.emailButton = emailButton;

		CustomButton passwordButton = (CustomButton) findViewById(R.id.edit_profile_password);
		passwordButton.applyThemeStyle();
		this.passwordButton = passwordButton;

		CustomButton homeLocationButton = (CustomButton) findViewById(R.id.edit_profile_home_location);
		homeLocationButton.applyThemeStyle();
		this.homeLocationButton = homeLocationButton;

		profileImageView = (ProfileImageView) findViewById(R.id.edit_profile_profile_image);

		firstNameField = (EditText) findViewById(R.id.edit_profile_first_name);
		lastNameField = (EditText) findViewById(R.id.edit_profile_last_name);
		birthdayView = (DateView) findViewById(R.id.edit_profile_birthday);
		paypalEmailField = (EditText) findViewById(R.id.edit_profile_paypal_email);
		educationSpinner = (Spinner) findViewById(R.id.edit_profile_education);

		passwordButton.applyThemeStyle();
		homeLocationButton.applyThemeStyle();
		emailButton.applyAccentStyle(ThemeColors.getAccentColor());

		firstNameField.setText(profile.firstName);
		firstNameField.setTextColor(textColor);
		lastNameField.setText(profile.lastName);
		lastNameField.setTextColor(textColor);
		paypalEmailField.setText(profile.paypalEmail);
		paypalEmailField.setTextColor(textColor);

		emailButton.setText(profile.email);

		// The label is shown as the postal code, a space and the city, for example 12345 and
		// Springfield give "12345 Springfield". When the city is null, the button keeps its layout
		// text.
		if(profile.city != null) {
			homeLocationButton.setText(profile.postalCode + " " + profile.city);
		}

		profileImageView.bindProfile(profile, false);

		ArrayList<EducationOption> educations = profile.availableEducations;
		// Without options from the profile, no adapter is set and the spinner stays empty.
		if(educations != null) {
			TintedSpinnerAdapter educationAdapter = new TintedSpinnerAdapter(this, this, educations, accent, textColor);
			educationAdapter.setDropDownViewResource(R.layout.spinner_item);
			educationSpinner.setBackgroundTintList(ColorStateList.valueOf(accent));
			educationSpinner.setAdapter(educationAdapter);
			educationSpinner.setOnItemSelectedListener(new ItemSelectedListener(1, this));

			// A missing education is treated as id 0.
			long selectedId = profile.education != null ? profile.education : 0;

			// Finds the option whose id matches and selects its list position. For ids [3, 5, 9]
			// and education 5, the position is 1. With no match, setSelection is never called.
			int spinnerPos = 0;
			for(EducationOption edu : educations) {
				if(edu.id == selectedId) {
					educationSpinner.setSelection(spinnerPos);
					break;
				}
				++spinnerPos;
			}
		}

		boolean genderSet = false;
		String gender = profile.gender;
		// The flag is true only for "m" or "f" in either case, and the same flag is handed to both
		// gender cell handlers together with their index, 0 or 1.
		if(gender != null) {
			if(gender.equalsIgnoreCase("m") || gender.equalsIgnoreCase("f")) {
				genderSet = true;
			}
		}

		((CheckedTextView) findViewById(R.id.checkable_male)).setOnClickListener(new GenderClickListener(this, genderSet, 0));
		((CheckedTextView) findViewById(R.id.checkable_female)).setOnClickListener(new GenderClickListener(this, genderSet, 1));

		updateGenderChecks();

		// Builds the birthday text colors from the accent plus two variants from
		// Checks2.withAlpha, using the factors 0.3 and 0.4.
		ColorStateList colorStateList = ViewUtils2.createColorStateList(accent, Checks2.withAlpha(accent, 0.3f), Integer.valueOf(Checks2.withAlpha(accent, 0.4f)));
		birthdayView.setTextColor(colorStateList);

		boolean birthdaySet = false;
		DateTime birthday = profile.birthday;
		if(birthday != null) {
			birthdaySet = true;
		}

		// The time is only set when the profile has a birthday, so otherwise the DateView keeps
		// its own default.
		if(birthdaySet) {
			birthdayView.setTime(birthday);
		}

		birthdayView.setOnClickListener(new GenderClickListener(this, birthdaySet, 2));
		// A single handler class serves all four views, told apart by the index 0 to 3 given here.
		homeLocationButton.setOnClickListener(new EditProfileClickListener(this, 0));
		this.emailButton.setOnClickListener(new EditProfileClickListener(this, 1));
		passwordButton.setOnClickListener(new EditProfileClickListener(this, 2));
		profileImageView.setOnClickListener(new EditProfileClickListener(this, 3));

		// Only the container is hidden. The field is still read on save, so the profile's existing
		// PayPal value, or whatever the field holds, is sent either way.
		if(!GeoFenceConfig.isAutoGeoFenceEnabled()) {
			View paypalContainer = findViewById(R.id.paypal_container);
			paypalContainer.setVisibility(View.GONE);
		}
	}

	/**
	 * Maps the gender string to 1 for "m", 2 for "f" and 0 for anything else including null, then
	 * styles both cells. With 0, neither cell is drawn as checked.
	 */
	public final void updateGenderChecks() {
		int gender = 0;
		String genderString = profile.gender;
		if (genderString != null) {
			if(genderString.equalsIgnoreCase("m")) {
				gender = 1;
			} else if(genderString.equalsIgnoreCase("f")) {
				gender = 2;
			}
		}

		boolean isMale = gender == 1;
		boolean isFemale = gender == 2;
		TypefaceHelper.styleSegmentedCell((CheckedTextView) findViewById(R.id.checkable_male), isMale, false);
		TypefaceHelper.styleSegmentedCell((CheckedTextView) findViewById(R.id.checkable_female), isFemale, true);
	}

	@Override
	public final boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.edit_profile, menu);
		// The done item shows loading while a save request is stored. Calling
		// invalidateOptionsMenu after a save re-runs this method.
		LatLngBoundsFactory.setMenuItemLoading(menu.findItem(R.id.menu_item_done), profileSaveRequest != null);

		return super.onCreateOptionsMenu(menu);
	}

	@Override
	public final void onDestroy() {
		TypeConverter.getApplication().listeners.remove(this);
		// Cancels any queued save as the activity goes away.
		if(profileSaveRequest != null) {
			profileSaveRequest.cancel();
		}

		super.onDestroy();
	}

	@Override
	public final boolean onOptionsItemSelected(MenuItem item) {
		int itemId = item.getItemId();
		if(itemId == R.id.menu_item_done) {
			// The text fields are copied into the profile only here, just before it is serialized.
			if(firstNameField.getText() != null) {
				profile.firstName = firstNameField.getText().toString();
			}
			if(lastNameField.getText() != null) {
				profile.lastName = lastNameField.getText().toString();
			}
			if(paypalEmailField.getText() != null) {
				profile.paypalEmail = paypalEmailField.getText().toString();
			}

			MelvelioApplication app = TypeConverter.getApplication();
			ApiClient apiClient = app.memoryManager;
			UserProfile3 profileToSave = profile;
			ResponseCallback callback = new MapDelegate(5, this, app, false);

			SpotsRequest request = null;
			// When not logged in, the login flow is triggered and the callback gets a
			// NoNetworkError. The request stays null, so the done item does not show loading.
			if(!apiClient.isLoggedIn()) {
				apiClient.handleLoginRequired();
				callback.onFailure(new NoNetworkError());
			} else {
				try {
					// If toJson throws, the error is reported to the callback as a RequestError,
					// and nothing is queued.
					JSONObject json = profileToSave.toJson();
					request = new SpotsRequest(apiClient.accessToken, 2, ApiUrls.getBaseUrl().concat("profile"), json, new SuccessCallback(apiClient, callback), new FailureCallback(apiClient, callback, 1), apiClient.userAgent);
					apiClient.requestQueue.add(request);
				} catch(JSONException ex) {
					ex.printStackTrace();
					callback.onFailure(new RequestError(ex));
				}
			}

			// Storing the request and invalidating the menu switches the done item to its loading
			// state.
			profileSaveRequest = request;
			invalidateOptionsMenu();
		} else if(itemId == R.id.menu_item_discard) {
			setResult(2);
			finish();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public final void onResume() {
		super.onResume();
		releaseUiLock();
	}

	public final void showNoChangeDialog() {
		AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);
		alertBuilder.setTitle(R.string.NoChangeAllowedTitle);
		alertBuilder.setMessage(R.string.NoChangeAllowedMessage);
		// The support button is added only when GeoFenceConfig.getRulesMessage() is non-null. OK
		// has no listener, so it only closes the dialog.
		if(GeoFenceConfig.getRulesMessage() != null) {
			alertBuilder.setNeutralButton(R.string.help_item_support, new ClickActionHandler(3, this));
		}
		alertBuilder.setPositiveButton(R.string.OK, null);
		alertBuilder.create().show();
	}

	@Override
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		if(resultCode == RESULT_OK) {
			// Only request code 6 is handled, and it carries an Address under "location".
			if(requestCode == 6 && data != null) {
				Address address = (Address) ViewUtils.getParcelableExtraCompat(data, "location", Address.class);
				if(address != null) {
					profile.city = address.getLocality();
					profile.postalCode = address.getPostalCode();
					// The street is the thoroughfare and sub-thoroughfare joined by a space and
					// trimmed. For example, "Main St" and "12" give "Main St 12"; when only one
					// part is present, no stray space is left; when both are null, the result is
					// "".
					profile.street = ((address.getThoroughfare() != null ? address.getThoroughfare() : "") + " " + (address.getSubThoroughfare() != null ? address.getSubThoroughfare() : "")).trim();
					profile.countryCode = address.getCountryCode();
					profile.lat = address.getLatitude();
					profile.lng = address.getLongitude();

					TextView homeLocationButton = this.homeLocationButton;
					// If formatting with false yields an empty string, it is retried with true.
					String address2 = CommonUtils.formatAddress(address, false, ", ");
					if(TextUtils.isEmpty(address2)) {
						address2 = CommonUtils.formatAddress(address, true, ", ");
					}
					homeLocationButton.setText(address2);
				}
			}
		}
	}

	@Override
	public final void refresh() {
		UserProfile2 userProfile = TypeConverter.getApplication().user;
		// Takes the avatar from the application's current user, then unbinds with null before
		// binding the same profile object again.
		if(userProfile != null) {
			profile.profileImage = userProfile.profileImage;
			profileImageView.bindProfile(null, false);
			profileImageView.bindProfile(profile, false);
		}
	}

	@Override
	public final void onTakePhotoRequested(SyncableImage image) {
		Intent intent = new Intent(this, CameraActivityCameraView.class);
		intent.putExtra("accept_more", false);
		intent.putExtra("media_type", MediaType.PHOTO);
		intent.putExtra("media_directory", getCacheDir());

		// startActivity returns no result. So after TypefaceHelper's static fields are cleared, a
		// listener holding this activity and the target image is left in
		// TypefaceHelper.sharedFontRequestCache.
		TypefaceHelper.clearStaticFields();
		TypefaceHelper.sharedFontRequestCache = new ImageSourceListener(this, 1, image);

		startActivity(intent);
	}

	@Override
	public final void onPickImageRequested(SyncableImage image) {
		// The picker is limited to images, and its result goes to the AvatarPickCallback
		// registered in onCreate.
		PickVisualMediaRequest request = new PickVisualMediaRequest.Builder()
				.setMediaType(ActivityResultContracts.PickVisualMedia.ImageOnly.INSTANCE).build();
		imagePickerLauncher.launch(request);
	}

	public final void setProfileImageFromUri(boolean fromGallery, Uri uri) {
		String path = null;

		if(uri != null) {
			try {
				// Gallery URIs are resolved to a path directly. Any other URI is first copied into
				// a temp file in the cache directory.
				if(fromGallery) {
					path = TagMatcher.getFilePathFromUri(this, uri);
				} else {
					String extension = "jpg";
					{
						String lastPathSegment = uri.getLastPathSegment();
						if(lastPathSegment != null) {
							// The extension is everything after the first dot of the last segment.
							// For example, "IMG.1.png" gives "1.png", while "photo" or "photo."
							// keep "jpg".
							int dotPos = lastPathSegment.indexOf('.');
							if(dotPos >= 0) {
								String s2 = lastPathSegment.substring(dotPos + 1);
								if(s2.length() > 0) {
									extension = s2;
								}
							}
						}
					}

					File tmpFile = File.createTempFile("tmpImage", "." + extension, getCacheDir());

					Uri targetUri = Uri.fromFile(tmpFile);
					if(ViewUtils2.copyUriToFile(this, uri, targetUri)) {
						path = TagMatcher.getFilePathFromUri(this, targetUri);
					}
				}
			} catch(IOException ex) {
				ex.printStackTrace();
			}
		}

		if(path != null) {
			// The thumbnail is decoded with the value 512 passed to loadThumbnail before the file
			// at path is deleted, so this order must stay. The upload task then gets only the
			// bitmap.
			profileImageView.bindProfile(null, false);
			Bitmap b = CameraUtils.loadThumbnail(path, MediaType.PHOTO, 512);

			File f = new File(path);
			f.delete();

			ProfileImageUploadTask profileImageUploadTask = new ProfileImageUploadTask(1, this);
			profileImageUploadTask.execute(b);
		} else {
			Toast.makeText(this, getString(R.string.edit_profile_image_error), Toast.LENGTH_LONG).show();
		}
	}
}
