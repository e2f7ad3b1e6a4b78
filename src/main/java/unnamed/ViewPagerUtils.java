package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Helpers of the glitter preview's options sheet (tabs over a ViewPager2 in a bottom sheet).
 */
public final class ViewPagerUtils {

    private ViewPagerUtils() {
    }

    /**
     * The selected tab's custom view is shown at full alpha, the others dimmed.
     */
    public static void styleTabs(TabLayout tabLayout) {
        int selected = tabLayout.getSelectedTabPosition();
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null && tab.getCustomView() != null) {
                tab.getCustomView().setAlpha(i == selected ? 1.0f : 0.6f);
            }
        }
    }

    /**
     * Only the list of the page at position keeps nested scrolling, so the bottom sheet finds that
     * one when it lays out again. ViewPager2 holds its pages in a RecyclerView (its child 0).
     */
    public static void updatePage(ViewPager2 viewPager, View bottomSheet, int position) {
        View child = viewPager.getChildAt(0);
        if (!(child instanceof RecyclerView)) {
            return;
        }
        RecyclerView pages = (RecyclerView) child;
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            page.setNestedScrollingEnabled(pages.getChildAdapterPosition(page) == position);
        }
        if (bottomSheet != null) {
            bottomSheet.requestLayout();
        }
    }
}
