package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class InsetsUtil {
    public static WindowInsets dispatchInsets(View view, WindowInsets windowInsets) {
        int i = InsetsCompat.mode;
        return view.dispatchApplyWindowInsets(windowInsets);
    }
}
