/*
 * Base class for a composite that keeps its child sources in a map keyed by id. Each child is
 * stored as an h80 holding the child, a caller and a forwarder. The calls c, e and i are passed on
 * to every child, and o does the same before emptying the map. v adds a child: it rejects
 * duplicate keys, adds the forwarder to both of the child's listener lists on this holder's
 * handler, then hands the child the caller, the source manager and the owner id. Subclasses must
 * provide r and u.
 */
package unnamed;

import android.os.Handler;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class MediaSourceHolder extends hs {
    public Handler handler;
    public final HashMap childrenByKey = new HashMap();
    public rm0 sourceManager;

    @Override
    public final void c() {
        Iterator it = this.childrenByKey.values().iterator();
        while (it.hasNext()) {
            h80 child = (h80) it.next();
            child.a.b(child.b);
        }
    }

    @Override
    public final void e() {
        Iterator it = this.childrenByKey.values().iterator();
        while (it.hasNext()) {
            h80 child = (h80) it.next();
            child.a.d(child.b);
        }
    }

    @Override
    public void i() {
        Iterator it = this.childrenByKey.values().iterator();
        while (it.hasNext()) {
            ((h80) it.next()).a.i();
        }
    }

    @Override
    public void o() {
        HashMap hashMap = this.childrenByKey;
        // Each child gets n with its caller, then q and p with its forwarder. The map is cleared
        // only after the loop, so it is never changed while it is being iterated.
        for (h80 child : (Collection<h80>) hashMap.values()) {
            child.a.n(child.b);
            child.a.q(child.c);
            child.a.p(child.c);
        }
        hashMap.clear();
    }

    public abstract hf2 r(Object obj, hf2 childId);

    /**
     * Returns its input unchanged unless a subclass overrides it, and t below does the same.
     */
    public long s(long mediaPeriodId, Object windowIndex) {
        return mediaPeriodId;
    }

    public int t(int discontinuityReason, Object index) {
        return discontinuityReason;
    }

    public abstract void u(Object windowIndex, hs mediaCallback, ov3 timeline);

    public final void v(Integer clipData, hs mediaPeriodInfo) {
        HashMap hashMap = this.childrenByKey;
        // This check rejects a key that is already present, before anything is created or added.
        uj1.f(!hashMap.containsKey(clipData));
        f80 caller = new f80(this, clipData);
        dy3 forwarder = new dy3(this, clipData);
        hashMap.put(clipData, new h80(mediaPeriodInfo, caller, forwarder));
        Handler handler2 = this.handler;
        // getClass() throws NullPointerException when handler is unset, so handler must be
        // assigned before v is called.
        handler2.getClass();
        mediaPeriodInfo.getClass();
        CopyOnWriteArrayList eventListeners = (CopyOnWriteArrayList) mediaPeriodInfo.c.d;
        pf2 eventEntry = new pf2();
        eventEntry.a = handler2;
        eventEntry.b = forwarder;
        eventListeners.add(eventEntry);
        Handler handler3 = this.handler;
        handler3.getClass();
        CopyOnWriteArrayList secondaryListeners = mediaPeriodInfo.d.c;
        ow0 secondaryEntry = new ow0();
        secondaryEntry.a = handler3;
        secondaryEntry.b = forwarder;
        secondaryListeners.add(secondaryEntry);
        rm0 manager = this.sourceManager;
        nv2 ownerId = this.g;
        // g comes from the hs superclass and is checked by uj1.i before the child receives it.
        uj1.i(ownerId);
        mediaPeriodInfo.j(caller, manager, ownerId);
        // The child also gets b(caller) only when the superclass field b is empty.
        if (b.isEmpty()) {
            mediaPeriodInfo.b(caller);
        }
    }
}
