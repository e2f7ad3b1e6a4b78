/*
 * Snapshots both maps of a TaskSource into new HashMaps, so later puts or removes on the source
 * are not seen here.
 */
package unnamed;

import java.util.HashMap;

public final class RegistryPair {
    public final HashMap primaryMap;
    public final HashMap secondaryMap;

    public RegistryPair(TaskSource pair) {
        this.primaryMap = new HashMap(pair.primaryMap);
        this.secondaryMap = new HashMap(pair.secondaryMap);
    }
}
