/*
 * Accessibility node provider built on NodeProviderBase that adds no extra data:
 * addExtraDataToAccessibilityNodeInfo leaves both the node info and the bundle untouched for every
 * key.
 */
package unnamed;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;

public final class ExtraDataAccessibilityHelper extends NodeProviderBase {
    public ExtraDataAccessibilityHelper(DelegatingCallbackHolder delegatingCallbackHolder) {
        super(delegatingCallbackHolder);
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int i, AccessibilityNodeInfo accessibilityNodeInfo, String extraDataKey, Bundle bundle) {
    }
}
