/*
 * Merges the entries of two NodeUtils bundles into one read-only map and replays them to a
 * visitor. List keys gather every value from both bundles in order; any other key keeps a single
 * value, and the second bundle's value replaces the first's.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MarkerMultimap extends AbstractMultimap {
    public final Map entries;

    public MarkerMultimap(NodeUtils bundle1, NodeUtils bundle2) {
        LinkedHashMap map = new LinkedHashMap();
        collect(map, bundle1);
        collect(map, bundle2);

        Set<Map.Entry> view = map.entrySet();
        for (Map.Entry e : view) {
            // Only list values are wrapped, so the lists cannot be changed through the map; single
            // values are stored as they are.
            if (((MultimapKey)e.getKey()).isList) {
                e.setValue(DesugarCollections.unmodifiableList((List)e.getValue()));
            }
        }

        entries = DesugarCollections.unmodifiableMap(map);
    }

    /**
     * Each value goes through key.valueType.cast, so a value of the wrong type throws
     * ClassCastException. For a key that is not a list, a later put replaces the value but keeps
     * the key's first position in the LinkedHashMap.
     */
    public static void collect(LinkedHashMap map, NodeUtils bundle) {
        for (int i = 0; i < bundle.size(); i++) {
            MultimapKey key = bundle.keyAt(i);
            Object prior = map.get(key);
            List list;

            if (key.isList) {
                list = (List)prior;

                if (list == null) {
                    map.put(key, list = new ArrayList<>());
                }

                list.add(key.valueType.cast(bundle.valueAt(i)));
            } else {
                map.put(key, key.valueType.cast(bundle.valueAt(i)));
            }
        }
    }

    @Override
    public final void dispatch(EntryVisitor visitor, ContextWriter context) {
        Set<Map.Entry> view = entries.entrySet();
        for (Map.Entry e : view) {
            MultimapKey sKey = (MultimapKey)e.getKey();
            Object v = e.getValue();
            // A list key hands the visitor an iterator over all its collected values; a single key
            // hands over its one value.
            if (sKey.isList) {
                visitor.visitMulti(sKey, ((List)v).iterator(), context);
            } else {
                visitor.visitSingle(sKey, v, context);
            }
        }
    }

    @Override
    public final Set keys() {
        return entries.keySet();
    }

    @Override
    public final int size() {
        return entries.size();
    }
}
