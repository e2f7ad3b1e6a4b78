/*
 * Key-value access to saved state kept in a SavedStateStore. get prefers a non-null value from the
 * store's flow sources and falls back to its regular values. set checks the value's type against
 * SavedStateTypes.allowedTypes, hands it to any DeferredResult held in liveValues for that key,
 * then stores it in the registry.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

public final class SavedStateHandle {
    public final SavedStateStore registry;
    public final LinkedHashMap liveValues;

    public SavedStateHandle() {
        this.liveValues = new LinkedHashMap();
        this.registry = new SavedStateStore(EmptyStateMap.INSTANCE);
    }

    public SavedStateHandle(StateMap initialStates) {
        this.liveValues = new LinkedHashMap();
        this.registry = new SavedStateStore(initialStates);
    }

    public final Object get(String key) {
        SavedStateStore store = this.registry;
        LinkedHashMap regularValues = (LinkedHashMap) store.regularValues;
        LinkedHashMap flowValues = (LinkedHashMap) store.flowValues;
        try {
            // A flow source wins only when its value is non-null; a null there falls through to
            // the regular map.
            ValueSource source = (ValueSource) flowValues.get(key);
            if (source != null) {
                Object value = ((ValueHolder) source).getValue();
                if (value != null) {
                    return value;
                }
            }
            return regularValues.get(key);
        } catch (ClassCastException e) {
            // A stored entry had an unexpected type: drop it everywhere.
            regularValues.remove(key);
            ((LinkedHashMap) store.providers).remove(key);
            flowValues.remove(key);
            return null;
        }
    }

    public final void set(Object value, String key) {
        ArrayList allowedTypes = SavedStateTypes.allowedTypes;
        // Null skips the type check, so null is always stored.
        if (value != null) {
            Iterator it = allowedTypes.iterator();
            while (true) {
                if (!it.hasNext()) {
                    // A value of no allowed type is only logged: neither the live result nor the
                    // registry changes.
                    LogUtil.log("Can't put value with type ", value.getClass(), " into saved state");
                    return;
                }
                if (((Class) it.next()).isInstance(value)) {
                    break;
                }
            }
        }
        Object liveValue = this.liveValues.get(key);
        DeferredResult deferredResult = liveValue instanceof DeferredResult ? (DeferredResult) liveValue : null;
        if (deferredResult != null) {
            // The live result gets the new value before the registry stores it.
            deferredResult.setResult(value);
        }
        this.registry.put(value, key);
    }
}
