package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that brings its target position to the top of the list. kind only records the
 * caller; every kind snaps to the start.
 */
public final class PositionScroller extends LinearSmoothScroller {
    public final int kind;

    public PositionScroller(Context context, int kind) {
        super(context);
        this.kind = kind;
    }

    @Override
    public final int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }
}
