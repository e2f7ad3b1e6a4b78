package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * DownloadRunnable / DownloadTask. Downloads request.url into dirPath/fileName.temp, going on
 * from the bytes already there when the server answers a range request with 206, and renames it
 * to dirPath/fileName once complete. A request cancelled (state 5) or paused (state 3) while
 * running stops at the next buffer.
 */
public final class PriorityRunnable implements Runnable {
    private static final long PROGRESS_INTERVAL_MS = 100;

    public final int priority;
    public final int sequence;
    public final DownloadRequest request;

    public PriorityRunnable(DownloadRequest request) {
        this.request = request;
        this.priority = request.priority;
        this.sequence = request.sequence;
    }

    @Override
    public void run() {
        DownloadRequest request = this.request;
        if (request.state != 1) {
            return;
        }
        request.state = 2;
        request.deliverStart();
        HttpURLConnection connection = null;
        try {
            File dir = new File(request.dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            File temp = request.tempFile();
            long startByte = temp.exists() ? temp.length() : 0;
            connection = DownloaderConfig.instance.httpClient.connect(request, startByte);
            int code = connection.getResponseCode();
            boolean append = code == HttpURLConnection.HTTP_PARTIAL && startByte > 0;
            if (code != HttpURLConnection.HTTP_OK && !append) {
                PageInfo error = new PageInfo();
                error.isServerError = true;
                error.responseCode = code;
                error.serverErrorMessage = connection.getResponseMessage();
                fail(error);
                return;
            }
            if (!append) {
                startByte = 0;
            }
            long length = connection.getContentLengthLong();
            long total = length < 0 ? -1 : startByte + length;
            long loaded = startByte;
            long lastProgress = 0;
            try (InputStream in = connection.getInputStream();
                 FileOutputStream out = new FileOutputStream(temp, append)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (stopped()) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    loaded += n;
                    long now = System.currentTimeMillis();
                    if (now - lastProgress >= PROGRESS_INTERVAL_MS) {
                        lastProgress = now;
                        request.deliverProgress(loaded, total);
                    }
                }
                out.getFD().sync();
            }
            if (stopped()) {
                return;
            }
            if (total >= 0 && loaded != total) {
                throw new IOException("Download ended after " + loaded + " of " + total + " bytes");
            }
            request.deliverProgress(loaded, total);
            File target = new File(request.dirPath, request.fileName);
            if (target.exists()) {
                target.delete();
            }
            if (!temp.renameTo(target)) {
                throw new IOException("Could not rename " + temp + " to " + target);
            }
            request.state = 4;
            request.deliverSuccess();
        } catch (Exception e) {
            if (stopped()) {
                return;
            }
            PageInfo error = new PageInfo();
            error.isConnectionError = true;
            error.connectionException = e;
            fail(error);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * True once the request was cancelled (its partial file is dropped) or paused (kept for a
     * later resume, and the pause listener is told).
     */
    private boolean stopped() {
        int state = request.state;
        if (state == 5) {
            request.tempFile().delete();
            return true;
        }
        if (state == 3) {
            request.deliverPause();
            return true;
        }
        return false;
    }

    private void fail(PageInfo error) {
        request.state = 6;
        request.deliverError(error);
    }
}
