/*
 * Read-only list view over owner.map: get pairs the elements at the same index of map.p.s and
 * map.q into an immutable entry, and size follows map.q.
 */
package unnamed;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableSortedMap;

import java.util.AbstractMap;

public final class EntryListView extends ImmutableList {
    public final SortedMapEntrySet owner;

    public EntryListView(SortedMapEntrySet owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public final Object get(int index)
    {
        ImmutableSortedMap map = owner.map;
        return new AbstractMap.SimpleImmutableEntry(map.p.s.get(index), map.q.get(index));
    }

    @Override
    public final boolean j() { return true;
    }

    @Override
    public final int size()
    { return owner.map.q.size();
    }
}
