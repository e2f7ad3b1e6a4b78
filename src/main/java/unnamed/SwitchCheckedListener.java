/*
 * Writes a category switch's new state to the activity's preferences as soon as it changes. The
 * kind selects the key, and any other kind ignores the change.
 */
package unnamed;

import android.widget.CompoundButton;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

/**
 * The two switches of LiveWallpaperChangerSettingsActivity's category dialog: kind 0 stores
 * FIRST_OPTION_ENABLED, kind 1 SECOND_OPTION_ENABLED.
 */
public final class SwitchCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final LiveWallpaperChangerSettingsActivity activity;
    public final int kind;

    public SwitchCheckedListener(LiveWallpaperChangerSettingsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (this.kind) {
            case 0:
                // apply() returns at once and writes to disk in the background, so toggling does
                // not block the main thread.
                this.activity.preferences.edit().putBoolean(PrefKeys.FIRST_OPTION_ENABLED, checked).apply();
                return;
            case 1:
                this.activity.preferences.edit().putBoolean(PrefKeys.SECOND_OPTION_ENABLED, checked).apply();
                return;
            default:
        }
    }
}
