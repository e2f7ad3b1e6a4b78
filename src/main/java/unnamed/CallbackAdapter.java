/*
 * Forwards the single callback method a(Sb) to one of two receivers chosen by kind: kind 0 passes
 * target and the argument to Zb.f, and any other kind passes them to e.c.
 */
package unnamed;

import com.ironsource.Sb;
import com.ironsource.Zb;

public final class CallbackAdapter implements com.ironsource.sdk.controller.l.b {

    public final int kind;
    public final Object target;

    public CallbackAdapter(Object self, int kind) {
        this.kind = kind;
        this.target = self;
    }

    @Override
    public final void a(Sb arg) {
        switch (kind) {
            case 0:
                Zb.f((Zb) target, arg);
                return;
            default:
                com.ironsource.sdk.controller.e.c((com.ironsource.sdk.controller.e) target, arg);
                return;
        }
    }
}
