/*
 * Saves whether the search view is iconified, written as a boxed value after the superclass state
 * and read back in that order by the Parcel constructor.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Persistent state that is saved by SearchView.
 */
public final class SearchViewSavedState extends BaseSavedState {

  public boolean isIconified;
  public static final Parcelable.Creator<SearchViewSavedState> CREATOR =
      new ParcelCreator(4);

  public SearchViewSavedState(Parcelable superState) {
    super(superState);
  }

  @Override
  public final String toString() {
    return "SearchView.SavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " isIconified="
        + isIconified
        + "}";
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    super.writeToParcel(out, flags);
    out.writeValue(isIconified);
  }

  public SearchViewSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The loader goes only to the superclass; the flag is read with a null class loader.
    isIconified = (Boolean) source.readValue(null);
  }
}
