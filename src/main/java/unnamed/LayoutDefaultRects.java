package unnamed;

import android.graphics.Rect;

/**
 * Frame of the last text clock drawn with the default layout, and the blinking colon state shared
 * by every such clock.
 */
public final class LayoutDefaultRects {
    public static Rect frame = new Rect(0, 0, 0, 0);
    public static boolean colonVisible = true;
}
