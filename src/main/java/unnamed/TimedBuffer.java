package unnamed;

/**
 * A BaseBuffer that also carries a timestamp, which stays 0 until set.
 */
public final class TimedBuffer extends BaseBuffer {
   public long timestamp;

   public TimedBuffer(int capacity) {
      super(capacity);
   }
}
