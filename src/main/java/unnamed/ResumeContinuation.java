/*
 * Wraps a continuation as a stack frame that reports the wrapped continuation as its caller, and
 * resumes it either directly or through SharedUtils.intercepted.
 */
package unnamed;

public class ResumeContinuation extends BaseCoroutine implements StackFrame {
    public final Continuation2 continuation;

    @Override
    public final StackFrame getCallerFrame() {
        Continuation2 continuation = this.continuation;
        // Only a continuation that is itself a StackFrame can be reported; otherwise the chain
        // ends with null.
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override
    public final boolean isTransparent() {
        return true;
    }

    public void releaseIntercepted() {
    }

    public ResumeContinuation(Continuation2 continuation, CoroutineContext2 coroutineContext) {
        super(coroutineContext, true);
        this.continuation = continuation;
    }

    @Override
    public void resumeCancellable(Object obj) {
        DispatchUtil.resumeCancellable(SharedUtils.intercepted(this.continuation), CommonUtils.toResult(obj));
    }

    @Override
    public void resumeDirect(Object obj) {
        this.continuation.resumeWith(CommonUtils.toResult(obj));
    }
}
