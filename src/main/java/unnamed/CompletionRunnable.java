/*
 * Completes a TaskWrapper with a resolved FutureResult, but only while this runnable is still the
 * task's activeRunnable and the atomic swap from this runnable to the value succeeds. Only then
 * does finish run.
 */
package unnamed;

public final class CompletionRunnable implements Runnable {
	public final TaskWrapper task;
	public final FutureResult result;

	public CompletionRunnable(TaskWrapper taskWrapper, FutureResult futureResult) {
		this.task = taskWrapper;
		this.result = futureResult;
	}

	@Override
	public final void run() {
		if (this.task.activeRunnable == this) {
			Object resolved = TaskWrapper.resolve(this.result);
			if (TaskUpdater.INSTANCE.compareAndSet(this.task, this, resolved)) {
				TaskWrapper.finish(this.task, false);
			}
		}
	}
}
