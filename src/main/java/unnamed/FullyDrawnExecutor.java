/*
 * Executor that delays a runnable until the next draw of the activity's decor view. execute stores
 * the runnable and forces a redraw. onDraw runs the stored runnable. The draw listener is removed
 * after the activity's FullyDrawnReporter reports fully drawn, or after a draw with nothing
 * pending once 10 seconds of uptime have passed since construction. Removal goes through run(),
 * which is posted to the view rather than called inside onDraw. execute may be called from any
 * thread.
 */
package unnamed;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;

import java.util.Objects;
import java.util.concurrent.Executor;

public final class FullyDrawnExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {

    public final ComponentActivity activity;

    public final long deadline;

    public boolean drawListenerAdded;

    public Runnable pendingRunnable;

    public FullyDrawnExecutor(ComponentActivity componentActivity) {

        super();
        this.activity = componentActivity;

        // The deadline is 10,000 ms of uptime after construction. It only applies to draws that
        // find no runnable pending.
        this.deadline = SystemClock.uptimeMillis() + 10000;
    }

    public final void addDrawListener(View decorView) {

        // The flag keeps the listener from being registered twice. onDraw clears it when removal
        // is scheduled.
        if (!this.drawListenerAdded) {
            this.drawListenerAdded = true;

            decorView.getViewTreeObserver().addOnDrawListener(this);
        }
    }

    @Override
    public final void execute(Runnable runnable) {
        // getClass() makes a null runnable fail with NullPointerException before any state
        // changes.
        runnable.getClass();

        // Only one runnable is held. A second execute before the next draw replaces the first,
        // which then never runs.
        this.pendingRunnable = runnable;
        ComponentActivity componentActivity = this.activity;

        View decorView = componentActivity.getWindow().getDecorView();
        decorView.getClass();

        if (this.drawListenerAdded) {
            // invalidate() must be called on the main thread. From other threads, postInvalidate()
            // schedules the redraw instead.
            if (Objects.equals(Looper.myLooper(), Looper.getMainLooper())) {

                decorView.invalidate();
                return;
            } else {

                decorView.postInvalidate();
                return;
            }
        }

        // With no listener registered yet, work is posted to the next animation frame through
        // MessageRunnable with code 8.
        decorView.postOnAnimation(new MessageRunnable(this, 8));
    }

    @Override
    public final void onDraw() {

        Runnable runnable = this.pendingRunnable;
        ComponentActivity componentActivity = this.activity;
        if (runnable != null) {

            runnable.run();

            this.pendingRunnable = null;

            FullyDrawnReporter fullyDrawnReporter = componentActivity.getFullyDrawnReporter();

            boolean z;
            z = fullyDrawnReporter.isFullyDrawnReported();

            if (z) {

                // Clearing the flag makes the next execute take the animation-frame path instead
                // of relying on this listener.
                this.drawListenerAdded = false;

                // Removal is posted because Android rejects removing an OnDrawListener while draw
                // listeners are being dispatched. The posted run() does the removal after the draw
                // pass.
                componentActivity.getWindow().getDecorView().post(this);
            }

        } else if (SystemClock.uptimeMillis() > this.deadline) {

            this.drawListenerAdded = false;
            componentActivity.getWindow().getDecorView().post(this);
        }
    }

    @Override
    public final void run() {
        ComponentActivity componentActivity = this.activity;

        componentActivity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(this);
    }
}
