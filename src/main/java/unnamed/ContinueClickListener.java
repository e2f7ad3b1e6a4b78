package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

/**
 * "Agree & Continue" of the splash consent screen (kind 11): the consent is stored and the main
 * screen opens.
 */
public final class ContinueClickListener implements View.OnClickListener {
    public final SplashScreenNew activity;
    public final int kind;

    public ContinueClickListener(SplashScreenNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.activity.prefs.edit().putBoolean("TERMSNPRIVACYACCEPTED", true).apply();
        this.activity.openMainActivity();
    }
}
