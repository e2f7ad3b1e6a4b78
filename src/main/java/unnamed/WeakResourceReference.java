/*
 * Weak reference to a loaded resource, registered with a queue so the entry can be found after
 * collection.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class WeakResourceReference extends WeakReference<LoadOptions> {

    public final CacheKey2 key;

    public final boolean cacheable;

    public ValueSource resource;

    public WeakResourceReference(CacheKey2 cacheKey, LoadOptions engineResource, ReferenceQueue referenceQueue) {
        super(engineResource, referenceQueue);
        ActivityUtils.checkNotNull(cacheKey, "Argument must not be null");
        this.key = cacheKey;
        // The key and cacheable flag are copied now, so they stay readable after the referent is
        // cleared. The resource field starts as null.
        this.cacheable = engineResource.cacheable;
        this.resource = null;
    }
}
