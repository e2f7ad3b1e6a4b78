/*
 * Stores the spinner's wallpaper-change mode in preferences under CONDITIONMODETOCHANGEWALL.
 * Position 0 stores INTERVAL and position 1 stores TIMEOFTHEDAY, each after refreshing the
 * interval text. Any other position stores nothing. The interval warning is refreshed after every
 * selection.
 */
package unnamed;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

public final class SpinnerModeListener implements AdapterView.OnItemSelectedListener {
    public final LiveWallpaperChangerSettingsActivity activity;
    public final SharedPreferences.Editor editor;

    public SpinnerModeListener(LiveWallpaperChangerSettingsActivity activity1, SharedPreferences.Editor editor1) {
        activity = activity1;
        editor = editor1;
    }

    @Override
    public final void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                activity.updateIntervalText();
                editor.putString("CONDITIONMODETOCHANGEWALL", "INTERVAL");
                // apply() updates the in-memory preferences at once and writes them to disk in the
                // background.
                editor.apply();
                break;
            case 1:
                activity.updateIntervalText();
                editor.putString("CONDITIONMODETOCHANGEWALL", "TIMEOFTHEDAY");
                editor.apply();
                break;
        }
        // Runs for every position, including ones that stored no mode.
        activity.updateIntervalWarning();
    }

    /**
     * No selection leaves the stored mode unchanged.
     */
    @Override
    public final void onNothingSelected(AdapterView<?> parent) {
        // Do nothing.
    }
}
