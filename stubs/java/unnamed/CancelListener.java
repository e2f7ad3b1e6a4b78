package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * OnCancelListener. Called on the main thread when a download is cancelled.
 */
public interface CancelListener {
    void onCancel();
}
