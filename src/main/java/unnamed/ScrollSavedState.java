package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

/**
 * Saved view state holding three integer values.
 */
final public class ScrollSavedState extends ParcelSavedState
{
    public static final Parcelable.Creator<ScrollSavedState> CREATOR = new ParcelCreators(14);

    public int firstVisible;
    public int offset;
    public int total;

    public ScrollSavedState()
    {
        super(AbsSavedState.EMPTY_STATE);
    }

    /**
     * Constructor for states from parcels.
     *
     * @param source The parcel to read the state from.
     */
    public ScrollSavedState(final Parcel source)
    {
        super(source, 0);

        // Reads the three values in the same order writeToParcel writes them. Changing one order
        // without the other corrupts the restored state.
        firstVisible = source.readInt();
        offset = source.readInt();
        total = source.readInt();
    }

    @Override
    public final void writeToParcel(final Parcel out, final int flags)
    {
        super.writeToParcel(out, flags);

        out.writeInt(firstVisible);
        out.writeInt(offset);
        out.writeInt(total);
    }


}
