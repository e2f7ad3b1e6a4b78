/*
 * Each call to get() builds a new single-thread scheduled executor from ThreadFactories.scheduled.
 * The executor is returned as a ScheduledExecutorWrapper, and is wrapped only if it is not one
 * already. Nothing is cached, so every call creates a separate executor.
 */
package unnamed;

import com.google.android.gms.internal.measurement.zzlk;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorSupplier implements ObjectSupplier {

    public static final ScheduledExecutorSupplier INSTANCE = new ScheduledExecutorSupplier();

    @Override
    public final Object get() {
        Object ignored = zzlk.j;
        ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor(ThreadFactories.scheduled);
        if (service instanceof ScheduledExecutorWrapper) {
            return (ScheduledExecutorWrapper) service;
        }
        return new ScheduledExecutorWrapper(service);
    }
}
