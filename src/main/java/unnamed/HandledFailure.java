/*
 * Pairs a cause with a handled flag kept as a volatile int, and finds that field's raw offset once
 * through Unsafe when the class loads. sneakyThrow lets checked reflection failures leave the
 * initializer without being declared or wrapped.
 */
package unnamed;

import java.lang.reflect.Field;

public class HandledFailure {
    public final Throwable cause;
    /**
     * Holds 1 for handled and 0 for not; it is an int because the offset below is taken from it.
     */
    private volatile int _handled$volatile;

    /**
     * Byte offset of _handled$volatile inside an instance, for access to the field by offset.
     */
    public static final long HANDLED_OFFSET;

    public HandledFailure(Throwable cause, boolean handled) {
        this.cause = cause;
        this._handled$volatile = handled ? 1 : 0;
    }

    static {
        try {
            // The field is found by name, so renaming it breaks class initialization.
            // sun.misc.Unsafe is reached by reflection (its singleton field theUnsafe).
            Field theUnsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            Object unsafe = theUnsafe.get(null);
            HANDLED_OFFSET = (Long) unsafe.getClass().getMethod("objectFieldOffset", Field.class).invoke(unsafe, HandledFailure.class.getDeclaredField("_handled$volatile"));
        } catch (Throwable e) {
            // A failure here stops class initialization, so the class can't be used at all.
            throw sneakyThrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }

    @Override
    public final String toString() {
        // Uses the runtime class, so a subclass prints its own name, as in Name[cause].
        return getClass().getSimpleName() + '[' + cause + ']';
    }
}
