/*
 * Wraps an iterator over map entries and yields each entry's value, through the a() transform
 * hook.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator extends TransformedIterator {

    public EntryValueIterator(Iterator it) {
        super(it);
    }

    @Override
    public final Object a(Object obj) {
        return ((Map.Entry) obj).getValue();
    }
}
