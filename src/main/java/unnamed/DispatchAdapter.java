/*
 * Holds a target object and an integer kind. resolve ignores its snapshot and returns the target.
 * invoke casts the component to EventPayload when kind is 2 and to EventData otherwise, so a
 * component of the wrong type throws ClassCastException.
 */
package unnamed;

public final class DispatchAdapter implements Callback, EventInvoker2, EventInvoker {
    public final int kind;
    public final Object target;

    public DispatchAdapter(Object object, int kind1) {
        this.kind = kind1;
        this.target = object;
    }

    public DispatchAdapter(Object object1, Object object2, long offset, int kind1) {
        this.kind = kind1;
        this.target = object2;
    }

    @Override
    public Object resolve(Context2 snapshot) {
        return this.target;
    }

    @Override
    public void invoke(Object component) {
        switch (this.kind) {
            case 2:
                EventPayload value = (EventPayload) component;
                break;
            default:
                EventData value2 = (EventData) component;
                break;
        }

    }
}
