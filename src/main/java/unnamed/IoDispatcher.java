/*
 * Singleton dispatcher that submits every task to the shared scheduler; dispatchYield differs only
 * in its third submit flag. A parallelism limit at or above the maximum pool size returns this
 * same dispatcher.
 */
package unnamed;

public final class IoDispatcher extends ConfigGroup {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public final void dispatch(DispatchContext context, Runnable runnable) {
        SharedScheduler.INSTANCE.scheduler.submit(runnable, true, false);
    }

    @Override
    public final void dispatchYield(DispatchContext context, Runnable runnable) {
        SharedScheduler.INSTANCE.scheduler.submit(runnable, true, true);
    }

    @Override
    public final ConfigGroup limitedParallelism(int i) {
        ViewStateKt.checkParallelism(i);
        return i >= SchedulerConfig.MAX_POOL_SIZE ? this : super.limitedParallelism(i);
    }

    @Override
    public final String toString() {
        return "Dispatchers.IO";
    }
}
