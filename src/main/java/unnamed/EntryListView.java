/*
 * Presents the key-value pairs of an ArrayMapStorage as a read-only indexed list of immutable Map
 * entries, reading the storage on every call.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Objects;

public final class EntryListView extends Handler2 {
    public final ArrayMapStorage source;

    public EntryListView(ArrayMapStorage sortable) {
        this.source = sortable;
    }

    @Override
    public Object get(int index) {
        ArrayMapStorage arrayMapStorage = this.source;
       CursorUtils.checkIndex(index, arrayMapStorage.size);
        // Keys and values are stored alternately in one array
        Object k = arrayMapStorage.keysAndValues[index * 2];
        Objects.requireNonNull(k);
        // Entry i uses slots 2i and 2i+1, so index 2 reads slots 4 and 5; a null key or value
        // throws.
        Object v = arrayMapStorage.keysAndValues[(index * 2) + 1];
        Objects.requireNonNull(v);
        return new AbstractMap.SimpleImmutableEntry(k, v);
    }

    @Override
    public int size() {
        return this.source.size;
    }

    @Override
    public boolean isPartialView() {
        return true;
    }
}
