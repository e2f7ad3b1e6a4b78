package unnamed;

import android.app.Dialog;
import android.window.OnBackInvokedCallback;

/**
 * Back callback of a dialog (API 34+): back is handed to the dialog's own back handling, which
 * cancels it when it is cancelable.
 */
public final class ReviewObserver implements OnBackInvokedCallback {
    public final Dialog dialog;

    public ReviewObserver(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onBackInvoked() {
        if (this.dialog.isShowing()) {
            this.dialog.onBackPressed();
        }
    }
}
