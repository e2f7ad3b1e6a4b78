package unnamed;

import android.os.Handler;

/**
 * Pairs a Handler with its listener. The pending flag starts false.
 */
public final class HandlerHolder {
    public final Handler handler;
    public final HandlerListener listener;
    public boolean pending;

    public HandlerHolder(Handler handler, HandlerListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
