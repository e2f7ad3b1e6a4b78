/*
 * Marks an IndexMapper over a list as supporting fast indexed access.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessListWrapper extends IndexMapper implements RandomAccess
{
    public RandomAccessListWrapper( List delegate ) { super( delegate ); }
}
