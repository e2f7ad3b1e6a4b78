package unnamed;

import android.content.DialogInterface;
import android.widget.NumberPicker;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

/**
 * Dismissal of a LiveWallpaperChangerSettingsActivity dialog; the status texts are refreshed for
 * what was stored. kind 0: category dialog, 1: interval list, 2 (built with the day and hour
 * pickers): custom interval dialog, which ends the custom choice.
 */
public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final LiveWallpaperChangerSettingsActivity activity;
    public final int kind;
    public final NumberPicker dayPicker;
    public final NumberPicker hourPicker;

    public DialogDismissListener(LiveWallpaperChangerSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.dayPicker = null;
        this.hourPicker = null;
    }

    public DialogDismissListener(LiveWallpaperChangerSettingsActivity activity, NumberPicker dayPicker, NumberPicker hourPicker) {
        this.activity = activity;
        this.kind = 2;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        LiveWallpaperChangerSettingsActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.galleryDialog = null;
                activity.updateIntervalWarning();
                return;
            case 1:
                activity.updateIntervalWarning();
                return;
            case 2:
                // Cancelled or confirmed, the label shows the stored interval again.
                activity.selectionChanged = false;
                activity.updateIntervalText();
                activity.updateIntervalWarning();
                return;
            default:
        }
    }
}
