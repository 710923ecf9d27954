/*
 * Carries a card-style payload (owner, title, subtitle, image, link and card arrays, tags) across
 * Android Parcels, writing every field inside one enclosed object.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class AuthResponse extends SafeParcelable {
    @RecentlyNonNull
    public static final Parcelable.Creator<AuthResponse> CREATOR = new SafeParcelCreator(27);
    public String subtitle;
    public String title;
    public OwnerInfo owner;
    public ImageInfo[] images;
    public LinkInfo[] links;
    public String[] tags;
    public CardInfo[] cards;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The position returned here is what finishObject receives at the end, so every field
        // write has to sit between these two calls.
        int start = ParcelWriter.beginObject(parcel, 20293);
        // Each value is tagged with its own field id, 2 through 8, in the order the fields are
        // written.
        ParcelWriter.writeParcelable(parcel, 2, this.owner, flags);
        ParcelWriter.writeString(parcel, 3, this.title);
        ParcelWriter.writeString(parcel, 4, this.subtitle);
        ParcelWriter.writeTypedArray(parcel, 5, this.images, flags);
        ParcelWriter.writeTypedArray(parcel, 6, this.links, flags);
        ParcelWriter.writeStringArray(parcel, 7, this.tags);
        ParcelWriter.writeTypedArray(parcel, 8, this.cards, flags);
        ParcelWriter.finishObject(parcel, start);
    }
}
