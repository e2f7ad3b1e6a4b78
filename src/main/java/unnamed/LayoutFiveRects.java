package unnamed;

import android.graphics.Rect;

/** Frame of the last text clock drawn with layout type Five, shared by every call. */
public final class LayoutFiveRects {
    public static Rect frame = new Rect(0, 0, 0, 0);
}
