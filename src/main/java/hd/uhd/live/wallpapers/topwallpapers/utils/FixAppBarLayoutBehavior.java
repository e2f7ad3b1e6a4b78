/*
 * AppBarLayout behavior that runs the normal nested-scroll handling and then ends a non-touch
 * nested scroll on the scrolling child at an edge. It does so when the value from x() has reached
 * 0 while scrolling up, or minus the total scroll range while scrolling down. All three overrides
 * pass their dy, target and type to stopNestedScrollAtEdge.
 */
package hd.uhd.live.wallpapers.topwallpapers.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import unnamed.NestedScrollingChild2;
import unnamed.ViewCompat;

public class FixAppBarLayoutBehavior extends AppBarLayout.Behavior {
    public FixAppBarLayoutBehavior() {
    }

    public FixAppBarLayoutBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override
    public final void E(CoordinatorLayout coordinatorLayout, AppBarLayout appBarLayout, View view, int i, int i2, int[] iArr, int i3) {
        super.E(coordinatorLayout, appBarLayout, view, i, i2, iArr, i3);
        stopNestedScrollAtEdge(i2, appBarLayout, view, i3);
    }

    // Stops a non-touch (fling) nested scroll once the app bar has reached its top or bottom edge.
    public final void stopNestedScrollAtEdge(int dy, AppBarLayout appBarLayout, View target, int type) {
        // Type 1 is the non-touch nested scroll type, so touch-driven scrolls are never stopped
        // here.
        if (type == 1) {
            int tCurrentOffset = x();
            // With a total scroll range of 200, a downward dy at x() = -200 or an upward dy at x()
            // = 0 stops the scroll. A dy of 0 never does.
            if ((dy < 0 && tCurrentOffset == 0) || (dy > 0 && tCurrentOffset == -appBarLayout.getTotalScrollRange())) {
                WeakHashMap viewMap = ViewCompat.a;
                // Only targets implementing NestedScrollingChild2 can be told to stop a scroll of
                // a given type; any other view keeps scrolling.
                if (target instanceof NestedScrollingChild2) {
                    ((NestedScrollingChild2) target).stopNestedScroll(1);
                }
            }
        }
    }

    @Override
    public final void o(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed, int type) {
        AppBarLayout appBarLayout = (AppBarLayout) child;
        // Forwards to super.E with the same arguments the E override takes, then applies the same
        // edge check.
        super.E(coordinatorLayout, appBarLayout, target, dx, dy, consumed, type);
        stopNestedScrollAtEdge(dy, appBarLayout, target, type);
    }

    @Override
    public final void p(View child, View target, int dy, int type) {
        stopNestedScrollAtEdge(dy, (AppBarLayout) child, target, type);
    }
}
