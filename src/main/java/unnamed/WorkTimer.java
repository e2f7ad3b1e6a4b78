/*
 * Keeps at most one timer and callback per string key in its maps. schedule, under lock, cancels
 * any earlier entry for the key, records a new TimeoutTask and callback, and queues the task to
 * run after 600000 ms (10 minutes) on a single background thread. cancel removes both map entries
 * for the key.
 */
package unnamed;

import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class WorkTimer {
    public final HashMap callbacks;
    public final Object lock;
    public final ScheduledExecutorService scheduler;
    public final HashMap timers;

    static {
        Logger.setTag("WorkTimer");
    }

    public WorkTimer() {
        WorkTimerThreadFactory workTimerThreadFactory = new WorkTimerThreadFactory();
        // The thread counter starts at 0 before the factory creates the scheduler's thread.
        workTimerThreadFactory.threadCount = 0;
        this.timers = new HashMap();
        this.callbacks = new HashMap();
        this.lock = new Object();
        this.scheduler = Executors.newSingleThreadScheduledExecutor(workTimerThreadFactory);
    }

    public final void schedule(String str, WorkCallback workCallback) {
        synchronized (this.lock) {
            Logger.get().debug();
            // Calling cancel inside the lock is allowed because Java monitors are reentrant.
            cancel(str);
            TimeoutTask timeoutTask = new TimeoutTask(this, str);
            this.timers.put(str, timeoutTask);
            this.callbacks.put(str, workCallback);
            this.scheduler.schedule(timeoutTask, 600000L, TimeUnit.MILLISECONDS);
        }
    }

    public final void cancel(String str) {
        synchronized (this.lock) {
            TimeoutTask timeoutTask = (TimeoutTask) this.timers.remove(str);
            // The callback is removed only when a timer existed for the key.
            if (timeoutTask != null) {
                Logger.get().debug();
                this.callbacks.remove(str);
            }
        }
    }
}
