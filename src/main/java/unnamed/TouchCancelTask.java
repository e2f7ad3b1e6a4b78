package unnamed;

/**
 * Ends every touch trail on the GL thread. Kind 0: the gesture was cancelled; kind 2: the
 * renderer is being hidden.
 */
public final class TouchCancelTask implements Runnable {
    public final ParticleRenderer renderer;
    public final int kind;

    public TouchCancelTask(ParticleRenderer renderer, int kind) {
        this.renderer = renderer;
        this.kind = kind;
    }

    @Override
    public final void run() {
        this.renderer.touchTrails.clear();
    }
}
