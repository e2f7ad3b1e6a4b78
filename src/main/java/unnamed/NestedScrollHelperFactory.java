/*
 * Picks a scroll helper for a NestedScrollView by SDK level: API 35 and above get one bound to the
 * view, and earlier versions get one built with 25.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class NestedScrollHelperFactory {

    public final ScrollHelper helper;

    public NestedScrollHelperFactory(NestedScrollView nestedScrollView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            this.helper = new ScrollHelperApi35(nestedScrollView);
        } else {
            this.helper = new DownloadProgressListener(25);
        }
    }
}
