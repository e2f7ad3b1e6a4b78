package unnamed;

/**
 * kind 9: progress of the engine's background auto-download; nothing shows it.
 */
public final class SimpleListener implements PlaybackListener {
    public final int kind;

    public SimpleListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void updateProgress(ProgressUpdate progress) {
        switch (this.kind) {
            case 9:
            default:
        }
    }
}
