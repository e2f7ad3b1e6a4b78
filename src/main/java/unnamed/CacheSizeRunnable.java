package unnamed;

import android.os.Message;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

import java.io.File;

/**
 * Background work of a screen; kind picks the screen.
 * 1: SettingsActivity's cache size, run on its own thread (onCreate, and again after "clear cache
 * now"). It sums the same four folders that clearing deletes and hands the total to the
 * activity's uiHandler, which shows it.
 */
public final class CacheSizeRunnable implements Runnable {
    public final Object owner;
    public final int kind;

    public CacheSizeRunnable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                long size = 0;
                File cacheDir = activity.getCacheDir();
                File externalCacheDir = activity.getExternalCacheDir();
                if (cacheDir != null) {
                    size += activity.getDirectorySize(activity.getDir(cacheDir.getName(), 0));
                    size += activity.getDirectorySize(cacheDir);
                }
                // The external cache is null while external storage is unavailable.
                if (externalCacheDir != null) {
                    size += activity.getDirectorySize(activity.getDir(externalCacheDir.getName(), 0));
                    size += activity.getDirectorySize(externalCacheDir);
                }
                // onDestroy interrupts this thread; a stopped count is not shown.
                if (Thread.currentThread().isInterrupted() || activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                Message message = activity.uiHandler.obtainMessage(0, size);
                activity.uiHandler.sendMessage(message);
                return;
            }
            default:
                return;
        }
    }
}
