/*
 * A FutureTask around a PriorityRunnable, with an order suitable for a priority queue. Tasks with
 * different priorities are ordered by the rank ListUtils gives each priority, higher rank first.
 * Tasks with equal priority are ordered by ascending sequence.
 */
package unnamed;

import java.util.concurrent.FutureTask;

public final class PriorityFutureTask extends FutureTask implements Comparable {
	public final PriorityRunnable task;

	public PriorityFutureTask(PriorityRunnable task) {
		super(task, null);
		this.task = task;
	}

	@Override
	public final int compareTo(Object o) {
		// For example, if this task's priority has rank 5 and the other's has rank 2, the result
		// is 2 − 5 = −3, so this task sorts first.
		PriorityFutureTask other = (PriorityFutureTask) o;
		PriorityRunnable disposition = task;
		int taskPriority = disposition.priority;
		int dispositionOther = other.task.priority;
		int query;
		if (taskPriority == dispositionOther) {
			query = disposition.sequence;
			dispositionOther = other.task.sequence;
		} else {
			// a higher rank sorts first
			query = ListUtils.rank(dispositionOther);
			dispositionOther = ListUtils.rank(taskPriority);
		}
		return query - dispositionOther;
	}
}
