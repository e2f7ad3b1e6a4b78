package unnamed;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public final class TypeCache {

    /**
     * This shared fallback route maps Object to Object through a single step. That step has an
     * empty list and no final argument.
     */
    public static final DecodeRoute DEFAULT_INFO = new DecodeRoute(
            Object.class,
            Object.class,
            Object.class,
            Collections.singletonList(
                    new DecodeStep(
                            Object.class,
                            Object.class,
                            Object.class,
                            Collections.EMPTY_LIST,
                            new IndexedHandler(15),
                            null)),
            null);

    public final CacheMap cache = new CacheMap(0);
    /**
     * The reference can be read and replaced atomically across threads.
     */
    public final AtomicReference cachedValue = new AtomicReference();
}
