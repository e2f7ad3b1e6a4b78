/*
 * Handles one broadcast. While holding RegisteredApp.LOCK, it calls initializeComponents on every
 * registered app, then unregisters itself through the context it was built with.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicReference;

public final class ShutdownReceiver extends BroadcastReceiver {
    public final Context context;
    public static final AtomicReference receiverRef = new AtomicReference<>();

    public ShutdownReceiver(Context context) {
        this.context = context;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        synchronized(RegisteredApp.LOCK) {
            for(RegisteredApp app : (Iterable<RegisteredApp>) (MapValues) RegisteredApp.INSTANCES.values()) {
                app.initializeComponents();
            }
        }
        // Unregistering uses the constructor's context, so the receiver must have been registered
        // on that same context; otherwise Android rejects the call.
        this.context.unregisterReceiver(this);
    }
}
