package unnamed;

import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Posted on a decor view once it is laid out; kind picks what the insets controller does.
 * 0 (adjust clock) and 2 (clock preview): hide the system bars; a swipe shows them for a while.
 */
public final class ViewRunnable implements Runnable {
    public final WindowInsetsControllerCompat controller;
    public final int kind;

    public ViewRunnable(WindowInsetsControllerCompat controller, int kind) {
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
            case 2:
            // 3 (glitter preview): the same
            case 3:
            // 4 (video preview): the same
            case 4:
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                controller.hide(WindowInsetsCompat.Type.systemBars());
                return;
            default:
                return;
        }
    }
}
