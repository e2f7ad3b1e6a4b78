/*
 * Adapts a MenuItem.OnActionExpandListener. On each collapse or expand event, the raw MenuItem
 * first goes through ActionBarHost.wrapMenuItem, and the inner listener sees the wrapped item. The
 * inner listener's boolean result is returned unchanged.
 */
package unnamed;

import android.view.MenuItem;

public final class ActionExpandListenerWrapper implements MenuItem.OnActionExpandListener {
    public final ActionBarHost host;
    public final MenuItem.OnActionExpandListener listener;

    public ActionExpandListenerWrapper(ActionBarHost actionBarHost, MenuItem.OnActionExpandListener onActionExpandListener) {
        this.host = actionBarHost;
        this.listener = onActionExpandListener;
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionCollapse(MenuItem menuItem) {
        menuItem = this.host.wrapMenuItem(menuItem);
        return this.listener.onMenuItemActionCollapse(menuItem);
    }

    @Override // android.view.MenuItem.OnActionExpandListener
    public final boolean onMenuItemActionExpand(MenuItem menuItem) {
        menuItem = this.host.wrapMenuItem(menuItem);
        return this.listener.onMenuItemActionExpand(menuItem);
    }
}
