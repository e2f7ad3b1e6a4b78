/*
 * Resumes a wrapped continuation while swapping context state through PermissionRequester, and
 * keeps per-thread state so that state can be put back later. The constructor makes sure the
 * context holds ContextMarker.INSTANCE. Unless the continuation's interceptor is a ConfigGroup, it
 * also records the context, with the state updateContext returns, in a thread local. afterResume
 * and releaseIntercepted first put any recorded state back. afterResume then updates the
 * continuation's context around resumeWith and restores it in a finally block.
 */
package unnamed;

public final class ThreadLocalCoroutine extends ResumeContinuation {
    public final ThreadLocal<ThreadLocalValue> threadLocalState = new ThreadLocal<>();

    /**
     * Set once anything is recorded and never cleared here, while the thread-local entry itself is
     * removed after use.
     */
    private volatile boolean threadLocalIsSet;

    public ThreadLocalCoroutine(Continuation2 continuation, ic0 continuationcontext) {
        super(
            continuation,
            continuationcontext.get(ContextMarker.INSTANCE) == null
                ? continuationcontext.plus(ContextMarker.INSTANCE)
                : continuationcontext
        );
        if (continuation.getContext().get(ContextInterceptor.KEY) instanceof ConfigGroup) {
            return;
        }

        var currentState = PermissionRequester.updateContext(continuationcontext, null);
        PermissionRequester.restoreContext(continuationcontext, currentState);
        saveThreadContext(continuationcontext, currentState);
    }

    @Override
    public void releaseIntercepted() {
        restoreThreadContext();
    }

    public boolean hasStaleContext() {
        boolean flag;
        // Returns false only when the flag is set and this thread holds no recorded pair; the
        // thread-local entry is cleared in every case.
        flag = this.threadLocalIsSet && this.threadLocalState.get() == null;
        this.threadLocalState.remove();
        return !flag;
    }

    public void restoreThreadContext() {
        if (this.threadLocalIsSet) {
            ThreadLocalValue oldState = this.threadLocalState.get();
            if (oldState != null) {
                PermissionRequester.restoreContext((ic0) oldState.first, oldState.second);
            }
            this.threadLocalState.remove();
        }
    }

    public void saveThreadContext(ic0 context, Object state) {
        this.threadLocalIsSet = true;
        this.threadLocalState.set(new ThreadLocalValue(context, state));
    }

    @Override
    public void afterResume(Object obj) {
        restoreThreadContext();

        Object result = Utf8Processor.toResult(obj);
        final Continuation2 continuation = this.continuation;
        ic0 continuationContext = continuation.getContext();
        Object currentValue = PermissionRequester.updateContext(continuationContext, null);
        ThreadLocalCoroutine state = null;
        // With NO_CONTEXT no coroutine is attached, so the finally block restores unconditionally.
        if (currentValue != PermissionRequester.NO_CONTEXT) {
            state = ContinuationUtils.attachThreadContext(continuation, continuationContext, currentValue);
        }
        try {
            continuation.resumeWith(result);
        } finally {
            // The attached coroutine's check decides whether this frame restores the context
            // itself.
            if (state == null || state.hasStaleContext()) {
                PermissionRequester.restoreContext(continuationContext, currentValue);
            }
        }
    }
}
