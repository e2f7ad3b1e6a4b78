package unnamed;

import androidx.media3.decoder.DecoderInputBuffer;

/**
 * A DecoderInputBuffer that also carries a timestamp, which stays 0 until set.
 */
public final class TimedBuffer extends DecoderInputBuffer {
   public long timestamp;

   public TimedBuffer(int capacity) {
      super(capacity);
   }
}
