/*
 * Ends one pointer's trail on the GL thread by handing its id to touchTrails.remove; the kind
 * field is stored, but run never reads it.
 */
package unnamed;

/** A lifted pointer handed to the GL thread (kind 3): its trail ends. */
public final class TouchUpTask implements Runnable {
    public final ParticleRenderer renderer;
    public final int pointerId;
    public final int kind;

    public TouchUpTask(LiveGlitterEngine engine, int pointerId, int kind) {
        this(engine.renderer, pointerId, kind);
    }

    public TouchUpTask(ParticleRenderer renderer, int pointerId, int kind) {
        this.renderer = renderer;
        this.pointerId = pointerId;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // A missing renderer makes the lift a no-op.
        if (this.renderer != null) {
            this.renderer.touchTrails.remove(this.pointerId);
        }
    }
}
