/*
 * Forwards window insets to the view's dispatchApplyWindowInsets and returns whatever that call
 * returns.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsUtil {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        return view.dispatchApplyWindowInsets(windowInsets);
    }
}
