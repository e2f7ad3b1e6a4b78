package unnamed;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its Error.
 * A server error carries the HTTP response code and message, a connection error the exception.
 */
public final class PageInfo {
    public boolean isServerError;
    public boolean isConnectionError;
    public int responseCode;
    public String serverErrorMessage;
    public Exception connectionException;

    @Override
    public String toString() {
        if (isServerError) {
            return "server error " + responseCode + " " + serverErrorMessage;
        }
        return "connection error " + connectionException;
    }
}
