package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Listener of VideoDisplayActivity's downloads: the end of the preview download (played through
 * DispatchRunnable2 18, or retried from the next host) and a pause of the save download.
 */
public final class DownloadHelper implements PreviewListener, PauseListener {
    public final VideoDisplayActivity activity;

    public DownloadHelper(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreviewReady() {
        // 18 hops to the UI thread, where 17 plays the file (or retries if its folder vanished).
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(new DispatchRunnable2(this, 18));
        executor.shutdown();
    }

    @Override
    public final void onPageChanged(PageInfo error) {
        VideoDisplayActivity activity = this.activity;
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        // The next attempt uses the next host; after four the loader shows its retry state.
        activity.retryCount++;
        activity.downloadPreviewVideo();
    }

    @Override
    public final void onPause() {
        // A paused save would leave the progress dialog waiting: resume it.
        Assertions.startTask(this.activity.cacheDownloadId);
    }
}
