/*
 * Plain mutable holder for a value with a timestamp, an extra object, a count and a ready flag.
 */
package unnamed;

public final class CacheEntry {
    public Object value;
    public long timestamp;
    public Object extra;
    public int count;
    public boolean isReady;
}
