package unnamed;

import android.graphics.Rect;

/** Frame of the last text clock drawn with layout type Eight, shared by every call. */
public final class LayoutEightRects {
    public static Rect frame = new Rect(0, 0, 0, 0);
}
