package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Completion of a download, picked by kind. 26: the video engine's auto-download (engine =
 * LiveWallpaperEngine, fileName = the video id): the file is adopted off the main thread
 * (DispatchRunnable2 23). 5: ImageDisplayActivity's image download (engine = the activity, fileName
 * = the action to run on the downloaded image).
 */
public final class DownloadCompleteListener implements PreviewListener {
    private static final ExecutorService ADOPT_EXECUTOR = Executors.newSingleThreadExecutor();
    public final int kind;
    public final Object engine;
    public final Object fileName;

    public DownloadCompleteListener(int kind, Object engine, Object fileName) {
        this.kind = kind;
        this.engine = engine;
        this.fileName = fileName;
    }

    @Override
    public final void onPreviewReady() {
        switch (this.kind) {
            case 5: {
                ImageDisplayActivity activity = (ImageDisplayActivity) this.engine;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    // Unless the auto-save switch is off, any action but a save puts a silent copy
                    // in Pictures first.
                    if (!"SAVETOSDCARD".equals(this.fileName) && activity.prefs.getBoolean("AUTOSAVEIMAGE", true)) {
                        activity.saveToSdCard(false);
                    }
                    activity.performAction((String) this.fileName);
                }
                return;
            }
            case 26:
                ADOPT_EXECUTOR.submit(new DispatchRunnable2(this, 23));
                return;
            default:
        }
    }

    @Override
    public final void onPageChanged(PageInfo error) {
        // A failed download changes nothing: the engine picks again on its next check, and the
        // image screen's action can be retried by the user.
        switch (this.kind) {
            case 5:
            case 26:
            default:
        }
    }
}
