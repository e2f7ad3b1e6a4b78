/*
 * Handles taps on the settings rows of the glitter live wallpaper screen, with one listener
 * instance per row, chosen by kind. Kinds 0 and 1 open the activity's slider dialog with a
 * preference key, a default and a range. Kind 2 lists the theme names and stores the chosen one.
 * Kind 3 and every other kind flip a switch and store its new state. All writes go to the
 * activity's prefs with apply, under keys read from string resources.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;

/**
 * Rows of LiveClockGlitterSettingsActivity: 0 minimum velocity (30..60) and 1 minimum particle
 * size (0..70) open a percent dialog, 2 picks the theme type, 3 toggles the clock, 4 toggles the
 * twelve-hour time (stored as the twelvehour / twentyfourhour text).
 */
public final class LiveSettingsClickListener implements View.OnClickListener {
    /**
     * The dialog's which index maps straight into this array, and the stored preference is the
     * name text itself.
     */
    public static final String[] THEME_TYPES = {"Default", "Light", "Dark"};

    public final LiveClockGlitterSettingsActivity activity;
    public final int kind;

    public LiveSettingsClickListener(LiveClockGlitterSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LiveClockGlitterSettingsActivity a = this.activity;
        switch (this.kind) {
            case 0:
                a.showSliderDialog(a.firstPercentText, "Minimum Velocity", a.getString(R.string.preference_min_velocity),
                        a.getString(R.string.preference_min_velocity_default),
                        Integer.parseInt(a.getString(R.string.preference_min_velocity_default)), "%", 30f, 60f);
                return;
            case 1:
                a.showSliderDialog(a.secondPercentText, "Minimum Particle Size", a.getString(R.string.preference_min_particle_size),
                        a.getString(R.string.preference_min_particle_size_default),
                        Integer.parseInt(a.getString(R.string.preference_min_particle_size_default)), "%", 0f, 70f);
                return;
            case 2:
                new AlertDialog.Builder(a)
                        .setTitle("Theme")
                        .setItems(THEME_TYPES, (dialog, which) -> {
                            a.prefs.edit().putString(a.getString(R.string.preference_theme_type), THEME_TYPES[which]).apply();
                            a.themeNameText.setText(THEME_TYPES[which]);
                        })
                        .show();
                return;
            case 3: {
                // The new state is the negation of the switch's current state, so the switch is
                // the source of truth for the toggle.
                boolean checked = !a.clockSwitch.isChecked();
                a.clockSwitch.setChecked(checked);
                a.prefs.edit().putBoolean(a.getString(R.string.preference_time), checked).apply();
                return;
            }
            default: {
                // Every kind not matched above lands here and toggles glitterSwitch.
                boolean checked = !a.glitterSwitch.isChecked();
                a.glitterSwitch.setChecked(checked);
                // Checked stores the twelvehour string; unchecked stores the default resource
                // value.
                a.prefs.edit().putString(a.getString(R.string.preference_system_time),
                        checked ? a.getString(R.string.twelvehour) : a.getString(R.string.preference_system_time_default)).apply();
            }
        }
    }
}
