/*
 * Guava future that keeps a Task reference only while pending, showing it in pendingToString.
 */
package unnamed;

import com.google.android.gms.tasks.Task;
import com.google.common.util.concurrent.AbstractFuture;

public final class TaskResultHolder extends AbstractFuture {
	public Task task;

	@Override
	public final void afterDone() {
		task = null;
	}

	@Override
	public final String pendingToString() {
		Task task = this.task;
		// Empty when no task is set.
		return task == null ? "" : task.toString();
	}
}
