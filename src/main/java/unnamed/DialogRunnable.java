package unnamed;

import android.app.Dialog;

/** Shows a dialog from the UI thread. Kind 1: the brush size dialog. */
public final class DialogRunnable implements Runnable {
    public final Object dialog;
    public final int kind;

    public DialogRunnable(Object dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
            default:
                new DialogShowRunnable((Dialog) this.dialog, this.kind).run();
        }
    }
}
