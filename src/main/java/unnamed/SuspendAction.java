/*
 * Continuation for a suspending call on a ValueSource2. Resuming stores the result in
 * pendingValue, sets the sign bit of suspendState, and calls source.evaluate again with null and
 * this object.
 */
package unnamed;

public final class SuspendAction extends ResumableContinuation {
    public Object spilledValue;
    public Object pendingValue;
    public int suspendState;
    public final ValueSource2 source;

    public SuspendAction(ValueSource2 valueSource2, ResumableContinuation continuation) {
        super(continuation);
        this.source = valueSource2;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.pendingValue = result;
        this.suspendState |= Integer.MIN_VALUE;
        return this.source.evaluate(null, this);
    }
}
