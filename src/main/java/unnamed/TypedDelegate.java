/*
 * A marker subinterface of Delegate that declares no members of its own.
 */
package unnamed;

public interface TypedDelegate extends Delegate {
}
