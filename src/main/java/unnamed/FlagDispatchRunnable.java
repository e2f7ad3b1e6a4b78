package unnamed;

/**
 * Main-thread step after a background task; kind picks the job. 2: TaskRunnable 5 finished a
 * clock pass on target (a GlRenderer); a redrawn clock asks its view for a new frame.
 */
public final class FlagDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public FlagDispatchRunnable(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                GlRenderer renderer = (GlRenderer) this.target;
                renderer.released = false;
                if (this.flag && renderer.glView != null) {
                    renderer.glView.requestRender();
                }
                return;
            }
            default:
                return;
        }
    }
}
