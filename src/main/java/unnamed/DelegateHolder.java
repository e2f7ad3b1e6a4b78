/*
 * Holds one DelegateCallback in a final field set by the constructor.
 */
package unnamed;

public final class DelegateHolder {
    public final DelegateCallback delegate;

    public DelegateHolder(DelegateCallback delegateCallback) {
        this.delegate = delegateCallback;
    }
}
