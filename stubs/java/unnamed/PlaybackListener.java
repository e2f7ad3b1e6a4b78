package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * OnProgressListener. Called on the main thread with the bytes written so far.
 */
public interface PlaybackListener {
    void updateProgress(ProgressUpdate progress);
}
