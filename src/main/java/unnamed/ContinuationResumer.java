package unnamed;

public final class ContinuationResumer implements CompletionHandler {
	public final Continuation continuation;

	public ContinuationResumer(Continuation continuation) {
		this.continuation = continuation;
	}

	/**
	 * Ignores its argument and always resumes with Unit.
	 */
	@Override
	public final Object invoke(Object obj) {
		this.continuation.resumeWith(Unit.INSTANCE);
		return Unit.INSTANCE;
	}
}
