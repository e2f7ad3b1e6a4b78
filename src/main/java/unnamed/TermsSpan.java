package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

/**
 * The "Restore Purchase" link of the pro screen (kind 1): the purchases are queried again; the
 * loader then reports pro, or "No purchases found", on this screen.
 */
public final class TermsSpan extends ClickableSpan {
    public final InAppProActivity activity;
    public final int kind;

    public TermsSpan(InAppProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
            default:
                if (this.activity.appLoader != null) {
                    this.activity.appLoader.queryActivePurchases();
                }
        }
    }
}
