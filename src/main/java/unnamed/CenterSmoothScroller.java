/*
 * Smooth scroller that asks its SnapCalculator how far a target view must move along each axis,
 * then fills the scroll action with that offset and a duration derived from the larger distance.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;

public final class CenterSmoothScroller extends androidx.recyclerview.widget.g {
    public final SnapCalculator snapHelper;

    public CenterSmoothScroller(SnapCalculator snapCalculator, Context context) {
        super(context);
        this.snapHelper = snapCalculator;
    }

    @Override // androidx.recyclerview.widget.g
    public final float d(DisplayMetrics displayMetrics) {
        // Returns 100 divided by densityDpi, so a 400 dpi screen gives 0.25.
        return 100.0f / displayMetrics.densityDpi;
    }

    @Override // androidx.recyclerview.widget.g
    public final int e(int distance) {
        // Caps the base class result at 100, however long the distance.
        return Math.min(100, super.e(distance));
    }

    @Override // androidx.recyclerview.widget.g
    public final void i(View view, androidx.recyclerview.widget.m action) {
        SnapCalculator calculator = this.snapHelper;
        int[] distances = calculator.calculateDistance(calculator.recyclerView.getLayoutManager(), view);
        int dx = distances[0];
        int dy = distances[1];
        // Uses the larger axis distance; a capped e of 100 gives ceil(100 / 0.3356) = 298.
        int duration = (int) Math.ceil(e(Math.max(Math.abs(dx), Math.abs(dy))) / 0.3356d);
        // A zero duration leaves the action untouched.
        if (duration > 0) {
            action.a = dx;
            action.b = dy;
            action.c = duration;
            action.e = this.i;
            action.f = true;
        }
    }
}
