package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

/**
 * A screen's handler on the given looper; kind picks the screen and what its messages do.
 * 7: SettingsActivity; a message carries the cache size in bytes (obj, a Long) that the
 * CacheSizeRunnable measured, and the cache size label (R.id.cacheSizeText) shows it.
 */
public final class UiHandler extends Handler {
    public final Object owner;
    public final int kind;

    public UiHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (this.kind) {
            case 7: {
                SettingsActivity activity = (SettingsActivity) this.owner;
                // A size that arrives after the screen is gone is dropped.
                if (activity.isFinishing() || activity.isDestroyed() || !(msg.obj instanceof Long)) {
                    return;
                }
                // Looked up each time: the activity's cachedView is the navigation bar background
                // view that the insets listener (MultiTaskCallback) adds, not this label.
                View label = activity.findViewById(R.id.cacheSizeText);
                if (label instanceof TextView) {
                    ((TextView) label).setText(Formatter.formatShortFileSize(activity, (Long) msg.obj));
                }
                return;
            }
            default:
                super.handleMessage(msg);
        }
    }
}
