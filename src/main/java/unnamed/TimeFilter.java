/*
 * Abstract Filter whose subclasses decide whether a given long value is accepted.
 */
package unnamed;

public abstract class TimeFilter implements Filter {
    public abstract boolean accepts(long value);
}
