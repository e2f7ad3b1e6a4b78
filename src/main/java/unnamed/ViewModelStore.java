/*
 * Holds CloseableOwner values by key in insertion order. clear empties the map before closing each
 * value, and toString prints the class name, hash and current keys.
 */
package unnamed;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ViewModelStore {
    public final LinkedHashMap map = new LinkedHashMap();

    public final void clear() {
        LinkedHashMap linkedHashMap = this.map;
        // The values are iterated from a snapshot taken before the map is emptied, so every entry
        // is removed before any close call runs.
        Map snapshot = MapHelpers.toMap(linkedHashMap);
        linkedHashMap.clear();
        Iterator it = snapshot.values().iterator();
        while (it.hasNext()) {
            ((CloseableOwner) it.next()).close();
        }
    }

    @Override
    public final String toString() {
        String name = ServiceRegistry.classOf(ViewModelStore.class).getSimpleName();
        // The literal name is used when the simple name comes back null.
        if (name == null) {
            name = "ViewModelStore";
        }
        int hashCode = hashCode();
        RepositoryFactory.checkRadix(16);
        // The hash is printed in lowercase hex, so 255 gives "ff" and a negative hash such as -1
        // gives "-1".
        String num = Integer.toString(hashCode, 16);
        Set keys = CollectionHelpers.toSet(this.map.keySet());
        StringBuilder sb = new StringBuilder(name);
        sb.append('@');
        sb.append(num);
        sb.append("(keys=");
        sb.append(keys);
        sb.append(")");
        return sb.toString();
    }
}
