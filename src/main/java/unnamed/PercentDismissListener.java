package unnamed;

import android.content.DialogInterface;
import android.widget.TextView;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;

/**
 * Closing a percent dialog of LiveClockGlitterSettingsActivity stores the chosen percent, mapped
 * back onto min..max, as a whole-number string under preference, and shows it on the row. The
 * slider listener sets the opening percent too, so an unchanged percent stores nothing.
 */
public final class PercentDismissListener implements DialogInterface.OnDismissListener {
    public final LiveClockGlitterSettingsActivity activity;
    public final int startPercent;
    public final int[] percentHolder;
    public final String preference;
    public final float max;
    public final float min;
    public final String unit;
    public final TextView percentText;

    public PercentDismissListener(LiveClockGlitterSettingsActivity activity, int startPercent, int[] percentHolder, String preference, float max, float min, String unit, TextView percentText) {
        this.activity = activity;
        this.startPercent = startPercent;
        this.percentHolder = percentHolder;
        this.preference = preference;
        this.max = max;
        this.min = min;
        this.unit = unit;
        this.percentText = percentText;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int percent = this.percentHolder[0];
        if (percent == this.startPercent) {
            return;
        }
        long value = Math.round(this.min + (this.max - this.min) * percent / 100.0);
        this.activity.prefs.edit().putString(this.preference, String.valueOf(value)).apply();
        String suffix = this.unit == null || this.unit.isEmpty() ? "%" : this.unit;
        this.percentText.setText(percent + suffix);
    }
}
