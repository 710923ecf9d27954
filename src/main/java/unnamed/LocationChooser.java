package unnamed;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

/**
 * The destination field in the toolbar: the user types a place, it is geocoded and becomes the
 * chosen destination of ServiceRegistry; an empty field means the current location.
 */
public final class LocationChooser {
    public Activity activity;
    public Toolbar toolbar;
    public View chooserView;
    public ImageView logoView;
    public EditText chooserField;
    public TypeSwitchHolder destinationObserver;
    public TypeSwitchHolder logoObserver;
    /** Text typed but not yet chosen; "" when no destination is chosen, null when one is shown. */
    public String pendingText;
    /** The geocoding run in flight (CoroutineStep 10 result step clears it), or null. */
    public Object pendingLookup;
    /** The address last chosen through the search (null after a failed lookup). */
    public Address selectedAddress;
    public boolean editing;

    /** Whether the destination field accepts input (LocationSpotsActivity: only for a map loaded around the user). (tiles) */
    public final void setChooserEnabled(boolean enabled) {
        if (chooserField != null) {
            chooserField.setEnabled(enabled);
        }
    }

    /** While editing the logo is hidden and the field takes the whole bar. */
    public final void setEditing(boolean editing) {
        this.editing = editing;
        if (logoView != null) {
            logoView.setVisibility(editing ? View.GONE : View.VISIBLE);
        }
        if (!editing && chooserField != null) {
            InputMethodManager imm = (InputMethodManager) chooserField.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) imm.hideSoftInputFromWindow(chooserField.getWindowToken(), 0);
            chooserField.clearFocus();
        }
    }

    /** Shows the chosen destination (or empty for the current location). */
    public final void showDestination() {
        Address destination = ServiceRegistry.INSTANCE.chosenDestination;
        pendingText = destination == null ? "" : null;
        if (chooserField != null) {
            chooserField.setText(destination == null ? "" : CommonUtils.formatAddress(destination, true, ", "));
        }
    }

    /** Geocodes the typed text in the background; CoroutineStep 10 sets the first match as destination. */
    public final void choose(final String text) {
        setEditing(false);
        if (text == null || text.trim().isEmpty()) {
            ServiceRegistry.INSTANCE.setChosenDestination(null);
            return;
        }
        pendingText = text;
        TaggedHolder2 lookup = new TaggedHolder2(text, 2);
        pendingLookup = lookup;
        lookup.startTask(activity, null, new CoroutineStep(this, 10, text));
    }
}
