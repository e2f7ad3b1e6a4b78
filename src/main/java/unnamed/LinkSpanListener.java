/*
 * Clickable span that opens a policy page through AppUtils.openUrl. The page depends on which
 * constructor built the span and, for the splash screen, on its kind.
 */
package unnamed;

import android.net.Uri;
import android.text.style.ClickableSpan;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

/**
 * Links of the splash consent texts: 1 "Terms of Service", 0 and 2 "Privacy Policy".
 */
public final class LinkSpanListener extends ClickableSpan {
    public final SplashScreenNew activity;
    public final int kind;
    // Set only for the settings ad-personalisation dialog (kind 3, its Privacy Policy link); activity is then null.
    public final SettingsActivity settingsActivity;

    public LinkSpanListener(SplashScreenNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
        this.settingsActivity = null;
    }

    public LinkSpanListener(SettingsActivity settingsActivity, int kind) {
        this.activity = null;
        this.kind = kind;
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        // A span built for the settings screen opens the privacy policy whatever its kind.
        if (this.settingsActivity != null) {
            AppUtils.openUrl(this.settingsActivity, Uri.parse("https://www.appsite.example/privacypolicy.html"));
            return;
        }
        switch (this.kind) {
            case 1:
                AppUtils.openUrl(this.activity, Uri.parse("https://www.appsite.example/terms_of_use.html"));
                return;
            // Kinds 0, 2 and any other value besides 1 open the privacy policy.
            default:
                AppUtils.openUrl(this.activity, Uri.parse("https://www.appsite.example/privacypolicy.html"));
        }
    }
}
