package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * The glitter preview's options sheet is built hidden; once shown it opens fully (collapsed is
 * skipped). A null sheet leaves the dialog's own behaviour.
 */
public final class SheetShowListener implements DialogInterface.OnShowListener {
    public final Dialog dialog;
    public final View bottomSheet;

    public SheetShowListener(Dialog dialog, View bottomSheet) {
        this.dialog = dialog;
        this.bottomSheet = bottomSheet;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        if (this.bottomSheet == null) {
            return;
        }
        BottomSheetBehavior.from(this.bottomSheet).setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
