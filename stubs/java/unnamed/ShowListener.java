package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * OnStartOrResumeListener. Called on the main thread when a download starts or resumes.
 */
public interface ShowListener {
    void onShow();
}
