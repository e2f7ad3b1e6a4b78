/*
 * Handles taps on a full-screen menu dialog shown by MainActivity. The index given at construction
 * picks the action, and every branch dismisses the dialog before doing anything else. Index 0
 * opens the live wallpaper changer settings. Index 1 tries to start the live wallpaper changer.
 * Any other index opens the same settings screen with an extra flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

public final class MainMenuClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;
    public final Dialog dialog;

    public MainMenuClickListener(MainActivity mainActivity, Dialog fullScreenDialog, int i) {
        this.index = i;
        this.activity = mainActivity;
        this.dialog = fullScreenDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        MainActivity mainActivity = this.activity;
        Dialog shownDialog = this.dialog;
        switch (i) {
            case 0:
                shownDialog.dismiss();
                mainActivity.startActivity(new Intent(mainActivity.getApplicationContext(), LiveWallpaperChangerSettingsActivity.class));
                return;
            case 1:
                shownDialog.dismiss();
                // The specific-file-name flag is cleared before the call, and the call itself
                // passes a null file name.
                LogUtils.putBoolean(mainActivity.prefs, "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false);
                // A false return leads to the no-support dialog. A true return needs no further
                // action here.
                if (!AppUtils.setLiveWallpaper(mainActivity, mainActivity.prefs, (String) null, mainActivity.liveWallpaperLauncher)) {

                    mainActivity.showNoSupportDialog();
                    return;
                }
                return;
            default:
                shownDialog.dismiss();
                // apply() writes the preference in the background, so the click does not block.
                mainActivity.prefs.edit().putBoolean(PrefKeys.CATS_OPTION_OPENED, true).apply();
                Intent intent = new Intent(mainActivity, LiveWallpaperChangerSettingsActivity.class);
                Bundle bundle = new Bundle();
                // This extra is the only thing that sets this launch apart from index 0, which
                // starts the same activity with no extras.
                bundle.putBoolean("SHOULDOPENCATSOPTION", true);
                intent.putExtras(bundle);
                mainActivity.startActivity(intent);
                return;
        }
    }
}
