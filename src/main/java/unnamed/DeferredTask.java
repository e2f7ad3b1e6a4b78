/*
 * A Runnable whose behaviour is fixed by the constructor that built it. Kind 0 adds a timed string
 * to a LoggingRequest's event log and finishes that log. Kind 1 hands a zzlu state and the time to
 * a zzmb owner, clears the owner's e field and queues a ServiceUpdateTask on a client taken from
 * the owner. Kind 2 runs a PeriodicAction and then schedules this same task again on the holder's
 * executor, so every run sets up the next one.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzqi;
import com.google.android.gms.measurement.internal.zzic;
import com.google.android.gms.measurement.internal.zzlu;
import com.google.android.gms.measurement.internal.zzmb;
import com.google.android.gms.measurement.internal.zznl;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    /**
     * Meaning depends on kind: the timestamp passed to eventLog.add for kind 0, the value handed
     * to the owner for kind 1, and the delay in minutes before the next run for kind 2.
     */
    public final long time;

    public DeferredTask(zzmb owner, zzlu state, long time) {
        this.kind = 1;
        this.payload = state;
        this.time = time;
        this.target = owner;
    }

    public DeferredTask(LoggingRequest loggingRequest, String str, long time) {
        this.kind = 0;
        this.target = loggingRequest;
        this.payload = str;
        this.time = time;
    }

    public DeferredTask(zzqi unusedClient, PeriodicAction action, SchedulerHolder scheduler, long time) {
        this.kind = 2;
        this.payload = action;
        this.target = scheduler;
        this.time = time;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        long time = this.time;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                LoggingRequest loggingRequest = (LoggingRequest) target;
                EventLog eventLog = loggingRequest.eventLog;
                eventLog.add(time, (String) payload);
                // The log is finished with the request's toString only after the timed entry has
                // been added.
                eventLog.finish(loggingRequest.toString());
                return;
            case 1:
                zzmb owner = (zzmb) target;
                owner.D((zzlu) payload, false, time);
                owner.e = null;
                zznl client = ((zzic) owner.a).n();
                client.u();
                client.v();
                client.I(new ServiceUpdateTask(client, null));
                return;
            default:
                // Run the action, then schedule this task again after the interval in minutes
                ((PeriodicAction) payload).run();
                SchedulerHolder scheduler = (SchedulerHolder) target;
                // The new task wraps this object, so with time = 15 the action runs again 15
                // minutes after each run ends; if the action throws at the line above, no further
                // run is scheduled.
                CallableFutureTask task = new CallableFutureTask(Executors.callable(this, null));
                ScheduledFuture<?> scheduledFuture = scheduler.executor.schedule(task, time, TimeUnit.MINUTES);
                // Pairs the wrapped task with its ScheduledFuture, and a FutureListener is
                // attached to that pair.
                ScheduledTaskFuture future = new ScheduledTaskFuture(task, scheduledFuture);
                future.addListener(new FutureListener(future, 0), DirectExecutor.INSTANCE);
                return;
        }
    }
}
