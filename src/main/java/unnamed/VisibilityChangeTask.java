package unnamed;

/**
 * kind 3: a visibility change of the video engine, handled off the engine's callback thread.
 */
public final class VisibilityChangeTask implements Runnable {
    public final int kind;
    public final LiveWallpaperEngine engine;
    public final boolean visible;

    public VisibilityChangeTask(int kind, LiveWallpaperEngine engine, boolean visible) {
        this.kind = kind;
        this.engine = engine;
        this.visible = visible;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
                this.engine.applyVisibility(this.visible);
                return;
            default:
        }
    }
}
