/*
 * Provides one shared instance through the INSTANCE constant.
 */
package unnamed;

public final class SharedInstanceHolder {
    public static final SharedInstanceHolder INSTANCE = new SharedInstanceHolder();
    public SharedInstanceHolder() {
    }
}
