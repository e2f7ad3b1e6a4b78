package unnamed;

import android.os.IBinder;
import android.os.IInterface;

/**
 * Lets a raw binder be handed out as an IInterface, returned unchanged.
 */
public final class BinderProxy implements RemoteInterface, IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
