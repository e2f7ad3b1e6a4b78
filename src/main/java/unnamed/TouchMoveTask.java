/*
 * Replays one batch of moved pointers on the renderer. Each pointer id is passed to trackTouch in
 * turn, together with the x and y at the same index.
 */
package unnamed;

/** Moved pointers handed to the GL thread (kind 3): each trail follows its pointer. */
public final class TouchMoveTask implements Runnable {
    public final ParticleRenderer renderer;
    public final int[] pointerIds;
    public final float[] xValues;
    public final float[] yValues;
    public final int kind;

    public TouchMoveTask(LiveGlitterEngine engine, int[] pointerIds, float[] xValues, float[] yValues, int kind) {
        this(engine.renderer, pointerIds, xValues, yValues, kind);
    }

    public TouchMoveTask(ParticleRenderer renderer, int[] pointerIds, float[] xValues, float[] yValues, int kind) {
        this.renderer = renderer;
        this.pointerIds = pointerIds;
        this.xValues = xValues;
        this.yValues = yValues;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // The engine's renderer field can be null, in which case the whole batch is dropped.
        if (this.renderer == null) {
            return;
        }
        // pointerIds drives the loop, so xValues and yValues must be at least as long; false is
        // passed here where the down task passes true.
        for (int i = 0; i < this.pointerIds.length; i++) {
            this.renderer.trackTouch(this.pointerIds[i], this.xValues[i], this.yValues[i], false);
        }
    }
}
