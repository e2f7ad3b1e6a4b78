/*
 * Margin layout params with extra per-child values for gravity, span and header, footer, decor and
 * full-span markers. The constructors only forward to the superclass, so the extra fields start at
 * zero or false.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int gravity;
    public boolean isDecor;
    public boolean isFooter;
    public boolean isFullSpan;
    public boolean isHeader;
    public int span;

    public ExtendedLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
