package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * DownloadRequestBuilder. Made by Assertions.newInfo(url, dirPath, fileName); priority runs
 * 1 (low) to 4 (immediate), 2 by default. Timeouts left at 0 come from DownloaderConfig.
 */
public final class DownloadBuilder {
    public String url;
    public String dirPath;
    public String fileName;
    public int priority = 2;
    public String tag;
    public int readTimeout;
    public int connectTimeout;

    public DownloadRequest build() {
        return new DownloadRequest(this);
    }
}
