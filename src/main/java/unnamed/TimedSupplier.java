/*
 * Supplier whose behavior depends on kind. Kind 0 returns the value of the source's ConfigHolder
 * cast to zzqm. Other kinds schedule a ScheduledTask wrapping NoopTask.INSTANCE on the source's
 * executor to run after 10,000 ms, and return it paired with its ScheduledFuture as a
 * ListenableScheduledFuture.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlk;
import com.google.android.gms.internal.measurement.zzqm;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class TimedSupplier implements ObjectSupplier {
	public final int kind;
	public final ObjectSupplier source;

	public TimedSupplier(ObjectSupplier objectSupplier, int i) {
		this.kind = i;
		this.source = objectSupplier;
	}

	@Override
	public final Object get() {
		switch (kind) {
			case 0:
				Object obj = zzlk.j;
				return (zzqm) ((ConfigHolder) source.get()).getValue();
			default:
				ExecutorHolder executorHolder = (ExecutorHolder) source.get();
				// getClass() serves as a null check on the holder.
				executorHolder.getClass();
				ScheduledTask scheduledTask = new ScheduledTask(NoopTask.INSTANCE);
				ScheduledFuture scheduledFuture = executorHolder.executor.schedule(scheduledTask, 10000L, TimeUnit.MILLISECONDS);
				return new ListenableScheduledFuture(scheduledTask, scheduledFuture);
		}
	}
}
