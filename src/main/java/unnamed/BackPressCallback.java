package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

/**
 * Back handling. On the main screen back first closes the drawer, then returns the pager to the
 * first page (MainActivity.updateBackPressCallback enables it only then). Made with a flag alone
 * (the splash screen) it swallows back.
 */
public final class BackPressCallback extends OnBackPressedCallback {
    public final MainActivity activity;

    public BackPressCallback(MainActivity activity) {
        super(false);
        this.activity = activity;
    }

    public BackPressCallback(boolean enabled) {
        super(enabled);
        this.activity = null;
    }

    @Override
    public final void handleOnBackPressed() {
        MainActivity activity = this.activity;
        if (activity == null) {
            return;
        }
        if (activity.drawerLayout != null && activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            activity.drawerLayout.closeDrawer(GravityCompat.START);
        } else if (activity.viewPager != null && activity.viewPager.getCurrentItem() != 0) {
            activity.viewPager.setCurrentItem(0);
        }
        activity.updateBackPressCallback();
    }
}
