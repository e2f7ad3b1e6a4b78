package unnamed;

import android.os.Build;
import android.view.WindowManager;

/** Window layout helpers of the full-screen previews. */
public final class WindowLayoutHelper {

    /** Lets the window draw into the display cutout on the short edges (API 28+). */
    public static void applyCutoutMode(WindowManager.LayoutParams attributes) {
        if (Build.VERSION.SDK_INT >= 28) {
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }
}
