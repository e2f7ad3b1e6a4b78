package unnamed;

import android.app.Dialog;
import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Page listener of the glitter preview's options sheet. BottomSheetBehavior drags with the first
 * nested scrolling child it finds, so after a page change the sheet is pointed at the new page's
 * list once the page is laid out.
 */
public final class ViewPagerController extends ViewPager2.OnPageChangeCallback {
    public final Dialog dialog;
    public final ViewPager2 viewPager;
    public final View bottomSheet;

    public ViewPagerController(Dialog dialog, ViewPager2 viewPager, View bottomSheet) {
        this.dialog = dialog;
        this.viewPager = viewPager;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onPageSelected(int position) {
        this.viewPager.post(new ErrorRunnable(this.dialog, this.viewPager, this.bottomSheet, this));
    }
}
