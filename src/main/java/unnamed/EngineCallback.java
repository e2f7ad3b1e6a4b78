package unnamed;

/**
 * kind 26: start (or resume) of the video engine's auto-download. Nothing changes until the file is
 * complete (DownloadCompleteListener 26), so the engine keeps playing what it has.
 */
public final class EngineCallback implements ShowListener {
    public final LiveWallpaperEngine engine;
    public final int kind;

    public EngineCallback(LiveWallpaperEngine engine, int kind) {
        this.engine = engine;
        this.kind = kind;
    }

    @Override
    public final void onShow() {
        switch (this.kind) {
            case 26:
            default:
        }
    }
}
