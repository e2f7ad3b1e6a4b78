package unnamed;

import android.content.DialogInterface;

/**
 * Dismiss listener of the image viewer's loading dialog: closing it only closes the dialog; a
 * running download goes on and still runs its action when done.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
