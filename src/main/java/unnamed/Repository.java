/*
 * Suspend-style data access: each method taking a continuation returns its result or a suspension
 * marker, per Kotlin's compiled coroutine convention, and getAdapter exposes a Flow.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.Flow;

public interface Repository {
    Object loadWith(ContinuationImpl continuationImpl);

    Object saveWith(Continuation saveRequest);

    Object resolve(Function1 completionHandler, ContinuationImpl continuationImpl);

    Object apply(Function2 foldOperation, ContinuationImpl continuationImpl);

    Flow getAdapter();
}
