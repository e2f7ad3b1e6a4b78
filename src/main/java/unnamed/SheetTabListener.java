/*
 * Keeps the options sheet's tab titles styled to the current selection: selecting or unselecting a
 * tab hands the whole TabLayout to ViewPagerUtils.styleTabs, and reselecting does nothing.
 */
package unnamed;

import android.app.Dialog;

import com.google.android.material.tabs.TabLayout;

/**
 * Tab listener of the glitter preview's options sheet: the tab titles follow the selection.
 */
public final class SheetTabListener implements TabLayout.OnTabSelectedListener {
    public final Dialog dialog;
    public final TabLayout tabLayout;

    public SheetTabListener(Dialog dialog, TabLayout tabLayout) {
        this.dialog = dialog;
        this.tabLayout = tabLayout;
    }

    @Override
    public final void onTabSelected(TabLayout.Tab tab) {
        ViewPagerUtils.styleTabs(this.tabLayout);
    }

    @Override
    public final void onTabUnselected(TabLayout.Tab tab) {
        ViewPagerUtils.styleTabs(this.tabLayout);
    }

    /**
     * Reselecting leaves the selection as it is, so there is nothing to restyle.
     */
    @Override
    public final void onTabReselected(TabLayout.Tab tab) {
    }
}
