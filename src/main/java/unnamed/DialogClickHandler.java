/*
 * Dispatches a dialog button click to one of five actions chosen by the constructor's action code,
 * casting target and payload to the types that action needs. Code 0 returns an address to the
 * calling activity and finishes it. Code 1 opens a URL from a help dialog, and code 2 submits
 * eligible spots and resets the screen. Code 3 removes the shown media item, and any other code
 * sends a delete request for a push region. The which argument is never read.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.Intent;
import android.location.Address;

import androidx.viewpager2.widget.ViewPager2;

import com.melvelio.melvelio.ui.MySpotsStatusActivity;
import com.melvelio.melvelio.ui.PresentMediaActivity;
import com.melvelio.melvelio.ui.PushRegionsSettingsActivity;
import com.melvelio.melvelio.ui.WebActivity;

import java.util.ArrayList;

public final class DialogClickHandler implements DialogInterface.OnClickListener {

  /**
   * Selects the branch in onClick; target and payload must match that branch's casts or a
   * ClassCastException is thrown.
   */
  public final int action;
  public final Object target;
  public final Object payload;

  public DialogClickHandler(Object target, int action, Object payload) {
    this.action = action;
    this.target = target;
    this.payload = payload;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (action) {
      case 0: {
        androidx.fragment.app.Fragment host = (androidx.fragment.app.Fragment) target;
        Address address = (Address) payload;
        // Passing back the address to calling activity.
        Intent data = new Intent();
        data.putExtra("address", address);
        // The caller gets result code 1 with the address under the "address" extra.
        host.requireActivity().setResult(1, data);

        // Finish the current activity.
        host.requireActivity().finish();
        break;
      }
      case 1: {
        HelpDialogFragment dialogFragment = (HelpDialogFragment) target;
        String url = (String) payload;
        androidx.fragment.app.FragmentActivity activity = dialogFragment.requireActivity();

        WebViewConfig webIntent = new WebViewConfig(url, 0);
        int none = WebActivity.NONE;
        Checks2.openWebPage(activity, webIntent);
        break;
      }
      case 2: {
        MySpotsStatusActivity activity = (MySpotsStatusActivity) target;
        // Only spots whose status equals this value are considered.
        final int type = 2;
        final MySpotsStatusActivity application = (MySpotsStatusActivity) payload;

        // With no spot model nothing is submitted, but reset still runs.
        if (activity.spotModel != null) {
          for (Object element : ((SpotGroup) activity.spotModel.tertiary).spots) {
            Spot spot = (Spot) element;
            // A spot is submitted only if it has no upload already registered under its id, all
            // its tasks are done and it is not expired. It is sent with the registry's last known
            // location.
            if (spot.status == type && SpotUploadManager.findUpload(spot.id) == null && spot.areAllTasksDone() && !TypeConverter.isExpired(spot)) {
              SpotUploadManager.submitSpot(application, spot, ServiceRegistry.INSTANCE.lastLocation);
            }
          }
        }

        activity.reset();
        break;
      }
      case 3: {
        PresentMediaActivity activity = (PresentMediaActivity) target;
        ViewPager2 viewPager = (ViewPager2) payload;
        // Delete current item confirmed
        int defaultPosition = PresentMediaActivity.defaultPosition;

        // The dialog closes before the list changes, and the media listener hears the position
        // before it is removed.
        dialog.dismiss();

        MediaListener mediaListener = TypefaceHelper.mediaListener;
        if (mediaListener != null)
          mediaListener.onItemRemoved(activity.getCurrentPosition());

        PresentMediaParameters mediaParameters;
        if ((mediaParameters = activity.parameters) == null) {
          kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("parameters");
          throw null;
        }
        // With two or more items the current one is removed; with one or none the activity
        // finishes because nothing would remain.
        if (mediaParameters.media.size() > 1) {
          int deletePosition = activity.getCurrentPosition();

          PresentMediaParameters currentParameters = activity.parameters;
          if (currentParameters == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("parameters");
            throw null;
          }

          ArrayList<MediumKey> updatedMediaList;
          ArrayList mediaList = currentParameters.media;

          int i = 0;
          updatedMediaList = new ArrayList<>();
          // Copies every key except the one at deletePosition, so [a, b, c] with position 1
          // becomes [a, c]. The i < 0 check catches index overflow.
          for (Object keyInput : mediaList) {
            int next = i + 1;
            if (i < 0) {
              kotlin.collections.CollectionsKt.throwIndexOverflow();
              throw null;
            }
            MediumKey key = (MediumKey) keyInput;
            if (i != deletePosition)
              updatedMediaList.add(key);
            i = next;
          }

          PresentMediaParameters mediaParametersOld = activity.parameters;
          if (mediaParametersOld == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("parameters");
            throw null;
          }
          // A new parameters object takes the shortened list and copies the other fields; the
          // adapter then learns that one item at deletePosition was removed.
          activity.parameters = new PresentMediaParameters(updatedMediaList,
              mediaParametersOld.startIndex, mediaParametersOld.mode, mediaParametersOld.showMoreButton,
              mediaParametersOld.captured, mediaParametersOld.location);
          activity.pagerAdapter.notifyItemRangeRemoved(deletePosition, 1);

          int currentPosition = activity.getCurrentPosition();
          PresentMediaParameters mediaParametersNew = activity.parameters;
          if (mediaParametersNew == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("parameters");
            throw null;
          }
          // Clamps to the last valid index: deleting position 2 of three items leaves size 2, so
          // the pager moves to min(2, 1) = 1.
          viewPager
              .setCurrentItem(Math.min(currentPosition, mediaParametersNew.media.size() - 1));
        } else {
          activity.finish();
        }
        break;
      }
      default: {
        PushRegionsSettingsActivity activity = (PushRegionsSettingsActivity) target;
        RadiusItem radiusItem = (RadiusItem) payload;

        int NONE = PushRegionsSettingsActivity.NONE;
        ApiClient cache = TypeConverter.getMainCache();
        long mId = radiusItem.region.id;
        BufferedChannelConfig listener = new BufferedChannelConfig(activity, 0, radiusItem);

        ApiRequest deleteAppRegionRequest;
        // When not logged in, login handling runs, no request is queued, and the listener gets a
        // NoNetworkError at once.
        if (!cache.isLoggedIn()) {
          cache.handleLoginRequired();
          deleteAppRegionRequest = null;
          listener.onError(new NoNetworkError());
        } else {
          // The URL is the push-regions base with the region id appended. The response handler and
          // the error listener both wrap the same listener.
          String deleteAppRegionUrl = ApiUrls.pushRegionsUrl() + mId;
          ApiRequest req = new ApiRequest(cache.accessToken, 3, deleteAppRegionUrl,
              new JsonResponseHandler(26, listener), new ErrorListener(cache,
              listener, 0), cache.userAgent);
          cache.requestQueue.add(req);
          deleteAppRegionRequest = req;
        }

        // The activity keeps the queued request, or null when none was sent.
        activity.pendingRequest = deleteAppRegionRequest;
        break;
      }

    }

  }
}
