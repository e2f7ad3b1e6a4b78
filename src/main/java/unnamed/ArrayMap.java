/*
 * Map built on SimpleArrayMap that adds bulk operations looping over the inherited single-key
 * methods, plus entry, key and value views that are each created on first request, stored in d, e
 * or f, and returned as the same object on every later call.
 */
package unnamed;

import java.util.Collection;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends SimpleArrayMap implements Map {
    public EntrySetView d;
    public KeySetView e;
    public ValuesView f;

    public ArrayMap() {
    }

    public ArrayMap(int i) {
        super(i);
    }

    @Override
    public final Set entrySet() {
        EntrySetView entries = this.d;
        if (entries != null) {
            return entries;
        }
        EntrySetView created = new EntrySetView(this, 0);
        this.d = created;
        return created;
    }

    /**
     * Stops at the first key the map lacks, and an empty collection yields true.
     */
    public final boolean containsAll(Collection collection) {
        for (Object key : collection) {
            if (!super.containsKey(key)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Set keySet() {
        KeySetView keys = this.e;
        if (keys != null) {
            return keys;
        }
        KeySetView created = new KeySetView(this);
        this.e = created;
        return created;
    }

    public final boolean removeAll(Collection collection) {
        // Takes a snapshot of c before removing, so the result reports whether any removal changed
        // it; keys that are not present leave c as it was.
        int i = this.c;
        for (Object key : collection) {
            super.remove(key);
        }
        return i != this.c;
    }

    @Override
    public final void putAll(Map map) {
        int i = this.c;
        // Reserves room for c plus the incoming size before the put loop; keys already present are
        // overwritten by put, so the reservation can exceed the final count.
        ensureCapacity(map.size() + i);
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public final Collection values() {
        ValuesView valuesView = this.f;
        if (valuesView != null) {
            return valuesView;
        }
        ValuesView created = new ValuesView(this);
        this.f = created;
        return created;
    }
}
