/*
 * Static pass-throughs to View for dispatching window insets and for reading or setting the
 * accessibility state description. View added getStateDescription and setStateDescription in API
 * 30, so callers must check the SDK level first.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class ViewStateHelper {

    public static WindowInsets dispatchWindowInsets(View v, WindowInsets insets) {
        WindowInsets dispatch = v.dispatchApplyWindowInsets(insets);
        return dispatch;
    }

    public static CharSequence getStateDescription(View view) {
        CharSequence description = view.getStateDescription();
        return description;
    }

    public static void setStateDescription(View view, CharSequence stateDescription) {
        view.setStateDescription(stateDescription);
    }
}
