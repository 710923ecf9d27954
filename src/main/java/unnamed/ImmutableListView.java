/*
 * Exposes the given map as a list. get returns element index of the array a in the map's o field,
 * after passing the index and o's c to Preconditions.g.
 */
package unnamed;

import com.google.common.base.Preconditions;

public final class ImmutableListView extends ImmutableListBase {
    public final com.google.common.collect.b map;

    public ImmutableListView(com.google.common.collect.b map) {
        super(map);
        this.map = map;
    }

    @Override
    public final Object get(int index) {
        com.google.common.collect.o0 entries = this.map.o;
        Preconditions.g(index, entries.c);
        return entries.a[index];
    }
}
