/*
 * Continuation object for a suspending App.resolve call. It holds fields (state, iterator, key)
 * that resolve can keep between suspensions. When resumed, it stores the result, sets the top bit
 * of state and calls resolve again with itself.
 */
package unnamed;

import java.io.Serializable;
import java.util.Iterator;

public final class SuspendContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public Iterator iterator;
    public final App this$0;
    public Serializable key;

    public SuspendContinuation(App app, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = app;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE sets only the sign bit and leaves the lower bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return this.this$0.resolve(null, null, this);
    }
}
