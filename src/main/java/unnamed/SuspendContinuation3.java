/*
 * Continuation object for SuspendingProvider.await. invokeSuspend stores the resumed result, sets
 * the sign bit of resumeLabel, and calls await again with this same object as its continuation.
 */
package unnamed;

/**
 * Continuation for the suspending {@link SuspendingProvider#await} call.
 */
public final class SuspendContinuation3 extends ContinuationImpl {
  
  public SuspendingProvider owner;
  public Object result;
  public int resumeLabel;
  public final SuspendingProvider dispatcher;
  
  public SuspendContinuation3(SuspendingProvider provider, ContinuationImpl completion) {
    super(completion);
    this.dispatcher = provider;
  }
  
  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    this.resumeLabel |= Integer.MIN_VALUE;
    return dispatcher.await(this);
  }
}
