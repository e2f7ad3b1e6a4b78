/*
 * Mutable holder for an entry list plus count and total fields that start at zero.
 */
package unnamed;

import java.util.ArrayList;

public final class EntryCollector {
    public final ArrayList entries = new ArrayList();
    public long count = 0;
    public long total = 0;
}
