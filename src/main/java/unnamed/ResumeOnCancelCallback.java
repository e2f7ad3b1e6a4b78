/*
 * Completion handler that resumes the stored continuation with x24.a whatever Throwable m
 * receives, and reports false from l.
 */
package unnamed;

public final class ResumeOnCancelCallback extends uv1 {
    public final pz continuation;

    public ResumeOnCancelCallback(pz continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean l() {
        return false;
    }

    @Override
    public final void m(Throwable th) {
        this.continuation.resumeWith(x24.a);
    }
}
