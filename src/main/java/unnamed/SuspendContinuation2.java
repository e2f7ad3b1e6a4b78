/*
 * Continuation state for the suspending call l71.a. invokeSuspend stores the result and re-enters
 * host.a with this same object, so the call carries on from its saved label.
 */
package unnamed;

public final class SuspendContinuation2 extends sb0 {
    public Object result;
    public final l71 host;
    public l71 owner;
    public f71 flow;
    public int label;
    public boolean started;

    public SuspendContinuation2(l71 host, sb0 sb) {
        super(sb);
        this.host = host;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resumed call, and host.a strips the bit again to
        // recover the real label.
        this.label |= Integer.MIN_VALUE;
        return this.host.a((f71) null, this);
    }
}
