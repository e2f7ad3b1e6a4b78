package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import hd.uhd.live.wallpapers.topwallpapers.application.ServerSetting;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * DefaultHttpClient. Opens a GET connection for a request, asking for the bytes from
 * startByte on when part of the file is already on disk. Redirects are followed, also from
 * http to https, up to 10 times.
 */
public final class NetworkClient {

    public HttpURLConnection connect(DownloadRequest request, long startByte) throws IOException {
        String location = ServerSetting.rewrite(request.url);
        for (int redirects = 0; ; redirects++) {
            HttpURLConnection connection = (HttpURLConnection) new URL(location).openConnection();
            connection.setReadTimeout(request.readTimeout);
            connection.setConnectTimeout(request.connectTimeout);
            connection.setInstanceFollowRedirects(false);
            connection.addRequestProperty("User-Agent", request.userAgent);
            if (startByte > 0) {
                connection.addRequestProperty("Range", "bytes=" + startByte + "-");
            }
            connection.connect();
            int code = connection.getResponseCode();
            boolean redirect = code == HttpURLConnection.HTTP_MOVED_PERM || code == HttpURLConnection.HTTP_MOVED_TEMP
                    || code == HttpURLConnection.HTTP_SEE_OTHER || code == 307 || code == 308;
            String next = connection.getHeaderField("Location");
            if (!redirect || next == null || redirects >= 10) {
                return connection;
            }
            connection.disconnect();
            location = new URL(new URL(location), next).toString();
        }
    }
}
