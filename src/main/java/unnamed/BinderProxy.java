/*
 * Wraps a given IBinder so it can be handed out as an IObjectWrapper; asBinder returns that same
 * binder unchanged.
 */
package unnamed;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class BinderProxy implements IObjectWrapper, IInterface {
    public final IBinder binder;

    public BinderProxy(IBinder iBinder) {
        this.binder = iBinder;
    }

    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this.binder;
    }
}
