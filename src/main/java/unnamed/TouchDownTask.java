package unnamed;

/**
 * A touch handed to the GL thread. Kind 1: a pointer went down, its trail starts at (x, y).
 * Kind 2: a tap, the burst of the chosen effect is emitted at (x, y).
 */
public final class TouchDownTask implements Runnable {
    public final ParticleRenderer renderer;
    public final int pointerId;
    public final float x;
    public final float y;
    public final int kind;

    public TouchDownTask(LiveGlitterEngine engine, int pointerId, float x, float y, int kind) {
        this(engine.renderer, pointerId, x, y, kind);
    }

    public TouchDownTask(ParticleRenderer renderer, int pointerId, float x, float y, int kind) {
        this.renderer = renderer;
        this.pointerId = pointerId;
        this.x = x;
        this.y = y;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.renderer == null) {
            return;
        }
        if (this.kind == 2) {
            this.renderer.emitOnTouch(this.x, this.y);
        } else {
            this.renderer.trackTouch(this.pointerId, this.x, this.y, true);
        }
    }
}
