/*
 * Routes clicks on the main screen to one action, chosen by the code given at construction. Codes
 * 0 and 6 close the navigation drawer, with 6 also requesting an in-app review. Codes 1, 2, 3, 7
 * to 11 and 14 open other activities, 4 and 5 start email and share choosers, and 12 and 13 switch
 * the view pager page and refresh the banner. Any other code starts the live wallpaper changer.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.view.GravityCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

public final class MainActivityClickListener implements View.OnClickListener {
    public final MainActivity activity;
    /**
     * Fixed at construction and selects the branch in onClick; 0 to 14 have their own cases and
     * any other value runs the default case.
     */
    public final int action;

    public MainActivityClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        MainActivity activity = this.activity;
        switch (action) {
            // Only closes the drawer, so a click while the drawer is already closed does nothing.
            case 0:
                if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activity.drawerLayout.closeDrawer(GravityCompat.START);
                    return;
                }
                return;

            case 1:
                activity.startActivity(new Intent(activity, MyFavorites.class));
                return;

            // Codes 2 and 3 open the same grid activity and differ only in the CAT extra; both set
            // LIVEWALLPAPER to true, whereas code 7 sends CAT "disclaimer" without it.
            case 2: {
                Intent intent = new Intent(activity, CatGridViewActivity.class);
                Bundle extras = new Bundle();
                extras.putString("CAT", "exclusive");
                extras.putBoolean("LIVEWALLPAPER", true);
                intent.putExtras(extras);
                activity.startActivity(intent);
                return;
            }

            case 3: {
                Intent intent = new Intent(activity, CatGridViewActivity.class);
                Bundle extras = new Bundle();
                extras.putString("CAT", "toppick");
                extras.putBoolean("LIVEWALLPAPER", true);
                intent.putExtras(extras);
                activity.startActivity(intent);
                return;
            }

            case 4: {
                // The feedback email goes to an address from a string resource, and its subject is
                // the app-name resource plus " - Feedback". setPackage limits it to one mail app
                // package, and the body is blank lines followed by the device info.
                Intent emailIntent = new Intent("android.intent.action.SEND");
                emailIntent.putExtra(
                        "android.intent.extra.EMAIL",
                        new String[]{activity.getString(2131951837)});
                emailIntent.putExtra(
                        "android.intent.extra.SUBJECT",
                        activity.getString(2131951647) + " - Feedback");
                emailIntent.putExtra(
                        "android.intent.extra.TEXT",
                        "\n\n\n\n\n".concat(AppInfoUtils.getDeviceInfo()));
                emailIntent.setType("text/html");
                emailIntent.setPackage("com.google.android.gm");
                activity.startActivity(Intent.createChooser(emailIntent, "Send email..."));
                return;
            }

            case 5: {
                // Shares a text resource as plain text through a system chooser.
                Intent shareIntent = new Intent("android.intent.action.SEND");
                shareIntent.putExtra("android.intent.extra.TEXT", activity.getText(2131951648));
                shareIntent.setType("text/plain");
                activity.startActivity(Intent.createChooser(shareIntent, "Share via"));
                return;
            }

            // Unlike case 0, the review request runs whether or not the drawer was open.
            case 6:
                if (activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activity.drawerLayout.closeDrawer(GravityCompat.START);
                }
                AppUtils.requestInAppReview(activity, true);
                return;

            case 7: {
                Intent intent = new Intent(activity, CatGridViewActivity.class);
                Bundle extras = new Bundle();
                extras.putString("CAT", "disclaimer");
                intent.putExtras(extras);
                activity.startActivity(intent);
                return;
            }

            case 8:
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                return;
            case 9:
                activity.startActivity(new Intent(activity, InAppProActivity.class));
                return;
            case 10:
                activity.startActivity(new Intent(activity, AutoWallpaperChangerActivity.class));
                return;
            case 11:
                activity.startActivity(new Intent(activity, LiveWallpaperChangerSettingsActivity.class));
                return;
            case 12:
                // Codes 12 and 13 select pages 3 and 2 of viewPager and then refresh the banner.
                activity.viewPager.setCurrentItem(3);
                activity.refreshBanner();
                return;

            case 13:
                activity.viewPager.setCurrentItem(2);
                activity.refreshBanner();
                return;
            case 14:
                // Opens the same settings screen as code 11.
                activity.startActivity(new Intent(activity, LiveWallpaperChangerSettingsActivity.class));
                return;
            default:
                // The flag is cleared before the changer is started without a file name; if
                // AppUtils.setLiveWallpaper returns false, the no-support dialog is shown.
                LogUtils.putBoolean(activity.prefs, "STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false);
                if (!AppUtils.setLiveWallpaper(activity, activity.prefs, null, activity.liveWallpaperLauncher)) {

                    activity.showNoSupportDialog();
                    return;
                }
                return;

        }
    }
}
