package unnamed;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Result of CustomGlitterWallpaperActivity's photo picker (kind 12): the picked image is decoded
 * off the main thread (TaskRunnable2 kind 6), which hands the bitmap back to the activity.
 * Cancelling the picker gives null and changes nothing.
 */
public final class ActivityResultHandler implements ActivityResultCallback<Uri> {
    public final CustomGlitterWallpaperActivity activity;
    public final int kind;

    public ActivityResultHandler(CustomGlitterWallpaperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onActivityResult(Uri uri) {
        if (uri == null) {
            return;
        }
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(new TaskRunnable2(6, uri, this.activity));
        executor.shutdown();
    }
}
