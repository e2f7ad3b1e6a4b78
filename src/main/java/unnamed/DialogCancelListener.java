package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * A close/cancel click shared by several screens. kind picks the branch; owner is the screen and
 * arg what the click works on (the button itself, a dialog, ...).
 * 0: owner is the LiveClockPreviewActivity, arg its close button; the button is disabled so a
 * second tap does nothing, and the screen goes back like the toolbar's home button.
 */
public final class DialogCancelListener implements View.OnClickListener {
    public final Object owner;
    public final Object arg;
    public final int kind;

    public DialogCancelListener(Object owner, Object arg, int kind) {
        this.owner = owner;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0: {
                ((View) this.arg).setEnabled(false);
                ((LiveClockPreviewActivity) this.owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // 1: the same for the LiveGlittersPreviewActivity's dismiss icon
            case 1: {
                ((View) this.arg).setEnabled(false);
                ((LiveGlittersPreviewActivity) this.owner).getOnBackPressedDispatcher().onBackPressed();
                return;
            }
            // 2: the custom interval dialog of LiveWallpaperChangerSettingsActivity (arg); its
            // dismiss listener restores the interval label.
            case 2: {
                ((android.app.Dialog) this.arg).dismiss();
                return;
            }
            // 3: SettingsActivity's manage subscription row (arg is the AppLoader): the Play
            // subscriptions page, for the current subscription when there is one.
            case 3: {
                AppLoader.openSubscriptionManagement((android.app.Activity) this.owner, ((AppLoader) this.arg).subscriptionPurchase);
                return;
            }
            default:
                return;
        }
    }
}
