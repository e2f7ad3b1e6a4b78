/*
 * Keeps a TabLayout together with a mutable attached flag that starts false.
 */
package unnamed;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutState {
    public final TabLayout tabLayout;
    public boolean attached;

    public TabLayoutState(TabLayout tabLayout) {
        this.tabLayout = tabLayout;
    }
}
