/*
 * A help dialog with a support/FAQ button and, when a rules URL is configured, a rules button. The
 * spot and spot id travel in the fragment arguments and are read back in onCreateDialog. showHelp
 * decides between opening the rules page directly and showing this dialog, depending on whether a
 * rules message is configured.
 */
package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.core.os.BundleCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.WebActivity;

public class HelpDialogFragment extends DialogFragment {

    public Spot spot;
    public String spotId;

    public static HelpDialogFragment newInstance(Spot spot, String spotId) {
        HelpDialogFragment fragment = new HelpDialogFragment();
        // With neither value given, no arguments bundle is set, and onCreateDialog leaves both
        // fields null.
        if (spot == null && spotId == null) {
            return fragment;
        }
        Bundle arguments = new Bundle();
        if (spot != null) {
            arguments.putSerializable("spot", spot);
        }
        if (spotId != null) {
            // The id is stored with putSerializable but read back with getString. A String is
            // Serializable, so the value round-trips.
            arguments.putSerializable("spot_id", spotId);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            this.spot = (Spot) BundleCompat.getSerializable(arguments, "spot", Spot.class);
            this.spotId = arguments.getString("spot_id");
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        String rulesUrl = GeoFenceConfig.getRulesUrl();
        // Chooses the message variant by whether a rules URL exists.
        String message = getString(rulesUrl != null ? R.string.help_message : R.string.help_message_without_rules);
        Spot spot = this.spot;
        // The spot's formatted id takes precedence over the raw spotId argument.
        String spotId = spot != null ? Checks2.formatId(spot.id) : this.spotId;
        RulesMessage rulesMessage = GeoFenceConfig.getRulesMessage();
        // The id line is appended only when a rules message exists but has no text and an id is
        // known. It follows the main message after a blank line.
        if (rulesMessage != null && rulesMessage.text == null && spotId != null) {
            message = message + "\n\n" + getString(R.string.help_spot_id_message, spotId);
        }
        builder.setTitle(R.string.help_title);
        builder.setMessage(message);
        // The support button's handler receives this fragment.
        builder.setPositiveButton(R.string.help_item_support_faq, new ClickActionHandler(4, this));
        if (rulesUrl != null) {
            // The rules button is added only when a rules URL exists, and its handler receives
            // that URL.
            builder.setNeutralButton(R.string.help_item_rules, new DialogClickHandler(this, 1, rulesUrl));
        }
        return builder.create();
    }

    public final void showHelp(BaseThemedActivity baseThemedActivity) {
        // Without a rules message, the rules URL opens in a web page instead of the dialog. The
        // page opens from this fragment's activity when it is attached, and from the passed
        // activity otherwise.
        if (GeoFenceConfig.getRulesMessage() == null) {
            String rulesUrl = GeoFenceConfig.getRulesUrl();
            FragmentActivity activity = getActivity();
            FragmentActivity baseThemedActivity2;
            if (activity == null) {
                baseThemedActivity2 = baseThemedActivity;
            } else {
                baseThemedActivity2 = activity;
            }
            WebViewConfig webTarget = new WebViewConfig(rulesUrl, 0);
            // Read for its side effect of loading WebActivity.
            int requestCode = WebActivity.REQUEST_CODE;
            Checks2.openWebPage(baseThemedActivity2, webTarget);
            return;
        }
        // Otherwise the dialog is shown under the tag "help_dialog".
        show(baseThemedActivity.getSupportFragmentManager(), "help_dialog");
    }

    /** The activity showing this dialog (dialog button handlers open pages from it). */
    public final FragmentActivity getHostActivity() {
        return requireActivity();
    }
}
