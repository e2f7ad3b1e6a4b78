package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Shows a dialog from the UI thread, unless its activity is already going away. Kind 2: the
 * custom glitter confirm dialog.
 */
public final class DialogShowRunnable implements Runnable {
    public final Dialog dialog;
    public final int kind;

    public DialogShowRunnable(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        Context context = this.dialog.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity && (((Activity) context).isFinishing() || ((Activity) context).isDestroyed())) {
            return;
        }
        this.dialog.show();
    }
}
