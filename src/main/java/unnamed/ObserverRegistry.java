/*
 * Groups observer methods by the event each one answers to, and calls such methods reflectively on
 * a target. The constructor keeps the given method-to-event map and builds its inverse, with one
 * list per event in the map's iteration order. invokeCallbacks walks such a list and passes each
 * method zero, one or two arguments, as its call type says.
 */
package unnamed;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ObserverRegistry {
    public final HashMap eventHandlers;
    public final HashMap handlerEvents;

    public ObserverRegistry(HashMap map) {
        this.handlerEvents = map;
        this.eventHandlers = new HashMap();
        // Methods that share an event go into the same list, which is created the first time that
        // event appears.
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            d12 event = (d12) entry.getValue();
            List<ObserverMethod> methodsForEvent = (List<ObserverMethod>) this.eventHandlers.get(event);
            if (methodsForEvent == null) {
                methodsForEvent = new ArrayList();
                eventHandlers.put(event, methodsForEvent);
            }
            methodsForEvent.add((ObserverMethod) entry.getKey());
        }
    }

    public static void invokeCallbacks(List<ObserverMethod> list, p12 lifecycleOwner, d12 event, ObserverTarget target) {
        if (list != null) {
            // Calls run from the last list entry back to the first.
            for (int i = list.size() - 1; i >= 0; i--) {
                ObserverMethod observerMethod = list.get(i);
                Method method = observerMethod.method;
                try {
                    // A call type other than 0, 1 or 2 invokes nothing.
                    switch (observerMethod.callType) {
                        case 0:
                            method.invoke(target, new Object[0]);
                            break;
                        case 1:
                            method.invoke(target, lifecycleOwner);
                            break;
                        case 2:
                            method.invoke(target, lifecycleOwner, event);
                            break;
                    }
                } catch (IllegalAccessException e) {
                    ErrorUtils.propagate(e);
                    // If propagate returns, this return skips every method still waiting earlier
                    // in the list.
                    return;
                } catch (InvocationTargetException e) {
                    // The RuntimeException carries the observer's own exception, taken out of the
                    // reflection wrapper.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                }
            }
        }
    }
}
