/*
 * List rows of a spot's status history: each row maps the entry's numeric status to a name from a
 * string array and prints its creation time, reusing recycled rows of the same layout.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melvelio.melvelio.R;
import com.melvelio.melvelio.ui.list_items.ListItem;

import org.joda.time.format.DateTimeFormat;

/**
 * Simple list rows by kind. 1: one entry of a spot's status history (protocol): the status name
 * and when it was set.
 */
public final class ListRow extends ListItem {
    public final int kind;
    public ProtocolEntry entry;

    public ListRow(int kind) {
        this.kind = kind;
    }

    @Override
    public View getView(Context context, LayoutInflater inflater, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : inflater.inflate(R.layout.listitem_spot_history, parent, false);
        TextView status = view.findViewById(R.id.status_text);
        TextView date = view.findViewById(R.id.date_text);
        String[] names = context.getResources().getStringArray(R.array.spot_status);
        // Status 0 means no status and gives index -1, so the row shows an empty name.
        int index = this.entry.status != 0 ? EnumUtils.ordinal(this.entry.status) : -1;
        // An index outside the array also gives an empty name, e.g. index 5 with 4 names shows ""
        // rather than throwing.
        status.setText(index >= 0 && index < names.length ? names[index] : "");
        status.setTextColor(ThemeColors.textColor());
        // A missing creation time leaves the date field empty; otherwise the time is printed in
        // the locale's medium date-time style.
        date.setText(this.entry.createdAt != null ? DateTimeFormat.mediumDateTime().print(this.entry.createdAt) : null);
        date.setTextColor(ThemeColors.secondaryTextColor());
        return view;
    }

    @Override
    public int getViewType() {
        return ItemTypes.SPOT_PROTOCOL_ITEM.ordinal();
    }
}
