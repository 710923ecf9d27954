/*
 * Carries a ComposePlaceholder's state across a save and restore. The base class keeps the view's
 * own state, and this class adds the content provider, which is written after the base part and
 * read back in the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/** Saved state of a ComposePlaceholder: the view's own state and its content provider. */
public final class PlaceholderSavedState extends View.BaseSavedState {
    public final Parcelable superState;
    public final ComposableProvider composableProvider;

    public PlaceholderSavedState(Parcelable superState, ComposableProvider composableProvider) {
        super(superState);
        this.superState = superState;
        this.composableProvider = composableProvider;
    }

    /**
     * Restores from a parcel. super(in) reads the base part first, so the provider is read next;
     * the superState field stays null on this path.
     */
    public PlaceholderSavedState(Parcel in) {
        super(in);
        this.superState = null;
        // The class loader of this class lets the provider's own Parcelable creator be found.
        this.composableProvider = in.readParcelable(PlaceholderSavedState.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        out.writeParcelable(this.composableProvider, flags);
    }

    public static final Parcelable.Creator<PlaceholderSavedState> CREATOR = new Parcelable.Creator<PlaceholderSavedState>() {
        @Override
        public PlaceholderSavedState createFromParcel(Parcel in) {
            return new PlaceholderSavedState(in);
        }

        @Override
        public PlaceholderSavedState[] newArray(int size) {
            return new PlaceholderSavedState[size];
        }
    };
}
