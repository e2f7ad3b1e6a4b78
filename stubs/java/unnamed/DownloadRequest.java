package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Stand-in for the PRDownloader library (com.downloader), which no registry serves: its
 * DownloadRequest. start() queues the download and returns its id; the file is written to
 * dirPath/fileName.temp on a background thread and renamed to dirPath/fileName when complete.
 * state: 1 queued, 2 running, 3 paused, 4 completed, 5 cancelled, 6 failed (Assertions.getState
 * answers 7 for an id that is no longer queued). All listeners are called on the main thread.
 */
public final class DownloadRequest {
    private static Handler mainHandler;

    public final String url;
    public final String dirPath;
    public final String fileName;
    public final int priority;
    public final String tag;
    public final int readTimeout;
    public final int connectTimeout;
    public final String userAgent;

    public int downloadId;
    public int sequence;
    public volatile int state;
    public PriorityFutureTask future;

    public PreviewListener downloadListener;
    public PlaybackListener progressListener;
    public ShowListener startListener;
    public PauseListener pauseListener;
    public CancelListener cancelListener;

    public DownloadRequest(DownloadBuilder builder) {
        DownloaderConfig config = DownloaderConfig.instance;
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
        this.priority = builder.priority;
        this.tag = builder.tag;
        this.readTimeout = builder.readTimeout != 0 ? builder.readTimeout : config.readTimeout;
        this.connectTimeout = builder.connectTimeout != 0 ? builder.connectTimeout : config.connectTimeout;
        this.userAgent = config.userAgent;
    }

    /**
     * Queues the download. The id depends only on url, folder and file name, so the same
     * download started again gets the same id.
     */
    public int start(PreviewListener listener) {
        this.downloadListener = listener;
        this.downloadId = (url + File.separator + dirPath + File.separator + fileName).hashCode();
        DownloadRequestQueue.getInstance().addRequest(this);
        return downloadId;
    }

    public File tempFile() {
        return new File(dirPath, fileName + ".temp");
    }

    public static void post(Runnable runnable) {
        synchronized (DownloadRequest.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }

    public void deliverStart() {
        post(() -> {
            if (startListener != null) {
                startListener.onShow();
            }
        });
    }

    public void deliverProgress(long loaded, long total) {
        post(() -> {
            // a finished request has dropped its listeners
            if (progressListener != null && state == 2) {
                progressListener.updateProgress(new ProgressUpdate(loaded, total));
            }
        });
    }

    public void deliverSuccess() {
        post(() -> {
            if (downloadListener != null && isCurrent()) {
                downloadListener.onPreviewReady();
            }
            finish();
        });
    }

    public void deliverError(PageInfo error) {
        post(() -> {
            if (downloadListener != null && isCurrent()) {
                downloadListener.onPageChanged(error);
            }
            finish();
        });
    }

    public void deliverPause() {
        post(() -> {
            if (pauseListener != null) {
                pauseListener.onPause();
            }
        });
    }

    /**
     * Stops the download, deletes its partial file and tells the cancel listener.
     */
    public void cancel() {
        state = 5;
        if (future != null) {
            future.cancel(true);
        }
        tempFile().delete();
        post(() -> {
            if (cancelListener != null) {
                cancelListener.onCancel();
            }
            finish();
        });
    }

    /**
     * False once a newer request with the same id has taken this one's place in the queue, or the
     * queue was dropped: the download listener hears only from the request that holds the id.
     */
    private boolean isCurrent() {
        DownloadRequestQueue queue = DownloadRequestQueue.instance;
        return queue != null && queue.activeRequests.get(downloadId) == this;
    }

    /**
     * Drops the listeners and removes the request from the queue, unless a newer request with
     * the same id has taken its place.
     */
    public void finish() {
        downloadListener = null;
        progressListener = null;
        startListener = null;
        pauseListener = null;
        cancelListener = null;
        DownloadRequestQueue.getInstance().activeRequests.remove(downloadId, this);
    }
}
