/*
 * Groups four holder objects and a map with fixed starting values, copies one holder's values onto
 * a ba0 frame, and duplicates itself field by field. The instance initializer runs for every fa0,
 * including the one clone creates, so a copy starts from those defaults and then has selected
 * values overwritten. Method a reads only d. It finishes by calling frame.a() once all of the
 * frame's fields and margins are set.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashMap;

public final class fa0 {
    public final ga0 d;
    public final ha0 c;
    public final ja0 e;
    public final ia0 b;
    public HashMap f;
    public int a;

    {
        var ps = new ia0();
        ps.a = 0;
        ps.b = 0;
        ps.c = 1.0F;
        ps.d = Float.NaN;
        b = ps;
        var t = new ha0();
        t.a = -1;
        t.b = 0;
        t.c = -1;
        t.d = Float.NaN;
        t.e = Float.NaN;
        t.f = Float.NaN;
        t.g = -1;
        t.h = null;
        t.i = -1;
        c = t;
        var l = new ga0();
        l.a = false;
        l.d = -1;
        l.e = -1;
        l.f = -1.0F;
        l.g = true;
        l.h = -1;
        l.i = -1;
        l.j = -1;
        l.k = -1;
        l.l = -1;
        l.m = -1;
        l.n = -1;
        l.o = -1;
        l.p = -1;
        l.q = -1;
        l.r = -1;
        l.s = -1;
        l.t = -1;
        l.u = -1;
        l.v = -1;
        l.w = 0.5F;
        l.x = 0.5F;
        l.y = null;
        l.z = -1;
        l.A = 0;
        l.B = 0.0F;
        l.C = -1;
        l.D = -1;
        l.E = -1;
        l.F = 0;
        l.G = 0;
        l.H = 0;
        l.I = 0;
        l.J = 0;
        l.K = 0;
        l.L = 0;
        l.M = Integer.MIN_VALUE;
        l.N = Integer.MIN_VALUE;
        l.O = Integer.MIN_VALUE;
        l.P = Integer.MIN_VALUE;
        l.Q = Integer.MIN_VALUE;
        l.R = Integer.MIN_VALUE;
        l.S = Integer.MIN_VALUE;
        l.T = -1.0F;
        l.U = -1.0F;
        l.V = 0;
        l.W = 0;
        l.X = 0;
        l.Y = 0;
        l.Z = 0;
        l.a0 = 0;
        l.b0 = 0;
        l.c0 = 0;
        l.d0 = 1.0F;
        l.e0 = 1.0F;
        l.f0 = -1;
        l.g0 = 0;
        l.h0 = -1;
        l.l0 = false;
        l.m0 = false;
        l.n0 = true;
        l.o0 = 0;
        d = l;
        var m = new ja0();
        m.a = 0.0F;
        m.b = 0.0F;
        m.c = 0.0F;
        m.d = 1.0F;
        m.e = 1.0F;
        m.f = Float.NaN;
        m.g = Float.NaN;
        m.h = -1;
        m.i = 0.0F;
        m.j = 0.0F;
        m.k = 0.0F;
        m.l = false;
        m.m = 0.0F;
        e = m;
        f = new HashMap();
    }

    /**
     * Field names on the two sides do not line up one to one, and several pairs are crossed: d.T
     * goes into frame.I and d.U into frame.H, d.R into frame.A and d.Q into frame.B. Keep the
     * mapping exactly as written when editing it.
     */
    public final void a(ba0 frame) {
        ga0 param1 = this.d;
        frame.e = param1.h;
        frame.f = param1.i;
        frame.g = param1.j;
        frame.h = param1.k;
        frame.i = param1.l;
        frame.j = param1.m;
        frame.k = param1.n;
        frame.l = param1.o;
        frame.m = param1.p;
        frame.n = param1.q;
        frame.o = param1.r;
        frame.s = param1.s;
        frame.t = param1.t;
        frame.u = param1.u;
        frame.v = param1.v;
        frame.leftMargin = param1.F;
        frame.rightMargin = param1.G;
        frame.topMargin = param1.H;
        frame.bottomMargin = param1.I;
        frame.A = param1.R;
        frame.B = param1.Q;
        frame.x = param1.N;
        frame.z = param1.P;
        frame.E = param1.w;
        frame.F = param1.x;
        frame.p = param1.z;
        frame.q = param1.A;
        frame.r = param1.B;
        frame.G = param1.y;
        frame.T = param1.C;
        frame.U = param1.D;
        frame.I = param1.T;
        frame.H = param1.U;
        frame.K = param1.W;
        frame.J = param1.V;
        frame.W = param1.l0;
        frame.X = param1.m0;
        frame.L = param1.X;
        frame.M = param1.Y;
        frame.P = param1.Z;
        frame.Q = param1.a0;
        frame.N = param1.b0;
        frame.O = param1.c0;
        frame.R = param1.d0;
        frame.S = param1.e0;
        frame.V = param1.E;
        frame.c = param1.f;
        frame.a = param1.d;
        frame.b = param1.e;
        // d.b and d.c become the frame's width and height.
        var x = param1.b;
        var y = param1.c;
        frame.width = x;
        frame.height = y;
        // A null d.k0 leaves frame.Y as it was instead of overwriting it.
        String str = param1.k0;
        if (str != null) frame.Y = str;
        frame.Z = param1.o0;
        // Start and end margins go through the setters after the plain margins are assigned.
        // frame.a() then runs last, after every value above is in place.
        frame.setMarginStart(param1.K);
        frame.setMarginEnd(this.d.J);
        frame.a();
    }

    /**
     * Builds a fresh fa0, whose initializer has already set its holders to their defaults, and
     * copies values over from this one. The result is returned as Object, so callers cast it back
     * to fa0.
     */
    public Object clone() {
        var constraintSet = new fa0();
        var from = this.d;
        var to = constraintSet.d;
        to.a = from.a;
        to.b = from.b;
        to.c = from.c;
        to.d = from.d;
        to.e = from.e;
        to.f = from.f;
        to.g = from.g;
        to.h = from.h;
        to.i = from.i;
        to.j = from.j;
        to.k = from.k;
        to.l = from.l;
        to.m = from.m;
        to.n = from.n;
        to.o = from.o;
        to.p = from.p;
        to.q = from.q;
        to.r = from.r;
        to.s = from.s;
        to.t = from.t;
        to.u = from.u;
        to.v = from.v;
        to.w = from.w;
        to.x = from.x;
        to.y = from.y;
        to.z = from.z;
        to.A = from.A;
        to.B = from.B;
        to.C = from.C;
        to.D = from.D;
        to.E = from.E;
        to.F = from.F;
        to.G = from.G;
        to.H = from.H;
        to.I = from.I;
        to.J = from.J;
        to.K = from.K;
        to.L = from.L;
        to.M = from.M;
        to.N = from.N;
        to.O = from.O;
        to.P = from.P;
        to.Q = from.Q;
        to.R = from.R;
        to.S = from.S;
        to.T = from.T;
        to.U = from.U;
        to.V = from.V;
        to.W = from.W;
        to.X = from.X;
        to.Y = from.Y;
        to.Z = from.Z;
        to.a0 = from.a0;
        to.b0 = from.b0;
        to.c0 = from.c0;
        to.d0 = from.d0;
        to.e0 = from.e0;
        to.f0 = from.f0;
        to.g0 = from.g0;
        to.h0 = from.h0;
        to.k0 = from.k0;
        // i0 is duplicated with Arrays.copyOf, so the copy does not share the array, but only when
        // j0 is null. Otherwise the copy's i0 is null and only j0 carries over, as a shared
        // reference.
        int[] x = from.i0;
        if (x != null && from.j0 == null) to.i0 = Arrays.copyOf(from.i0, from.i0.length);
        else to.i0 = null;
        to.j0 = from.j0;
        to.l0 = from.l0;
        to.m0 = from.m0;
        to.n0 = from.n0;
        to.o0 = from.o0;
        // For c, the fields a, c, d and e are copied; the copy's other c fields keep the
        // initializer's values.
        var fromT = this.c;
        constraintSet.c.a = fromT.a;
        var toT = constraintSet.c;
        toT.c = fromT.c;
        toT.e = fromT.e;
        toT.d = fromT.d;
        var fromP = this.b;
        constraintSet.b.a = fromP.a;
        constraintSet.b.c = fromP.c;
        constraintSet.b.d = fromP.d;
        constraintSet.b.b = fromP.b;
        var fromM = this.e;
        constraintSet.e.a = fromM.a;
        constraintSet.e.b = fromM.b;
        constraintSet.e.c = fromM.c;
        constraintSet.e.d = fromM.d;
        constraintSet.e.e = fromM.e;
        constraintSet.e.f = fromM.f;
        constraintSet.e.g = fromM.g;
        constraintSet.e.h = fromM.h;
        constraintSet.e.i = fromM.i;
        constraintSet.e.j = fromM.j;
        constraintSet.e.k = fromM.k;
        constraintSet.e.l = fromM.l;
        constraintSet.e.m = fromM.m;
        // The int a is copied last. The map f is not copied, so the copy keeps its own empty map.
        constraintSet.a = this.a;
        return constraintSet;
    }
}
