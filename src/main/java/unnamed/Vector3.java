/*
 * A mutable three-component float vector whose coordinates all start at zero.
 */
package unnamed;

public final class Vector3 {
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;
}
