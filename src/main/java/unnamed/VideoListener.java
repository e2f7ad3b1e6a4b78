package unnamed;

/** Told when the clock's video starts (true) or stops (false) feeding the renderer. */
public interface VideoListener {
    void onPlaybackChanged(boolean playing);
}
