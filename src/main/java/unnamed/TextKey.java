/*
 * Holds one string, used here as the key object passed to a database action.
 */
package unnamed;

public final class TextKey {

  public final String value;

  public TextKey(String value) {
    this.value = value;
  }
}
