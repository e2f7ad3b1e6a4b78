package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

/**
 * Download of a clock package on the preview screen. Success and a cancel both re-check the
 * download state (which starts the preview once the zip is there); an error counts a retry and
 * checks again, which gives up after four tries.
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
        activity.checkDownloadState();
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
