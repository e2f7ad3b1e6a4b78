/*
 * Wraps another Resumable: collect wraps the collector in a WrappedCollector built with null and 0
 * before delegating, and getData passes straight through.
 */
package unnamed;

public final class DelegatingFlow implements Resumable {
    public final Resumable delegate;

    public DelegatingFlow(Resumable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final Object collect(FoldOperation collector, Continuation2 continuation) {
        WrappedCollector wrapped = new WrappedCollector(collector, null, 0);
        Object result = delegate.collect(wrapped, continuation);
        return result;
    }

    @Override
    public final DataHolder getData() {
        return delegate.getData();
    }
}
