/*
 * Forwards drawer open and close events to the owner's back handling and ignores slides and state
 * changes. The owner is cast on each event, so an owner that does not match its kind throws
 * ClassCastException on the first open or close. Any kind other than 0 or 1 leaves every event
 * without effect.
 */
package unnamed;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

/**
 * Drawer listener; kind picks the owner. 0: CatGridViewActivity, whose back callback is enabled
 * only while the drawer is open. 1: MainActivity, whose back callback follows the drawer and the
 * page.
 */
public final class DrawerStateListener implements DrawerLayout.DrawerListener {
    public final Object owner;
    public final int kind;

    public DrawerStateListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        switch (this.kind) {
            case 0:
                ((CatGridViewActivity) this.owner).backPressedCallback.setEnabled(true);
                return;
            case 1:
                ((MainActivity) this.owner).updateBackPressCallback();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        switch (this.kind) {
            case 0:
                ((CatGridViewActivity) this.owner).backPressedCallback.setEnabled(false);
                return;
            case 1:
                ((MainActivity) this.owner).updateBackPressCallback();
                return;

            default:
                return;
        }
    }

    @Override
    public final void onDrawerStateChanged(int newState) {
    }
}
