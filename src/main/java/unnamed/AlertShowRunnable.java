package unnamed;

import androidx.appcompat.app.AlertDialog;

/**
 * Shows a dialog from the UI thread; kind picks what target is.
 */
public final class AlertShowRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public AlertShowRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4:
                // A "No Support!" dialog (video and main screens) or a "No Internet Connection!"
                // dialog (splash and main screens)

                ((AlertDialog.Builder) this.target).show();
                return;
            default:
                return;
        }
    }
}
