/*
 * Passes each window visibility change, together with the held VisibilityTarget, to the InMobi
 * static method pn0.a.
 */
package unnamed;

import android.view.ViewTreeObserver;

public final class WindowVisibilityListener implements ViewTreeObserver.OnWindowVisibilityChangeListener {

    public final VisibilityTarget host;

    public WindowVisibilityListener(VisibilityTarget host) {
        this.host = host;
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        com.inmobi.media.pn0.a(this.host, visibility);
    }
}
