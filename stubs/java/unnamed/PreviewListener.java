package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * OnDownloadListener, under the name the app code uses. onPreviewReady is called on the main
 * thread once the file is complete, onPageChanged once the download has failed.
 */
public interface PreviewListener {
    void onPreviewReady();

    void onPageChanged(PageInfo error);
}
