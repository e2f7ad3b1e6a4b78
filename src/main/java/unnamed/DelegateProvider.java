/*
 * Supplies a single accessor through which callers obtain a Delegate.
 */
package unnamed;

public interface DelegateProvider {

    Delegate getDelegate();
}
