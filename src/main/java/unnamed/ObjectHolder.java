/*
 * A mutable, serializable box for one value; toString shows the value, or "null" when the box is
 * empty.
 */
package unnamed;

import java.io.Serializable;

public final class ObjectHolder implements Serializable {
  public Object value;

  @Override public final String toString() {
    return String.valueOf(value);
  }
}
