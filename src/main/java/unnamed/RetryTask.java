package unnamed;

/**
 * The engine's posted steps, picked by kind. 0: playback retry (reloads the file while visible),
 * 1: resume (re-applies the current visibility), 2: visibility check, 3: start task (ends the
 * start-up phase in which no change is decided).
 */
public final class RetryTask implements Runnable {
    public final LiveWallpaperEngine engine;
    public final int kind;

    public RetryTask(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveWallpaperEngine engine = this.engine;
        switch (this.kind) {
            case 0:
                // A hidden engine waits for its next visibility change instead.
                if (engine.isVisible()) {
                    engine.runInBackground();
                }
                return;
            case 1:
                engine.updateVisibility(engine.isVisible());
                return;
            case 2:
                // Plays, pauses or changes the video for the visibility the engine reports now.
                engine.updateVisibility(engine.isVisible());
                return;
            case 3:
                // From now on applyVisibility and updateVisibility decide changes.
                engine.initialized = false;
                return;
            default:
        }
    }
}
