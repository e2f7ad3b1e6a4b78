/*
 * Answers axis-neutral start, end, size and mode questions for one axis of a RecyclerView layout
 * manager. Every method switches on orientation: 0 works on view left and right edges and the
 * layout manager members n, l, D, E, A and O, while other values use top and bottom with o, m, F,
 * C, z and P. The InOther methods read the opposite axis. Transformed bounds are written into the
 * base class's shared rectCache, so each such call overwrites the rect left by the previous one.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public final class OrientationHelperImpl extends LayoutOrientationHelper {
    // 0 measures along the horizontal axis, any other value along the vertical axis.
    public final int orientation;

    public OrientationHelperImpl(androidx.recyclerview.widget.j layoutManager, int orientation) {
        super(layoutManager);
        this.orientation = orientation;
    }

    @Override
    public final int getDecoratedEnd(View view) {
        // The end is pushed outward past both the decoration inset and the margin. For example,
        // right 300, inset 4 and margin 8 give 312 on the horizontal axis.
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return view.getRight() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.right + recyclerLayoutParams.rightMargin;
            }
            default: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return view.getBottom() + ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.bottom + recyclerLayoutParams.bottomMargin;
            }
        }
    }

    @Override
    public final int getDecoratedMeasurement(View view) {
        // Size is A(view) or z(view) plus both margins on that axis. The decoration insets are not
        // added here as a separate term.
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.j.A(view) + recyclerLayoutParams.leftMargin + recyclerLayoutParams.rightMargin;
            }
            default: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.j.z(view) + recyclerLayoutParams.topMargin + recyclerLayoutParams.bottomMargin;
            }
        }
    }

    @Override
    public final int getDecoratedMeasurementInOther(View view) {
        // Uses the same sums as getDecoratedMeasurement with the axes swapped, so orientation 0
        // adds the top and bottom margins to z(view).
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.j.z(view) + recyclerLayoutParams.topMargin + recyclerLayoutParams.bottomMargin;
            }
            default: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return androidx.recyclerview.widget.j.A(view) + recyclerLayoutParams.leftMargin + recyclerLayoutParams.rightMargin;
            }
        }
    }

    @Override
    public final int getDecoratedStart(View view) {
        // Mirrors getDecoratedEnd by subtracting instead. For example, left 100, inset 4 and
        // margin 8 give 88.
        switch (this.orientation) {
            case 0: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return (view.getLeft() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.left) - recyclerLayoutParams.leftMargin;
            }
            default: {
                RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
                return (view.getTop() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.top) - recyclerLayoutParams.topMargin;
            }
        }
    }

    @Override
    public final int getEnd() {
        // Returns n or o directly, with no padding subtracted.
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.j) this.layoutManager).n;
            default:
                return ((androidx.recyclerview.widget.j) this.layoutManager).o;
        }
    }

    @Override
    public final int getEndAfterPadding() {
        // Always equals getEnd minus getEndPadding for the same orientation.
        switch (this.orientation) {
            case 0: {
                androidx.recyclerview.widget.j layoutManager = (androidx.recyclerview.widget.j) this.layoutManager;
                return layoutManager.n - layoutManager.E();
            }
            default: {
                androidx.recyclerview.widget.j layoutManager = (androidx.recyclerview.widget.j) this.layoutManager;
                return layoutManager.o - layoutManager.C();
            }
        }
    }

    @Override
    public final int getEndPadding() {
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.j) this.layoutManager).E();
            default:
                return ((androidx.recyclerview.widget.j) this.layoutManager).C();
        }
    }

    @Override
    public final int getMode() {
        // getMode and getModeInOther read l and m in opposite orders, so each one returns what the
        // other returns for the other orientation.
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.j) this.layoutManager).l;
            default:
                return ((androidx.recyclerview.widget.j) this.layoutManager).m;
        }
    }

    @Override
    public final int getModeInOther() {
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.j) this.layoutManager).m;
            default:
                return ((androidx.recyclerview.widget.j) this.layoutManager).l;
        }
    }

    @Override
    public final int getStartAfterPadding() {
        // The padded start is D() for orientation 0 and F() otherwise.
        switch (this.orientation) {
            case 0:
                return ((androidx.recyclerview.widget.j) this.layoutManager).D();
            default:
                return ((androidx.recyclerview.widget.j) this.layoutManager).F();
        }
    }

    @Override
    public final int getTotalSpace() {
        // Equals getEndAfterPadding minus getStartAfterPadding. For example, with n 1080, D() 32
        // and E() 48, orientation 0 gives 1080 - 32 - 48 = 1000.
        switch (this.orientation) {
            case 0: {
                androidx.recyclerview.widget.j layoutManager = (androidx.recyclerview.widget.j) this.layoutManager;
                return (layoutManager.n - layoutManager.D()) - layoutManager.E();
            }
            default: {
                androidx.recyclerview.widget.j layoutManager = (androidx.recyclerview.widget.j) this.layoutManager;
                return (layoutManager.o - layoutManager.F()) - layoutManager.C();
            }
        }
    }

    @Override
    public final int getTransformedEndWithDecoration(View view) {
        // J overwrites the shared rectCache on every call, so only the returned edge is valid; the
        // rect itself will be replaced by the next transformed query.
        switch (this.orientation) {
            case 0: {
                Rect rect = (Rect) this.rectCache;
                ((androidx.recyclerview.widget.j) this.layoutManager).J(view, rect);
                return rect.right;
            }
            default: {
                Rect rect = (Rect) this.rectCache;
                ((androidx.recyclerview.widget.j) this.layoutManager).J(view, rect);
                return rect.bottom;
            }
        }
    }

    @Override
    public final int getTransformedStartWithDecoration(View view) {
        // Fills rectCache the same way as the end variant, but returns the left or top edge.
        switch (this.orientation) {
            case 0: {
                Rect rect = (Rect) this.rectCache;
                ((androidx.recyclerview.widget.j) this.layoutManager).J(view, rect);
                return rect.left;
            }
            default: {
                Rect rect = (Rect) this.rectCache;
                ((androidx.recyclerview.widget.j) this.layoutManager).J(view, rect);
                return rect.top;
            }
        }
    }

    @Override
    public final void offsetChildren(int amount) {
        // The amount is passed unchanged: to O for orientation 0, and to P otherwise.
        switch (this.orientation) {
            case 0:
                ((androidx.recyclerview.widget.j) this.layoutManager).O(amount);
                return;
            default:
                ((androidx.recyclerview.widget.j) this.layoutManager).P(amount);
                return;
        }
    }
}
