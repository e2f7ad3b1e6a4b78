package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

/**
 * Download of a clock package on the preview screen. Success starts the preview (unpacking the
 * zip); an error counts a retry and checks again, which gives up after four tries; a cancel shows
 * the error layout.
 */
public final class LiveClockDownloadListener implements PreviewListener, CancelListener {
    public final LiveClockPreviewActivity activity;

    public LiveClockDownloadListener(LiveClockPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPreviewReady() {
        if (activity.isFinishing()) {
            return;
        }
        activity.retryCount = 0;
        // The zip is there: startPreview unpacks it and shows the clock (the download state only
        // counts an unpacked folder as ready).
        if (activity.livePreview == null) {
            activity.startPreview();
        }
    }

    @Override
    public final void onPageChanged(PageInfo error) {
        if (activity.isFinishing()) {
            return;
        }
        activity.retryCount++;
        activity.downloadId = 0;
        activity.checkDownloadState();
    }

    @Override
    public final void onCancel() {
        if (activity.isFinishing()) {
            return;
        }
        activity.progressLayout.setVisibility(View.GONE);
        activity.errorLayout.setVisibility(View.VISIBLE);
    }
}
