/*
 * Adapter that implements four callback interfaces over one stored target, forwarding each call to
 * a static method with the target cast to the type that method needs. Only a(B, H) reads kind: 1
 * routes to kc.l, and any other value routes to u6.c. The other methods ignore kind, so the target
 * must match whichever interface is invoked.
 */
package unnamed;

import android.os.Handler;

import com.google.android.gms.tasks.OnSuccessListener;
import com.ironsource.A;
import com.ironsource.B;
import com.ironsource.D;
import com.ironsource.H;
import com.ironsource.Jc;

public final class SwitchCallback implements com.ironsource.fg, D, Jc, OnSuccessListener {
    public final int kind;
    public final Object target;

    @Override
    public A a(B b, H h) {
        switch (kind) {
            case 1:
                return com.ironsource.kc.l((com.ironsource.kc) target, b, h);

            default:
                return com.ironsource.u6.c((com.ironsource.u6) target, b, h);

        }
    }

    @Override
    public void a(Function0 function0) {
        com.ironsource.gg.f((Handler) target, function0);
    }

    @Override
    public void a(boolean z) {
        com.ironsource.o9.b((com.ironsource.o9) target, z);
    }

    @Override
    public void onSuccess(Object obj) {
        com.inmobi.media.r5.a((TaskSuccessReceiver) target, obj);
    }

    public SwitchCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
