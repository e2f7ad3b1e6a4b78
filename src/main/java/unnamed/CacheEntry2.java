/*
 * Holds a cache entry's key, bytes, last-modified time and size in final fields; the array is
 * stored as passed, and size is not derived from it.
 */
package unnamed;

public final class CacheEntry2 {
    public final byte[] data;
    public final long lastModified;
    public final String key;
    public final long size;

    public CacheEntry2(String str, byte[] bArr, long j, long j2) {
        this.key = str;
        this.data = bArr;
        this.lastModified = j;
        this.size = j2;
    }
}
