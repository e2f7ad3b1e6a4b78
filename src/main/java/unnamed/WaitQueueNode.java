/*
 * Node in a singly linked wait queue whose head and guarding lock are static and shared by every
 * instance. Only when a timeout or deadline is set, enter moves state from 0 to 1 under the lock
 * and passes the node to LiveWallpaperUtils.scheduleTimeout. exit resets state to 0 and, if it was
 * still 1, unlinks the node from the list after head.
 */
package unnamed;

import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public class WaitQueueNode extends TimeoutBase {
   public static final ReentrantLock LOCK;
   public static final Condition available;
   public static final long TIMEOUT_MILLIS = 60000L;
   public static final long TIMEOUT_NANOS;
   public static WaitQueueNode head;
   public int state;
   public WaitQueueNode next;
   public long deadline;

   public final void enter() {
      long timeoutNanos = this.timeoutNanos;
      boolean hasDeadline = this.hasDeadline;
      if (timeoutNanos != 0L || hasDeadline) {
         ReentrantLock lock = LOCK;
         lock.lock();

         try {
            // A second enter before exit throws, since the state must be 0 to enter.
            if (this.state != 0) {
               throw new IllegalStateException("Unbalanced enter/exit");
            }

            this.state = 1;
            LiveWallpaperUtils.scheduleTimeout(this, timeoutNanos, hasDeadline);
         } finally {
            lock.unlock();
         }

      }
   }

   public final boolean exit() {
      ReentrantLock lock = LOCK;
      lock.lock();

      try {
         int oldState = this.state;
         this.state = 0;
         if (oldState == 1) {
            // Unlink this node from the queue.
            WaitQueueNode previous = head;

            // Matching is on each node's next, so head works as a sentinel and is never unlinked;
            // reaching null throws.
            while(true) {
               if (previous == null) {
                  throw new IllegalStateException("node was not found in the queue");
               }

               WaitQueueNode following = previous.next;
               if (following == this) {
                  previous.next = this.next;
                  this.next = null;
                  return false;
               }

               previous = following;
            }
         }

         // True only for state 2; a node in state 0 gives false.
         return oldState == 2;
      } finally {
         lock.unlock();
      }
   }

   public void onWake() {
   }

   static {
      LOCK = new ReentrantLock();
      Condition condition = LOCK.newCondition();
      available = condition;
      TIMEOUT_NANOS = 60000000000L;
   }
}
