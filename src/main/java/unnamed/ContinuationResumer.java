/*
 * Function adapter that ignores its argument, resumes the held Kotlin continuation with Unit, and
 * returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ContinuationResumer implements Function1 {
	public final Continuation continuation;

	public ContinuationResumer(Continuation continuation) {
		this.continuation = continuation;
	}

	@Override
	public final Object invoke(Object obj) {
		this.continuation.resumeWith(Unit.INSTANCE);
		return Unit.INSTANCE;
	}
}
