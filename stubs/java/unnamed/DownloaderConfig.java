package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * PRDownloaderConfig / ComponentHolder. The application sets these once; builders that leave a
 * timeout at 0 take the value from here.
 */
public final class DownloaderConfig {
    public static final DownloaderConfig instance = new DownloaderConfig();

    public int readTimeout = 20000;
    public int connectTimeout = 20000;
    public String userAgent = "PRDownloader";
    public NetworkClient httpClient = new NetworkClient();
    // the download database helper; this stand-in keeps no database, so it is only held
    public Object database;
}
