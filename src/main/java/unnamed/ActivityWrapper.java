package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

/**
 * Dismiss listener of the video screen's result dialog. Only a success (isError false) may lead to
 * the review prompt, which DispatchRunnable2 kind 19 asks for once the dialog is gone.
 */
public final class ActivityWrapper implements DialogInterface.OnDismissListener {
    public final Activity activity;
    public final boolean isError;

    public ActivityWrapper(Activity activity, boolean isError) {
        this.activity = activity;
        this.isError = isError;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if (!isError) {
            new Handler(Looper.getMainLooper()).post(new DispatchRunnable2(this, 19));
        }
    }
}
