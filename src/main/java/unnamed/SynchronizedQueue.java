package unnamed;

import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;

/**
 * A {@link ArrayBlockingQueue} whose offer and poll are synchronized on a lock object.
 * @param <E> The type of elements held in the queue.
 */
public final class SynchronizedQueue<E> extends ArrayBlockingQueue<E> {

  /**
   * Only offer and poll synchronize on this object. Other inherited methods run without it.
   */
  public final Object lock = new Object();

  /**
   * Creates a {@link SynchronizedQueue} with a finite capacity.
   * @param capacity the maximum capacity of the queue
   */
  public SynchronizedQueue(int capacity) {
    super(capacity);
  }

  /**
   * {@inheritDoc}
   * @throws NullPointerException if the specified element is null
   */
  @Override
  public boolean offer(E e) {
    // Null is rejected before the lock is taken, so a null offer never reaches the queue.
    Objects.requireNonNull(e);
    synchronized (lock) {
      return super.offer(e);
    }
  }

  @Override
  public E poll() {
    synchronized (lock) {
      return super.poll();
    }
  }
}
