package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * A button of a dialog. Kinds 2 (cancel) and 3 (apply) of the brush size dialog and kind 4 (no) of
 * the custom glitter confirm dialog close it; the apply result is read by its dismiss listener.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final int kind;

    public DialogClickListener(Dialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 2:
            case 3:
            case 4:
            default:
                this.dialog.dismiss();
        }
    }
}
