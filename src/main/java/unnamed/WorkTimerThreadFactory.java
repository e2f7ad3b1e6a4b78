/*
 * Thread factory that creates threads with the default factory and names each with a running
 * counter suffix.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public final class WorkTimerThreadFactory implements ThreadFactory {
  public int threadCount;

  @Override
  public final Thread newThread(Runnable runnable) {
    Thread newThread = Executors.defaultThreadFactory().newThread(runnable);
    newThread.setName("WorkManager-WorkTimer-thread-" + this.threadCount);
    // Incremented after naming, so threads are numbered 0, 1, 2 in creation order.
    this.threadCount = this.threadCount + 1;
    return newThread;
  }
}
