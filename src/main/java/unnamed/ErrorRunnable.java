package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Posted on the options sheet's pager (at build time and after each page change): lets the
 * bottom sheet scroll with the list of the page now shown.
 */
public final class ErrorRunnable implements Runnable {
    public final Dialog dialog;
    public final ViewPager2 viewPager;
    public final View bottomSheet;
    public final Object source;

    public ErrorRunnable(Dialog dialog, ViewPager2 viewPager, View bottomSheet, Object source) {
        this.dialog = dialog;
        this.viewPager = viewPager;
        this.bottomSheet = bottomSheet;
        this.source = source;
    }

    @Override
    public final void run() {
        ViewPagerUtils.updatePage(this.viewPager, this.bottomSheet, this.viewPager.getCurrentItem());
    }
}
