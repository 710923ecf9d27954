package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.EnumSet;

/** Summary row at the top of the spot preview: the spot's or partner offer's SpotTile, styled as a last row. */
public final class SpotInfoBuilder extends SpotTile {
    public static final EnumSet DEFAULT_STYLE = styles(true);

    public SpotInfoBuilder(Object item, EnumSet style) {
        super(item, style);
    }

    public final View buildView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        return render(context, inflater, convertView, parent);
    }
}
