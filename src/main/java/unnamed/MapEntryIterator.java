/*
 * Iterates the entries of four sorted-map types that each keep entries in an array part first and
 * an overflow map after it. kind picks the map type. index walks the array part from -1, and once
 * it passes the array size, entries come from an overflow-map iterator that is created lazily and
 * cached. next() and remove() share index and the cached iterator. remove() relies on the
 * canRemove flag that next() sets. Kinds 0 and 1 size their array part from entryList; kinds 2 and
 * 3 use the entries array with entryCount.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class MapEntryIterator implements Iterator {

    /**
     * Selects the map type: 0 is SmallSortedMap, 1 is CompactSortedMap, 2 is ArraySortedMap, and
     * any other value is FixedArraySortedMap; map is cast to that type on every call.
     */
    public final int kind;
    public final AbstractMap map;
    /**
     * Position of the last entry returned, -1 before the first next(); past the array part it
     * keeps rising while entries come from the overflow iterator.
     */
    public int index;
    /**
     * Set by each next() and cleared by remove(), so each returned entry can be removed at most
     * once.
     */
    public boolean canRemove;
    /**
     * Overflow iterator, created on first need and then reused so its position carries across
     * calls; both getters fill this one field.
     */
    public Iterator entryIterator;

    @Override
    public final boolean hasNext() {
        // Answers true while index + 1 is still inside the array part; after that, only if the
        // overflow map is non-empty and its iterator has more. For example, with 3 array entries
        // and index 2, the answer comes from the overflow side. The isEmpty test runs first, so an
        // empty overflow map never has an iterator created for it.
        int kind = this.kind;
        AbstractMap map = this.map;
        boolean particles = true;
        switch (kind) {
            case 0:
                int particle1Size = index + 1;
                SmallSortedMap sortedMap = (SmallSortedMap) map;
                if (particle1Size >= sortedMap.entryList.size() && (sortedMap.overflowEntries.isEmpty() || !getFirstEntryIterator().hasNext())) {
                    particles = false;
                }
                return particles;
            case 1:
                int particle1Size1 = index + 1;
                CompactSortedMap compactMap = (CompactSortedMap) map;
                if (particle1Size1 >= compactMap.entryList.size() && (compactMap.overflowEntries.isEmpty() || !getFirstEntryIterator().hasNext())) {
                    particles = false;
                }
                return particles;
            case 2:
                int particle1Size2 = index + 1;
                ArraySortedMap arrayMap = (ArraySortedMap) map;
                if (particle1Size2 >= arrayMap.entryCount && (arrayMap.overflowEntries.isEmpty() || !getSecondEntryIterator().hasNext())) {
                    particles = false;
                }
                return particles;
            default:
                int particle1Size3 = index + 1;
                FixedArraySortedMap fixedMap = (FixedArraySortedMap) map;
                if (particle1Size3 >= fixedMap.entryCount && (fixedMap.overflowEntries.isEmpty() || !getSecondEntryIterator().hasNext())) {
                    particles = false;
                }
                return particles;
        }
    }

    @Override
    public final void remove() {
        // Removing an array entry shifts later entries down one slot, so index is moved back one;
        // this way the next call returns the entry that moved into the freed slot instead of
        // skipping it. Entries past the array part are removed through the cached overflow
        // iterator.
        int kind = this.kind;
        AbstractMap map = this.map;
        switch (kind) {
            case 0:
                SmallSortedMap sortedMap = (SmallSortedMap) map;
                if (!canRemove) {
                    // Reached when remove() comes without a preceding next() or twice after one;
                    // no entry is removed on this path.
                    AppLog.stateError("remove() was called before next()");
                } else {
                    canRemove = false;
                    int i = SmallSortedMap.maxArraySize;
                    sortedMap.checkMutable();
                    if (index < sortedMap.entryList.size()) {
                        // Post-decrement removes the slot at the current index and then steps
                        // back: with index 2, slot 2 is removed and index becomes 1.
                        sortedMap.removeArrayEntryAt(index--);
                    } else {
                        getFirstEntryIterator().remove();
                    }
                }
                break;
            case 1:
                CompactSortedMap compactMap = (CompactSortedMap) map;
                if (!canRemove) {
                    AppLog.stateError("remove() was called before next()");
                } else {
                    canRemove = false;
                    int i1 = CompactSortedMap.maxArraySize;
                    compactMap.checkMutable();
                    if (index < compactMap.entryList.size()) {
                        compactMap.removeArrayEntryAt(index--);
                    } else {
                        getFirstEntryIterator().remove();
                    }
                }
                break;
            case 2:
                if (!canRemove) {
                    AppLog.stateError("remove() was called before next()");
                } else {
                    canRemove = false;
                    ArraySortedMap arrayMap = (ArraySortedMap) map;
                    arrayMap.checkMutable();
                    // Saves the index, steps it back and then removes the saved slot, which has
                    // the same effect as the post-decrement used by kinds 0 and 1.
                    int i2 = index;
                    if (i2 < arrayMap.entryCount) {
                        index = i2 - 1;
                        arrayMap.removeArrayEntryAt(i2);
                    } else {
                        getSecondEntryIterator().remove();
                    }
                }
                break;
            default:
                if (!canRemove) {
                    AppLog.stateError("remove() was called before next()");
                } else {
                    canRemove = false;
                    FixedArraySortedMap fixedMap = (FixedArraySortedMap) map;
                    int i3 = FixedArraySortedMap.maxArraySize;
                    fixedMap.checkMutable();
                    int i4 = index;
                    if (i4 < fixedMap.entryCount) {
                        index = i4 - 1;
                        fixedMap.removeArrayEntryAt(i4);
                    } else {
                        getSecondEntryIterator().remove();
                    }
                }
                break;
        }
    }

    /**
     * Called only from the kind 2 and default branches: kind 2 reads ArraySortedMap's overflow
     * map, and any other kind is treated as FixedArraySortedMap.
     */
    public Iterator getSecondEntryIterator() {
        int kind = this.kind;
        AbstractMap map = this.map;
        switch (kind) {
            case 2:

                Iterator entryIterator = this.entryIterator;
                if (entryIterator == null) {
                    entryIterator = ((ArraySortedMap) map).overflowEntries.entrySet().iterator();
                    this.entryIterator = entryIterator;
                }
                return entryIterator;
        }

        Iterator entryIterator1 = this.entryIterator;
        if (entryIterator1 == null) {
            entryIterator1 = ((FixedArraySortedMap) map).overflowEntries.entrySet().iterator();
            this.entryIterator = entryIterator1;
        }
        return entryIterator1;
    }

    /**
     * Called only from the kind 0 and kind 1 branches: kind 0 reads SmallSortedMap's overflow map,
     * and any other kind is treated as CompactSortedMap.
     */
    public Iterator getFirstEntryIterator() {
        int kind = this.kind;
        AbstractMap map = this.map;
        switch (kind) {
            case 0:
                Iterator entryIterator = this.entryIterator;
                if (entryIterator == null) {
                    entryIterator = ((SmallSortedMap) map).overflowEntries.entrySet().iterator();
                    this.entryIterator = entryIterator;
                }
                return entryIterator;
        }

        Iterator entryIterator1 = this.entryIterator;
        if (entryIterator1 == null) {
            entryIterator1 = ((CompactSortedMap) map).overflowEntries.entrySet().iterator();
            this.entryIterator = entryIterator1;
        }
        return entryIterator1;
    }

    @Override
    public final Object next() {
        // Sets canRemove, moves index forward and returns the array entry there while it is inside
        // the array part, otherwise the overflow iterator's next entry. With 2 array entries,
        // indexes 0 and 1 come from the array and index 2 onward from the overflow iterator.
        // Beyond the last entry the call passes through to that iterator's next().
        int kind = this.kind;
        AbstractMap map = this.map;

        switch (kind) {
            case 0:
                canRemove = true;
                int particle1Size = ++index;
                SmallSortedMap sortedMap = (SmallSortedMap) map;
                if (particle1Size < sortedMap.entryList.size()) {
                    return (Map.Entry) sortedMap.entryList.get(index);
                }
                return (Map.Entry) getFirstEntryIterator().next();
            case 1:
                canRemove = true;
                int particle1Size1 = ++index;
                CompactSortedMap compactMap = (CompactSortedMap) map;
                if (particle1Size1 < compactMap.entryList.size()) {
                    return (Map.Entry) compactMap.entryList.get(index);
                }
                return (Map.Entry) getFirstEntryIterator().next();
            case 2:
                canRemove = true;
                int particle1Size2 = index + 1;
                index = particle1Size2;
                ArraySortedMap arrayMap = (ArraySortedMap) map;
                if (particle1Size2 < arrayMap.entryCount) {
                    return (ArrayMapEntry) arrayMap.entries[particle1Size2];
                }
                return (Map.Entry) getSecondEntryIterator().next();
            default:
                canRemove = true;
                int particle1Size3 = index + 1;
                index = particle1Size3;
                FixedArraySortedMap fixedMap = (FixedArraySortedMap) map;
                if (particle1Size3 < fixedMap.entryCount) {
                    return (FixedArrayMapEntry) fixedMap.entries[particle1Size3];
                }
                return (Map.Entry) getSecondEntryIterator().next();
        }
    }

    /**
     * index starts at -1 so that the first next() reads slot 0.
     */
    public MapEntryIterator(AbstractMap array, int idx) {
        this.kind = idx;
        this.map = array;
        index = -1;
    }
}
