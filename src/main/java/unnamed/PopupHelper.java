/*
 * Builds, caches and shows a menu popup for a menu anchored to a view. getPopup creates the popup
 * on first use: a CascadingMenuPopup when the display's smaller real dimension reaches a dimension
 * resource, otherwise a MenuPopupCompat. Each kind gets the same dismiss handler, anchor,
 * callback, force-show-icon flag and gravity. show places and displays the popup, and onDismissed
 * drops the cached popup so the next show builds a new one with the settings current at that time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

public class PopupHelper {
    public final Context context;
    /**
     * Passed to setForceShowIcon when the popup is built, so later changes apply only to the next
     * popup built.
     */
    public boolean focusable;
    // Gravity.START
    public int gravity = 8388611;
    /**
     * Passed to the popup's setCallback when the popup is built.
     */
    public MenuCallback touchInterceptor;
    /**
     * Registered as the dismiss listener on every popup built here.
     */
    public final PopupDismissHandler dismissHandler = new PopupDismissHandler(this);
    public final ActionPresenter menuBuilder;
    public View anchorView;
    public final boolean overlapAnchor;
    public final int popupStyle;

    public PopupHelper(Context context, ActionPresenter menu, View anchorView, boolean overlapAnchor, int defStyleAttr, int defStyleRes) {
        this.context = context;
        this.menuBuilder = menu;
        this.anchorView = anchorView;
        this.overlapAnchor = overlapAnchor;
        this.popupStyle = defStyleAttr;
    }

    /**
     * Null until getPopup runs, and null again after onDismissed.
     */
    public MenuPopup popup;

    public PopupWindow.OnDismissListener dismissListener;

    public final MenuPopup getPopup() {
        if (this.popup == null) {
            Context context = this.context;
            // getRealSize measures the full display, and taking the smaller side makes the choice
            // the same in portrait and landscape.
            Display defaultDisplay = ((WindowManager) context.getSystemService("window")).getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getRealSize(point);
            int iMin = Math.min(point.x, point.y);
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(2131165206);
            Context context2 = this.context;
            // The cascading popup is chosen when the smaller side is at least this dimension from
            // the app resources.
            if (iMin >= dimensionPixelSize) {
                View view = this.anchorView;
                int i = this.popupStyle;
                boolean z = this.overlapAnchor;
                CascadingMenuPopup cascadingMenuPopup = new CascadingMenuPopup(context2, view, i, z);
                cascadingMenuPopup.addMenu(this.menuBuilder);
                cascadingMenuPopup.setOnDismissListener(this.dismissHandler);
                cascadingMenuPopup.setAnchorView(this.anchorView);
                cascadingMenuPopup.setCallback(this.touchInterceptor);
                cascadingMenuPopup.setForceShowIcon(this.focusable);
                cascadingMenuPopup.setGravity(this.gravity);
                this.popup = cascadingMenuPopup;
            } else {
                View view2 = this.anchorView;
                int i2 = this.popupStyle;
                boolean z2 = this.overlapAnchor;
                ActionPresenter actionPresenter = this.menuBuilder;
                // The compat popup gets the menu both in its constructor and through addMenu.
                MenuPopupCompat standardMenuPopup = new MenuPopupCompat(context2, actionPresenter, view2, i2, z2);
                standardMenuPopup.addMenu(this.menuBuilder);
                standardMenuPopup.setOnDismissListener(this.dismissHandler);
                standardMenuPopup.setAnchorView(this.anchorView);
                standardMenuPopup.setCallback(this.touchInterceptor);
                standardMenuPopup.setForceShowIcon(this.focusable);
                standardMenuPopup.setGravity(this.gravity);
                this.popup = standardMenuPopup;
            }
        }
        return this.popup;
    }

    /**
     * Returns false when no popup has been built yet.
     */
    public final boolean isShowing() {
        MenuPopup menuPopup = this.popup;
        return menuPopup != null && menuPopup.isShowing();
    }

    /**
     * Drops the cached popup before notifying dismissListener, so a getPopup call made from that
     * listener builds a new popup.
     */
    public void onDismissed() {
        this.popup = null;
        PopupWindow.OnDismissListener onDismissListener = this.dismissListener;
        if (onDismissListener != null) {
            onDismissListener.onDismiss();
        }
    }

    /**
     * The third argument decides whether x and y are applied as offsets and epicenter; the fourth
     * is passed to setShowTitle.
     */
    public final void show(int x, int y, boolean xOffset, boolean yOffset) {
        MenuPopup menuPopup = getPopup();
        menuPopup.setShowTitle(yOffset);
        if (xOffset) {
            View view = this.anchorView;
            // Masking with 7 keeps the horizontal gravity, and 5 is Gravity.RIGHT once START and
            // END are resolved for the anchor's layout direction. So the default START in a
            // right-to-left layout shifts x left by the anchor width, e.g. x 50 with width 200
            // becomes -150.
            if ((Gravity.getAbsoluteGravity(this.gravity, view.getLayoutDirection()) & 7) == 5) {
                x -= this.anchorView.getWidth();
            }
            menuPopup.setHorizontalOffset(x);
            menuPopup.setVerticalOffset(y);
            float f = this.context.getResources().getDisplayMetrics().density;
            // Half of 48 dp in pixels: at density 2.0, i is 48, giving a 96-pixel square epicenter
            // centred on (x, y).
            int i = (int) ((48.0f * f) / 2.0f);
            menuPopup.epicenter = new Rect(x - i, y - i, x + i, y + i);
        }
        menuPopup.show();
    }
}
