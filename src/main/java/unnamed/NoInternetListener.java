/*
 * Handles a click on a no-connection dialog. It always dismisses the dialog first, then acts on
 * the owning activity according to kind. The retry path dispatches on the owner's concrete type,
 * so with any other owner, kind 0 only dismisses.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

/**
 * Buttons of the "No Internet Connection!" dialog. 0 retries the screen's load, 1 opens the
 * wireless settings, 2 closes the screen.
 */
public final class NoInternetListener implements DialogInterface.OnClickListener {
    public final Activity owner;
    public final int kind;

    public NoInternetListener(Activity owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        switch (this.kind) {
            case 0:
                if (this.owner instanceof SplashScreenNew) {
                    ((SplashScreenNew) this.owner).checkConnectionAndLoad();
                } else if (this.owner instanceof MainActivity) {
                    ((MainActivity) this.owner).shouldDisplayNoInternetDialog();
                }
                return;
            case 1:
                try {
                    // Any exception is swallowed, such as when no activity handles the settings
                    // intent, so the tap then just closes the dialog.
                    this.owner.startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                } catch (Exception ignored) {
                }
                return;
            // Every kind other than 0 and 1 ends here, not only 2.
            default:
                this.owner.finish();
        }
    }
}
