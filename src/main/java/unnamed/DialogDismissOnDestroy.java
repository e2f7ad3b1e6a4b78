/*
 * Dismisses a dialog when the observed lifecycle owner is destroyed, holding the dialog only
 * through a WeakReference so the observer does not keep it reachable.
 */
package unnamed;

import android.app.Dialog;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;

public final class DialogDismissOnDestroy implements DefaultLifecycleObserver {

    public final WeakReference<Dialog> dialogRef;

    public DialogDismissOnDestroy(WeakReference<Dialog> dialogRef) {
        this.dialogRef = dialogRef;
    }

    @Override
    public final void onDestroy(LifecycleOwner lifecycleOwner) {
        AppUtils.dismissSafely(this.dialogRef.get());
    }
}
