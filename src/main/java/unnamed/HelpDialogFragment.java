package unnamed;

import android.app.Dialog;
import android.os.Bundle;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.WebActivity;

public class HelpDialogFragment extends BaseDialogFragment {

    public Spot spot;
    public String spotId;

    /**
     * With neither spot nor spotId the fragment gets no arguments, so onCreateDialog leaves both
     * fields null.
     */
    public static HelpDialogFragment newInstance(Spot spot, String spotId) {
        HelpDialogFragment fragment = new HelpDialogFragment();
        if (spot == null && spotId == null) {
            return fragment;
        }
        Bundle arguments = new Bundle();
        if (spot != null) {
            // Stored under "spot" and read back under the same key in onCreateDialog; renaming one
            // side breaks the dialog.
            Parcelables.bind(arguments, Checks2.getApplication()).putSerializable("spot", spot);
        }
        if (spotId != null) {
            arguments.putSerializable("spot_id", spotId);
        }
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        super.onCreateDialog(savedInstanceState);
        Bundle arguments = this.arguments;
        if (arguments != null) {
            this.spot = (Spot) Constants2.get(Parcelables.bind(arguments, Checks2.getApplication()), "spot", Spot.class);
            this.spotId = arguments.getString("spot_id");
        }
        AlertBuilder builder = new AlertBuilder(getActivity());
        String rulesUrl = GeoFenceConfig.getRulesUrl();
        // The message variant and the rules item below both depend on a rules URL being
        // configured.
        String message = getString(rulesUrl != null ? R.string.help_message : R.string.help_message_without_rules);
        Spot spot = this.spot;
        // The formatted id of a full spot takes precedence over the plain spotId argument.
        String spotId = spot != null ? Checks2.formatId(spot.id) : this.spotId;
        RulesMessage rulesMessage = GeoFenceConfig.getRulesMessage();
        // The spot id line is appended only when a rules message exists without text.
        if (rulesMessage != null && rulesMessage.text == null && spotId != null) {
            message = message + "\n\n" + getString(R.string.help_spot_id_message, spotId);
        }
        builder.setTitle(R.string.help_title);
        ((DialogParams) builder.params).message = message;
        builder.setItem(R.string.help_item_support_faq, new ClickActionHandler(4, this));
        if (rulesUrl != null) {
            builder.addItem(R.string.help_item_rules, new DialogClickHandler(this, 1, rulesUrl));
        }
        return DialogUtils.create(builder);
    }

    public final void showHelp(BaseThemedActivity baseThemedActivity) {
        // Without a rules message this opens the rules URL in a web screen instead of the dialog.
        // It prefers the fragment's own activity and falls back to the one passed in.
        if (GeoFenceConfig.getRulesMessage() == null) {
            String rulesUrl = GeoFenceConfig.getRulesUrl();
            HostActivity activity = getActivity();
            HostActivity baseThemedActivity2;
            if (activity == null) {
                baseThemedActivity2 = baseThemedActivity;
            } else {
                baseThemedActivity2 = activity;
            }
            WebTarget webTarget = new WebTarget(rulesUrl, 0);
            // Read for its side effect of loading WebActivity.
            int requestCode = WebActivity.REQUEST_CODE;
            ActivityStarter.startActivity(baseThemedActivity2, webTarget);
            return;
        }
        // The dialog uses the "help_dialog" tag in the passed activity's fragment manager.
        show(baseThemedActivity.getSupportFragmentManager(), "help_dialog");
    }
}
