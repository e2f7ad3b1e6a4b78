package unnamed;

import android.view.View;

/**
 * Snackbar "Retry!" action of a gallery tab; kind is the error shown (0 network, 1 server,
 * 2 other, 3 connection, 4 unexpected). Every kind reloads the tab in random order.
 */
public final class RetryClickListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public RetryClickListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner instanceof GalleryLoadCallback) {
            GalleryFragment fragment = ((GalleryLoadCallback) this.owner).owner;
            if (fragment.isAdded()) {
                fragment.sortOrder = "random";
                fragment.resetAndReload();
            }
        } else if (this.owner instanceof GalleryLoadCallback3) {
            ((GalleryLoadCallback3) this.owner).onRefresh();
        }
    }
}
