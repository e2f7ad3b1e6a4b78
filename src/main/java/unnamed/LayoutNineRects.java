package unnamed;

import android.graphics.Rect;

/** Frame of the last text clock drawn with layout type Nine, shared by every call. */
public final class LayoutNineRects {
    public static Rect frame = new Rect(0, 0, 0, 0);
}
