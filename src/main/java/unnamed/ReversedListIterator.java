/*
 * Walks a list in reverse through another list iterator: next and hasNext step the delegate
 * backward, while previous and hasPrevious step it forward. Indices come from the delegate's
 * nextIndex, passed through the index mapper. next and previous set the canRemove flag, add and
 * remove clear it, and it gates remove and set as the ListIterator contract requires.
 */
package unnamed;

import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator {

    public boolean canRemove;
    public final ListIterator delegate;
    public final IndexMapper indexMapper;

    public ReversedListIterator(IndexMapper indexMapper, ListIterator listIterator) {
        this.delegate = listIterator;
        this.indexMapper = indexMapper;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public void add(Object obj) {
        ListIterator listIterator = this.delegate;
        listIterator.add(obj);
        // Stepping the delegate back over the new element leaves it on this view's previous side.
        // A following next is unaffected and previous returns the element, as the contract for add
        // expects.
        listIterator.previous();
        this.canRemove = false;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    @Override // java.util.ListIterator
    public boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    @Override // java.util.Iterator
    public Object next() {
        ListIterator listIterator = this.delegate;
        if (listIterator.hasPrevious()) {
            this.canRemove = true;
            return listIterator.previous();
        }
        ErrorUtils.noSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public int nextIndex() {
        int nextIndex = this.delegate.nextIndex();
        return this.indexMapper.mapIndex(nextIndex);
    }

    @Override // java.util.ListIterator
    public Object previous() {
        ListIterator listIterator = this.delegate;
        if (listIterator.hasNext()) {
            this.canRemove = true;
            return listIterator.next();
        }
        ErrorUtils.noSuchElement();
        return null;
    }

    @Override // java.util.ListIterator
    public int previousIndex() {
        // This is derived from this view's nextIndex, so it also goes through the index mapper.
        return nextIndex() - 1;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public void remove() {
        // remove needs a call to next or previous since the last add or remove.
        CursorUtils.checkState("no calls to next() since the last call to remove()", this.canRemove);
        this.delegate.remove();
        this.canRemove = false;
    }

    @Override // java.util.ListIterator, java.util.Iterator
    public void set(Object obj) {
        // set replaces the last returned element only while canRemove holds; otherwise the
        // delegate is left untouched.
        if (this.canRemove) {
            this.delegate.set(obj);
        } else {
            Logger3.illegalState();
        }
    }
}
