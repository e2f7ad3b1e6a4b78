package unnamed;

import android.widget.CompoundButton;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

/**
 * The ad personalisation switch of the consent screen (kind 1): the choice is stored at once
 * (UNITYADSPERSONALISE, read when the ads start).
 */
public final class PersonaliseToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final SplashScreenNew activity;
    public final int kind;
    // Set only for the settings ad-personalisation dialog's switch (kind 0); activity is then null.
    public final SettingsActivity settingsActivity;

    public PersonaliseToggleListener(SplashScreenNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.settingsActivity = null;
    }

    public PersonaliseToggleListener(SettingsActivity settingsActivity, int kind) {
        this.activity = null;
        this.kind = kind;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (this.settingsActivity != null) {
            this.settingsActivity.prefs.edit().putBoolean("UNITYADSPERSONALISE", isChecked).apply();
            return;
        }
        this.activity.prefs.edit().putBoolean("UNITYADSPERSONALISE", isChecked).apply();
    }
}
