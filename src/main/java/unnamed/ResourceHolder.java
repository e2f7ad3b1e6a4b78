/*
 * Wraps a single Resource in a final field set at construction.
 */
package unnamed;

public final class ResourceHolder {
    public final Resource delegate;

    public ResourceHolder(Resource resource) {
        this.delegate = resource;
    }
}
