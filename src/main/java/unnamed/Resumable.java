/*
 * Exposes a data Flow and a suspending resume taking a two-argument operation.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface Resumable {
   Flow getData();

   Object resume(Function2 operation, Continuation continuation);
}
