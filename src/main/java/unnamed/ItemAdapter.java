/*
 * A ListView adapter backed directly by the caller's list. The mutators change that list and then
 * notify unless notifyOnChange is off. Row building and view types are left to each ListItem
 * through getView and getViewType.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.melvelio.melvelio.ui.list_items.ListItem;

import java.util.List;

/** ListView adapter over ListItems: each item builds its own row; view types follow ListItem.ItemTypes. */
public final class ItemAdapter extends BaseAdapter {
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * The list is kept as given and not copied, so changes its owner makes directly show up only
     * after the next notifyDataSetChanged.
     */
    public List items;

    public ItemAdapter(Context context, List items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    /** ArrayAdapter-style flag (TaggedCallbackHolder): false while many rows are changed; notifyDataSetChanged follows. */
    public boolean notifyOnChange = true;

    public final void setNotifyOnChange(boolean notifyOnChange) {
        this.notifyOnChange = notifyOnChange;
    }

    public final void add(Object item) {
        items.add(item);
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * index must lie between 0 and the current size, or the list throws IndexOutOfBoundsException.
     */
    public final void insert(Object item, int index) {
        items.add(index, item);
        if (notifyOnChange) notifyDataSetChanged();
    }

    /**
     * Removes the first equal element; an absent item leaves the list unchanged but still notifies
     * when the flag is on.
     */
    public final void remove(Object item) {
        items.remove(item);
        if (notifyOnChange) notifyDataSetChanged();
    }

    public final void clear() {
        items.clear();
        if (notifyOnChange) notifyDataSetChanged();
    }

    @Override
    public final int getCount() {
        return items.size();
    }

    @Override
    public final Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // Ids are positions, so they shift whenever rows are inserted or removed before them.
        return position;
    }

    @Override
    public final int getViewTypeCount() {
        // ListView expects every getItemViewType result to lie between 0 and this count minus one.
        return ListItem.ItemTypes.values().length;
    }

    @Override
    public final int getItemViewType(int position) {
        return ((ListItem) items.get(position)).getViewType();
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        // convertView is a recycled row of the same view type, handed to the item so it can reuse
        // it.
        return ((ListItem) items.get(position)).getView(context, inflater, convertView, parent);
    }
}
