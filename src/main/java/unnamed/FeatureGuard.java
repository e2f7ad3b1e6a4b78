/*
 * Base class whose defaults report no support and handle no pointers.
 */
package unnamed;

public abstract class FeatureGuard {
    public boolean isSupported() {
        return false;
    }

    public boolean handlesPointers(int[] pointers) {
        return false;
    }
}
