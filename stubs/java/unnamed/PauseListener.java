package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * OnPauseListener. Called on the main thread when a running download stops in the paused state.
 */
public interface PauseListener {
    void onPause();
}
