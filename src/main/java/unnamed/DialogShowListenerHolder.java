package unnamed;

import android.content.DialogInterface;

/**
 * A dialog button listener; kind picks what the button does.
 */
public final class DialogShowListenerHolder implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogShowListenerHolder(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 3:
                // "Close" of the video screen's "No Support!" dialog
                dialog.dismiss();
                return;
            default:
                return;
        }
    }
}
