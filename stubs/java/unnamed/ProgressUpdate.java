package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its Progress.
 * total is -1 while the server has not sent a length.
 */
public final class ProgressUpdate {
    public final long loaded;
    public final long total;

    public ProgressUpdate(long loaded, long total) {
        this.loaded = loaded;
        this.total = total;
    }
}
