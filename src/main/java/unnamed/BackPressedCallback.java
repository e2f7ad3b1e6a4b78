package unnamed;

import androidx.activity.OnBackPressedCallback;
import androidx.core.view.GravityCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;

/**
 * Back handling for a screen with a drawer; kind picks the owner. 0: CatGridViewActivity.
 * It starts disabled and is enabled only while the drawer is open (see DrawerStateListener), so
 * with the drawer closed back goes to the activity as usual.
 */
public final class BackPressedCallback extends OnBackPressedCallback {
    public final Object owner;
    public final int kind;

    public BackPressedCallback(Object owner, int kind) {
        super(false);
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0: {
                CatGridViewActivity activity = (CatGridViewActivity) this.owner;
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                return;
            }
            default:
                return;
        }
    }
}
