package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss listener of the glitter preview's options sheet: the particle choices made in the sheet
 * are stored when it closes, and the preview's renderer picks them up. A null adapter (no pager
 * in the layout) is ignored.
 */
public final class GalleryDismissListener implements DialogInterface.OnDismissListener {
    public final GlitterSheetAdapter adapter;

    public GalleryDismissListener(GlitterSheetAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        if (this.adapter != null) {
            this.adapter.saveSelection();
        }
    }
}
