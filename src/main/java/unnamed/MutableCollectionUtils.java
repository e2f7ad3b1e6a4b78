/*
 * Kotlin-style helpers for mutable collections: a bulk add from any iterable, in-place removal of
 * the elements a predicate matches, and removal of the last element. removeAllMatching uses an
 * iterator pass for lists without random access and an index compaction for random-access lists.
 */
package unnamed;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;
import java.util.RandomAccess;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.jvm.internal.markers.KMutableIterable;

public abstract class MutableCollectionUtils {
    public static void addAllTo(Iterable iterable, AbstractCollection collection) {
        // getClass is called only to throw NullPointerException early on a null iterable.
        iterable.getClass();
        // Collections are handed over in one addAll call; other iterables are walked one element
        // at a time.
        if (iterable instanceof Collection) {
            collection.addAll((Collection) iterable);
        } else {
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                collection.add(it.next());
            }
        }
    }

    public static void removeAllMatching(List list, Function1 predicate) {
        int index;
        int size;
        list.getClass();
        // Sequential lists are filtered through their iterator, which must support
        // Iterator.remove.
        if (!(list instanceof RandomAccess)) {
            // A Kotlin read-only collection (a mapped marker but not a mutable iterable) is
            // rejected with a ClassCastException before any change is made.
            if (list instanceof KMappedMarker && !(list instanceof KMutableIterable)) {
                TypeIntrinsics.throwCce(list, "kotlin.collections.MutableIterable");
                throw null;
            }
            Iterator it = list.iterator();
            while (it.hasNext()) {
                // The predicate must return a Boolean; each true result removes the current
                // element.
                if (((Boolean) predicate.invoke(it.next())).booleanValue()) {
                    it.remove();
                }
            }
            return;
        }
        // Random-access lists are compacted: kept elements move down to index, then the tail is
        // cut off. For [1, 2, 3, 4] with even numbers removed, 1 stays at 0 and 3 moves to 1,
        // giving [1, 3, 3, 4] with index 2.
        int lastIndex = list.size() - 1;
        if (lastIndex >= 0) {
            int i = 0;
            index = 0;
            while (true) {
                Object obj = list.get(i);
                if (!((Boolean) predicate.invoke(obj)).booleanValue()) {
                    if (index != i) {
                        list.set(index, obj);
                    }
                    index++;
                }
                if (i == lastIndex) {
                    break;
                }
                i++;
            }
        } else {
            index = 0;
        }
        // The tail is removed from the last position down to index, so no element has to shift; in
        // the example, positions 3 then 2 go, leaving [1, 3]. When nothing matched, index equals
        // the size and nothing is cut.
        if (index < list.size() && index <= (size = list.size() - 1)) {
            while (true) {
                list.remove(size);
                if (size == index) {
                    return;
                } else {
                    size--;
                }
            }
        }
    }

    public static Object removeLast(List list) {
        // An empty list throws NoSuchElementException instead of an index error.
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.remove(list.size() - 1);
    }

    public static void removeLastIfPresent(ArrayList list) {
        // Unlike removeLast, this leaves an empty list alone and returns nothing.
        if (!list.isEmpty()) {
            list.remove(list.size() - 1);
        }
    }
}
