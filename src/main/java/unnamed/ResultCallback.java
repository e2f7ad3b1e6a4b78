/*
 * Delivers a DispatchResult in one of two ways chosen by mode.
 */
package unnamed;

import java.util.ArrayList;

public final class ResultCallback implements ValueConsumer {
    public final int mode;
    public final Object target;

    public ResultCallback(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        DispatchResult dispatchResult;
        // Mode 0 passes the result to a ResultListener, replacing null with DispatchResult(-3), so
        // the listener never sees null.
        switch (this.mode) {
            case 0:
                dispatchResult = (DispatchResult) obj;
                if (dispatchResult == null) {
                    dispatchResult = new DispatchResult(-3);
                }
                ((ResultListener) this.target).onResult(dispatchResult);
                return;
            default:
                dispatchResult = (DispatchResult) obj;
                ArrayList arrayList;
                // Any other mode treats target as a key: it takes and removes that key's waiting
                // consumers under the cache lock, then calls them outside the lock. A second call
                // for the same key finds no list and returns.
                synchronized (ResultCache.lock) {
                    CallbackMap callbackMap = ResultCache.pending;
                    arrayList = (ArrayList) callbackMap.get((String) this.target);
                    if (arrayList == null) {
                        return;
                    }
                    callbackMap.remove((String) this.target);
                }
                int i = 0;
                while (i < arrayList.size()) {
                    ((ValueConsumer) arrayList.get(i)).accept(dispatchResult);
                    i++;
                }
                return;
        }
    }
}
