/*
 * Presents a map's keys as an immutable set without copying them. Membership is answered by
 * looking the key up in the map, while iteration, list views and array copying go to the supplied
 * list. The size is read from the map's size field.
 */
package unnamed;

public final class ImmutableKeySet extends ImmutableSet {
    public final transient ImmutableList list;
    public final transient ImmutableMap map;

    public ImmutableKeySet(ImmutableMap map, ImmutableList list) {
        this.map = map;
        this.list = list;
    }

    @Override
    public final Handler2 asList() {
        return this.list;
    }

    @Override
    public final boolean contains(Object obj) {
        // A key counts as present only when the map returns a non-null value for it.
        return this.map.get(obj) != null;
    }

    @Override
    public final int copyIntoArray(Object[] objArr, int n) {
        return this.list.copyIntoArray(objArr, n);
    }

    @Override
    public final boolean isPartialView() {
        return true;
    }

    @Override
    public final ReadOnlyIterator listIterator() {
        return this.list.listIterator(0);
    }

    @Override
    public final int size() {
        return this.map.size;
    }
}
