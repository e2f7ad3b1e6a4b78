/*
 * Gives an iterator over one of several kinds of source object, where the kind number chosen at
 * construction decides how the source is read.
 */
package unnamed;

import java.util.Iterator;

public final class KindedIterable implements ValueSequence {

    public final Object source;

    public final int kind;

    public KindedIterable(Object obj, int i) {
        this.kind = i;
        this.source = obj;
    }

    @Override
    public final Iterator iterator() {
        int i = this.kind;
        Object obj = this.source;
        // Kind 0 asks an Iterable for a fresh iterator. Kind 1 wraps this object. Kind 2 hands
        // back the stored iterator itself, so every call shares one cursor. Any other kind reads
        // the source as characters.
        switch (i) {
            case 0:
                return ((Iterable) obj).iterator();
            case 1:
                return new SequenceIterator(this);
            case 2:
                return (Iterator) obj;
            default:
                return new CharSequenceIterator((CharSequence) obj);
        }
    }
}
