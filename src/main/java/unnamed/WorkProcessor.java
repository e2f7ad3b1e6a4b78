/*
 * Starts work items by string id and tracks them until they finish. startWork builds and wires a
 * WorkRunner, records it in enqueuedWork, registers a completion task on the callback executor and
 * hands the runner to the background executor. onWorkFinished drops the id from enqueuedWork and
 * notifies every listener. startForeground moves a runner into foregroundWork and starts the
 * foreground service under a wake lock, and stopForegroundWork stops the service and releases the
 * lock once foregroundWork is empty; the maps, listener list and wake lock are accessed under
 * lock.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.PowerManager;

import androidx.work.ListenableWorker;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.foreground.SystemForegroundService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Future;

public final class WorkProcessor implements WorkExecutionListener {
    public final Context context;
    public final WorkSettings workLauncher;
    public final TopicQueue workConfig;
    public final WorkDatabase workDatabase;
    /**
     * Maps id to WorkRunner for running work; an id in this map or in foregroundWork counts as
     * already enqueued, so startWork refuses it.
     */
    public final HashMap enqueuedWork;
    public final HashMap foregroundWork;
    public final List schedulers;
    public final HashSet pendingIds;
    public final ArrayList listeners;
    /**
     * Stays null until the first startForeground creates and acquires it; stopForegroundWork
     * releases it and sets it back to null.
     */
    public PowerManager.WakeLock wakeLock;
    public final Object lock;
    public static final int defaultFlags = 0;

    static {
        WorkLog.tagFor("Processor");
    }

    public WorkProcessor(Context context, WorkSettings workSettings, TopicQueue topicQueue, WorkDatabase workDatabase, List list) {
        this.context = context;
        this.workLauncher = workSettings;
        this.workConfig = topicQueue;
        this.workDatabase = workDatabase;
        this.enqueuedWork = new HashMap();
        this.foregroundWork = new HashMap();
        this.schedulers = list;
        this.pendingIds = new HashSet();
        this.listeners = new ArrayList();
        this.wakeLock = null;
        this.lock = new Object();
    }

    /**
     * Marks the runner interrupted, cancels its worker future with interruption, and stops the
     * worker if that future had not already finished. Returns true for a non-null runner and false
     * for null, and removes nothing from either map.
     */
    public static boolean interruptWork(String str, WorkRunner runner) {
        if (runner != null) {
            runner.interrupted = true;
            runner.checkInterrupted();
            Future future = runner.workerFuture;
            boolean z = false;
            if (future != null) {
                // isDone is read before cancel(true), since a cancelled future reports done and
                // would then always skip worker.stop().
                z = future.isDone();
                runner.workerFuture.cancel(true);
            }
            ListenableWorker listenableWorker = runner.worker;
            if (listenableWorker == null || z) {
                Objects.toString(runner.workSpec);
                WorkLog log = WorkLog.get();
                log.debug();
            } else {
                listenableWorker.stop();
            }
            WorkLog.get().debug();
            return true;
        }
        WorkLog.get().debug();
        return false;
    }

    public final void addExecutionListener(WorkExecutionListener executionListener) {
        synchronized (this.lock) {
            this.listeners.add(executionListener);
        }
    }

    @Override
    public final void onWorkFinished(String str, boolean z) {
        // Listeners run synchronously while lock is held, so a slow listener delays every other
        // call on this processor.
        synchronized (this.lock) {
            this.enqueuedWork.remove(str);
            WorkLog.get().debug();
            ArrayList listeners = this.listeners;
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                ((WorkExecutionListener) listeners.get(i)).onWorkFinished(str, z);
            }
        }
    }

    public final boolean isEnqueued(String str) {
        boolean z;
        synchronized (this.lock) {
            // startWork calls this while already holding lock; Java monitors are reentrant, so
            // this does not block.
            z = this.enqueuedWork.containsKey(str) || this.foregroundWork.containsKey(str);
        }
        return z;
    }

    public final void removeExecutionListener(WorkExecutionListener executionListener) {
        synchronized (this.lock) {
            this.listeners.remove(executionListener);
        }
    }

    public final void startForeground(String str, ForegroundNotice notice) {
        synchronized (this.lock) {
            WorkLog.get().info();
            // An unknown or already-foreground id yields null and the call does nothing; otherwise
            // the runner moves from enqueuedWork to foregroundWork.
            WorkRunner runner = (WorkRunner) this.enqueuedWork.remove(str);
            if (runner != null) {
                if (this.wakeLock == null) {
                    this.wakeLock = WakeLockHelper.create(this.context, "ProcessorForegroundLck");
                    this.wakeLock.acquire();
                }
                this.foregroundWork.put(str, runner);
                Intent intent = ForegroundCommands.startForegroundIntent(this.context, str, notice);
                Context context = this.context;
                // From API 26, a service started while the app is in the background must go
                // through startForegroundService.
                if (Build.VERSION.SDK_INT >= 26) {
                    ServiceLauncher.startForegroundService(context, intent);
                } else {
                    context.startService(intent);
                }
            }
        }
    }

    /**
     * Returns false with no side effects when the id is already tracked; otherwise returns true
     * once the runner is queued.
     */
    public final boolean startWork(String str, TopicQueue extras) {
        WorkRunner runner;
        synchronized (this.lock) {
            if (isEnqueued(str)) {
                WorkLog.get().debug();
                return false;
            }
            Context context = this.context;
            WorkSettings settings = this.workLauncher;
            TopicQueue queue = this.workConfig;
            WorkDatabase workDatabase = this.workDatabase;
            TopicQueue defaultExtras = new TopicQueue();
            Context applicationContext = context.getApplicationContext();
            List list = this.schedulers;
            // A null extras argument is replaced by a fresh TopicQueue, so the runner never gets
            // null runtimeExtras.
            if (extras == null) {
                extras = defaultExtras;
            }
            runner = new WorkRunner();
            runner.result = new FailureResult();
            ResultFuture future = new ResultFuture();
            runner.future = future;
            runner.workerFuture = null;
            runner.appContext = applicationContext;
            runner.workConfig = queue;
            runner.listener = this;
            runner.workSpecId = str;
            runner.schedulers = list;
            runner.runtimeExtras = extras;
            runner.worker = null;
            runner.settings = settings;
            runner.workDatabase = workDatabase;
            runner.workSpecDao = workDatabase.workSpecDao();
            runner.dependencyDao = workDatabase.dependencyDao();
            runner.workTagDao = workDatabase.workTagDao();
            // The task holds this processor, the id and the runner's future, and it runs on the
            // callback executor when that future completes.
            IndexedTask task = new IndexedTask(6);
            task.owner = this;
            task.key = str;
            task.value = future;
            future.addListener(task, (ListenerExecutor) this.workConfig.callbackExecutor);
            // Because the id is recorded before the runner is executed, the runner cannot finish
            // before it is tracked.
            this.enqueuedWork.put(str, runner);
        }
        ((WorkQueueExecutor) this.workConfig.backgroundExecutor).execute(runner);
        WorkLog.get().debug();
        return true;
    }

    /**
     * Does nothing while any work is still in foregroundWork.
     */
    public final void stopForegroundWork() {
        synchronized (this.lock) {
            if (this.foregroundWork.isEmpty()) {
                Context context = this.context;
                Intent intent = new Intent(context, SystemForegroundService.class);
                intent.setAction("ACTION_STOP_FOREGROUND");
                // Any throwable from startService is logged and swallowed, so the wake lock below
                // is still released.
                try {
                    this.context.startService(intent);
                } catch (Throwable th) {
                    Throwable[] thArr = {th};
                    WorkLog.get().error(thArr);
                }
                if (this.wakeLock != null) {
                    this.wakeLock.release();
                    this.wakeLock = null;
                }
            }
        }
    }
}
