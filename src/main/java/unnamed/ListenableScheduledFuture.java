/*
 * Keeps a Guava AbstractFuture and a ScheduledFuture in step. Every Future answer and listener
 * comes from the AbstractFuture. Cancellation reaches the ScheduledFuture only after the
 * AbstractFuture accepted it, so both end up cancelled or neither is touched.
 */
package unnamed;

import java.util.concurrent.Delayed;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import com.google.common.util.concurrent.AbstractFuture;
import com.google.common.util.concurrent.ForwardingListenableFuture;
import com.google.common.util.concurrent.ListenableFuture;

/**
 * Implementation of a {@link ForwardingListenableFuture} and a {@link ScheduledFuture}. It delegates all
 * calls to the {@link AbstractFuture} for Future, and bases the return values of {@link
 * #getDelay(TimeUnit)} and {@link #compareTo(Object)} on the wrapped {@link ScheduledFuture}'s
 * results.
 */
public final class ListenableScheduledFuture extends ForwardingListenableFuture implements ScheduledFuture, ListenableFuture, Future {

  public final ScheduledFuture scheduledDelegate;
	
	/**
	 * Source of all results, listeners and cancel state; delegate() returns it so
	 * ForwardingListenableFuture forwards to it.
	 */
	public final AbstractFuture delegate;
	
	public ListenableScheduledFuture(AbstractFuture listenableFuture, ScheduledFuture scheduledFuture) {
		super();
		this.delegate = listenableFuture;
		this.scheduledDelegate = scheduledFuture;
	}
	
	public final boolean cancelDelegate(boolean mayInterruptIfRunning) {
    return delegate.cancel(mayInterruptIfRunning);
  }
  
  @Override
  public final ListenableFuture delegate() {
    return delegate;
  }
	
	@Override
	public void addListener(Runnable runnable, Executor executor) {
		
		delegate.addListener(runnable, executor);
	}
	
	@Override
	public boolean cancel(boolean mayInterruptIfRunning) {
		 // An AbstractFuture that is already done or cancelled makes cancel return false and
		 // leaves the scheduled task alone. Otherwise the scheduled task is cancelled with the
		 // same interrupt flag, and only the first result is returned.
		 boolean cancelled = cancelDelegate(mayInterruptIfRunning);
    if (cancelled) {
      scheduledDelegate.cancel(mayInterruptIfRunning);
    }
    return cancelled;
	}
	
	@Override
	public int compareTo(Object other) {
		// Ordering comes from the scheduled future; an argument that is not a Delayed throws
		// ClassCastException.
		return scheduledDelegate.compareTo((Delayed) other);
	}
	
	@Override
	public Object get()
			throws InterruptedException,
				ExecutionException {
		return delegate.get();
	}
	
	@Override
	public Object get(long timeout,
			TimeUnit unit)
			throws InterruptedException,
				ExecutionException,
				TimeoutException {
		return delegate.get(timeout, unit);
	}
	
	@Override
	public long getDelay(TimeUnit unit) {
		return scheduledDelegate.getDelay(unit);
	}
	
	@Override
	public boolean isCancelled() {
		return delegate.isCancelled();
	}
	
	@Override
	public boolean isDone() {
		return delegate.isDone();
	}
}
