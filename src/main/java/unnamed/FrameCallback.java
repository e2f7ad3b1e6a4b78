package unnamed;

/**
 * Runs the renderer's pending frame listener once, on the main thread, if no reset happened since
 * it was posted (same generation). Kind 0 is posted by a drawn frame, kind 1 is the time-out
 * fallback when no frame comes.
 */
public final class FrameCallback implements Runnable {
    public final ParticleRenderer renderer;
    public final int generation;
    public final int kind;

    public FrameCallback(ParticleRenderer renderer, int generation, int kind) {
        this.renderer = renderer;
        this.generation = generation;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ParticleRenderer renderer = this.renderer;
        if (renderer.generation != this.generation) {
            return;
        }
        Runnable listener = renderer.frameListener;
        if (listener != null) {
            renderer.frameListener = null;
            listener.run();
        }
    }
}
