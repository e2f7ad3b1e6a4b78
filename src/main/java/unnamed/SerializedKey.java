/*
 * Serializable holder of a fixed name and a mutable count that starts at zero.
 */
package unnamed;

import java.io.Serializable;

public final class SerializedKey implements Serializable {
    public final String name;
    public int count = 0;

    public SerializedKey(String str) {
        this.name = str;
    }
}
