/*
 * Completion callback for an asynchronous load held by a StateHolder whose owner is a
 * PendingState. A failure is reported to the owner. A success stores the result and builds a
 * PlaybackTask from it. It then moves every queued entry out of the owner's pending list under its
 * write lock and posts them to the owner's handler in one DispatchRunnable.
 */
package unnamed;

import android.os.Build;

import java.util.ArrayList;
import java.util.concurrent.locks.ReadWriteLock;

public final class LoadCallback extends ViewStateKt {
	public final StateHolder holder;

	public LoadCallback(StateHolder stateHolder) {
		this.holder = stateHolder;
	}

	@Override
	public final void onFailure(Throwable throwable) {
		((PendingState) this.holder.owner).reportError(throwable);
	}

	@Override
	public final void onSuccess(MetricsHolder metricsHolder) {
		StateHolder stateHolder = this.holder;
		stateHolder.result = metricsHolder;
		PendingState pendingState = (PendingState) stateHolder.owner;
		// From API 34 the task gets ExecutorFactory.create(); on older releases it gets
		// Utf8Processor.createDefault().
		stateHolder.task = new PlaybackTask((MetricsHolder) stateHolder.result, pendingState.config, pendingState.options, Build.VERSION.SDK_INT >= 34 ? ExecutorFactory.create() : Utf8Processor.createDefault());
		PendingState pendingState2 = (PendingState) stateHolder.owner;
		ArrayList arrayList = new ArrayList();
		((ReadWriteLock) pendingState2.lock).writeLock().lock();
		try {
			pendingState2.state = 1;
			// Entries are copied and cleared while locked, and dispatched after unlock, so the
			// handler post happens outside the lock.
			arrayList.addAll(pendingState2.pending);
			pendingState2.pending.clear();
		} finally {
			((ReadWriteLock) pendingState2.lock).writeLock().unlock();
		}
		pendingState2.handler.post(new DispatchRunnable(arrayList, pendingState2.state, null));
	}
}
