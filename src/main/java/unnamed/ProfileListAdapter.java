package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.melvelio.melvelio.ui.list_items.ListItem;

import java.util.List;

/**
 * ArrayAdapter over ListItem rows: each row builds its own view, and rows of one view type
 * recycle each other's views.
 */
public final class ProfileListAdapter extends ArrayAdapter<ListItem> {
    private final LayoutInflater inflater;

    public ProfileListAdapter(Context context, List items) {
        super(context, 0, items);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getItem(position).getView(getContext(), inflater, convertView, parent);
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getViewType();
    }

    @Override
    public int getViewTypeCount() {
        return ListItem.ItemTypes.values().length;
    }
}
