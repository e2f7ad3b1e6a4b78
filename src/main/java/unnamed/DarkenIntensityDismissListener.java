/*
 * When a dialog is dismissed, writes the slider's darken settings to the activity's shared
 * preferences and refreshes the activity's status text, but only if the slider moved away from the
 * level it started with.
 */
package unnamed;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

public final class DarkenIntensityDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Level at the time the dialog opened, on the same scale as the slider value doubled.
     */
    public final int intensity;
    public final LiveWallpaperChangerSettingsActivity activity;
    public final int[] values;
    public final Slider slider;

    public DarkenIntensityDismissListener(LiveWallpaperChangerSettingsActivity livePreviewSettingsActivity, int intensity, Slider slider, int[] values) {
        this.activity = livePreviewSettingsActivity;
        this.intensity = intensity;
        this.slider = slider;
        this.values = values;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        Slider slider = this.slider;
        // The slider value is doubled and truncated before comparing, so 2.5 becomes 5; an equal
        // result means nothing changed and nothing is saved.
        if (this.intensity != ((int) (slider.getValue() * 2.0f))) {
            LiveWallpaperChangerSettingsActivity livePreviewSettingsActivity = this.activity;
            SharedPreferences.Editor edit = livePreviewSettingsActivity.preferences.edit();
            int[] values = this.values;
            edit.putInt("LIVE_DARKEN_INTENSITY", values[0] * 2).apply();
            edit.apply();
            if (slider.getValue() == 0.0f) {
                edit.putString("LIVE_DARKEN_TEXT", "TURNED OFF");
            } else {
                // Integer division: values[0] = 3 and values[2] = 10 give "30%".
                edit.putString("LIVE_DARKEN_TEXT", (values[0] * 100) / values[2] + "%");
            }
            edit.apply();
            // The on/off flag follows the slider, so any nonzero value turns it on.
            edit.putBoolean("LIVE_DARKEN_ON_OFF_BOOLEAN", slider.getValue() != 0.0f);
            edit.apply();
            // Reads the saved text back so the label matches exactly what was stored.
            livePreviewSettingsActivity.darkenStatusText.setText(livePreviewSettingsActivity.preferences.getString("LIVE_DARKEN_TEXT", "TURNED OFF"));
        }
    }
}
