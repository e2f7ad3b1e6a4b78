/*
 * A GridLayoutManager that turns off predictive item animations and otherwise hands construction
 * straight to the superclass.
 */
package hd.uhd.live.wallpapers.topwallpapers.utils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;

public class GridLayoutManagerWrapper extends GridLayoutManager {
    public GridLayoutManagerWrapper(Context context, int spanCount) {
        super(context, spanCount);
    }

    /**
     * Returning false makes RecyclerView use simple change animations instead of predicting where
     * off-screen items move during adapter updates.
     */
    @Override
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    public GridLayoutManagerWrapper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
