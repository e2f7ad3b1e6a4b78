/*
 * Mutable holder for a single string, null until set.
 */
package unnamed;

public final class TextHolder {
	public String text;
}
