/*
 * Hands an interface descriptor to the zzcx base and forwards each x call's origin, name, bundle
 * and timestamp unchanged to the wrapped handler.
 */
package unnamed;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzcx;
import com.google.android.gms.measurement.internal.zzjq;

public final class EventHandlerProxy extends zzcx {
    public final zzjq eventHandler;

    public EventHandlerProxy(zzjq handler) {
        super("com.google.android.gms.measurement.api.internal.IEventHandlerProxy");
        this.eventHandler = handler;
    }

    @Override // com.google.android.gms.internal.measurement.zzcx
    public final int h() {
        // Identity hash of the handler, so proxies around the same handler report the same value.
        return System.identityHashCode(this.eventHandler);
    }

    @Override // com.google.android.gms.internal.measurement.zzcx
    public final void x(String origin, String name, Bundle bundle, long timestamp) {
        this.eventHandler.a(origin, name, bundle, timestamp);
    }
}
