/*
 * Click listener that stores an action value that does not change the outcome: each branch casts
 * the holder's fragment to LiveWallpaperListFragment and calls reloadGallery. That fragment must
 * be of that type, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

public final class ClickHandler2 implements View.OnClickListener {
    public final int action;
    public final FragmentHolder holder;

    public ClickHandler2(FragmentHolder fragmentHolder, int i) {
        this.action = i;
        this.holder = fragmentHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                ((LiveWallpaperListFragment) this.holder.fragment).reloadGallery();
                return;
            case 1:
                ((LiveWallpaperListFragment) this.holder.fragment).reloadGallery();
                return;
            default:
                ((LiveWallpaperListFragment) this.holder.fragment).reloadGallery();
                return;
        }
    }
}
