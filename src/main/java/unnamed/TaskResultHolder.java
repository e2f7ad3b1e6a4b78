package unnamed;

import com.google.android.gms.tasks.Task;

public final class TaskResultHolder extends TaskWrapper {
	public Task task;

	@Override
	public final void reset() {
		task = null;
	}

	/**
	 * Returns an empty string when no task is held, so the result is never null.
	 */
	@Override
	public final String describe() {
		Task task = this.task;
		return task == null ? "" : task.toString();
	}
}
