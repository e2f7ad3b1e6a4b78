/*
 * Opens the percent dialog for one glitter setting row, or closes it. Each row passes
 * showSliderDialog its current value field, a title, its preference key, and its default read from
 * string resources. It also passes that default parsed as an int, a "%" unit, and the row's min
 * and max.
 */
package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;

/**
 * Rows of LiveClockGlitterSettingsActivity that open a percent dialog: 1 clock text size (25..75),
 * 2 turbulence (20..80), 3 width (10..50), 4 velocity (20..95); the ranges are the ones the rows'
 * percent labels use. Kind 0 is the dialog's close button.
 */
public final class SliderRowClickListener implements View.OnClickListener {
    public final LiveClockGlitterSettingsActivity activity;
    public final int kind;

    public SliderRowClickListener(LiveClockGlitterSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        LiveClockGlitterSettingsActivity a = this.activity;
        switch (this.kind) {
            case 0:
                // The null check makes a close click do nothing when no dialog has been built.
                if (a.valueDialog != null) {
                    a.valueDialog.dismiss();
                }
                return;
            case 1:
                // The default string is passed twice: as text for the preference, and parsed to an
                // int for the dialog. A default resource that is not a whole number makes parseInt
                // throw NumberFormatException here.
                a.showSliderDialog(a.firstSliderValue, "Clock Text Size", a.getString(R.string.preference_clock_text_size),
                        a.getString(R.string.preference_clock_text_size_default),
                        Integer.parseInt(a.getString(R.string.preference_clock_text_size_default)), "%", 25f, 75f);
                return;
            case 2:
                a.showSliderDialog(a.secondSliderValue, "Turbulence", a.getString(R.string.preference_rib_glitter_turbulence),
                        a.getString(R.string.preference_rib_glitter_turbulence_default),
                        Integer.parseInt(a.getString(R.string.preference_rib_glitter_turbulence_default)), "%", 20f, 80f);
                return;
            case 3:
                a.showSliderDialog(a.thirdSliderValue, "Width", a.getString(R.string.preference_rib_glitter_width),
                        a.getString(R.string.preference_rib_glitter_width_default),
                        Integer.parseInt(a.getString(R.string.preference_rib_glitter_width_default)), "%", 10f, 50f);
                return;
            // Any kind other than 0 to 3 lands here, so kind 4 and every unknown kind open the
            // velocity dialog.
            default:
                a.showSliderDialog(a.fourthSliderValue, "Velocity", a.getString(R.string.preference_rib_glitter_velocity),
                        a.getString(R.string.preference_rib_glitter_velocity_default),
                        Integer.parseInt(a.getString(R.string.preference_rib_glitter_velocity_default)), "%", 20f, 95f);
        }
    }
}
