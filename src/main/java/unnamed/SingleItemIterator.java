/*
 * Yields its one value exactly once: next returns it and sets consumed, so hasNext turns false. A
 * further next goes to ErrorUtils.failNoElement.
 */
package unnamed;

import com.google.android.gms.internal.play_billing.zzcs;

public final class SingleItemIterator extends zzcs {
    public final Object value;
    public boolean consumed;

    public SingleItemIterator(Object value) {
        this.value = value;
    }

    @Override
    public final boolean hasNext() {
        return !this.consumed;
    }

    @Override
    public final Object next() {
        if (!this.consumed) {
            this.consumed = true;
            return this.value;
        }
        ErrorUtils.failNoElement();
        return null;
    }
}
