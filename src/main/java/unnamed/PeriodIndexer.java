/*
 * Maps an object to an integer index.
 */
package unnamed;

public interface PeriodIndexer {
    int getIndex(Object obj);
}
