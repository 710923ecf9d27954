package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

import java.util.EnumSet;

import kotlin.jvm.functions.Function2;

/**
 * List row of one spot in the "my spots" lists: title, spot number and address. A tap calls
 * clickHandler with the row and the tapped view.
 */
public final class SpotRow extends ListItem {
    public enum Style { SEPARATOR }

    public final Spot spot;
    public final EnumSet style;
    public Function2 clickHandler;

    public SpotRow(Spot spot, EnumSet style) {
        this.spot = spot;
        this.style = style;
    }

    /** withSeparator: the row is followed by another one and draws a separator below. */
    public static EnumSet styleFlags(boolean withSeparator) {
        return withSeparator ? EnumSet.of(Style.SEPARATOR) : EnumSet.noneOf(Style.class);
    }

    /** isLast: the last row of its group, drawn without separator. */
    public static EnumSet rowOptions(boolean isLast) {
        return styleFlags(!isLast);
    }

    @Override
    public int getViewType() {
        return ItemTypes.SPOT_STATUS_ITEM.ordinal();
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_spot_summary, parent, false);
        view.setBackgroundResource(this.style.contains(Style.SEPARATOR) ? R.drawable.tiles_pressable_separator_background : R.drawable.tiles_pressable_background);
        ((TextView) view.findViewById(R.id.title_text)).setText(this.spot.title);
        ((TextView) view.findViewById(R.id.top_right_text)).setText("#" + this.spot.id);
        String address = TextUtils.join(", ", new String[] { this.spot.street != null ? this.spot.street : "", this.spot.city != null ? this.spot.city : "" });
        ((TextView) view.findViewById(R.id.top_left_text)).setText(address.replaceAll("^, |, $", ""));
        view.setOnClickListener(v -> {
            if (this.clickHandler != null) {
                this.clickHandler.invoke(this, v);
            }
        });
        return view;
    }
}
