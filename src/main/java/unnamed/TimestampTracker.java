/*
 * Keeps per-stream timing state: two sample queues, a ring buffer of longs, the last state and
 * value, and a pending state. Other code supplies the clock and k74 listener. reset() empties the
 * ring buffer and resets lastValue to the -9223372036854775807 sentinel, which is one above
 * Long.MIN_VALUE. It also cuts both queues down to their last entry.
 */
package unnamed;

public final class TimestampTracker {

    public final DownloadErrorListener clock;

    public final SampleQueue sampleOffsets;

    public final SampleQueue sampleTimes;

    public final k74 listener;

    public final TimeRange listenerSet;

    public final LongRingBuffer timestampBuffer;

    public TimelineInfo lastState;

    public long lastValue;

    public TimelineInfo pendingState;

    public long lastTimestamp;

    public TimestampTracker(DownloadErrorListener downloadErrorListener, k74 listener) {

        super();
        this.clock = downloadErrorListener;
        this.listener = listener;
        this.listenerSet = new TimeRange();
        this.sampleTimes = new SampleQueue(1);
        this.sampleOffsets = new SampleQueue(1);
        LongRingBuffer longRingBuffer = new LongRingBuffer(5);
        // The ring buffer capacity must be a power of two. bitCount(16) is 1, so i stays 16 and d
        // becomes 15. Even the rounding branch would give (highestOneBit(15) = 8) << 1 = 16.
        int i = 16;
        if (Integer.bitCount(16) != 1) {
            i = Integer.highestOneBit(15) << 1;
        }
        // These fields are overwritten after construction, which leaves an empty buffer of 16
        // slots.
        longRingBuffer.b = 0;
        longRingBuffer.c = 0;
        longRingBuffer.e = new long[i];
        longRingBuffer.d = i - 1;
        this.timestampBuffer = longRingBuffer;
        this.lastState = TimelineInfo.e;
        this.lastValue = -9223372036854775807L;
    }

    public final void reset() {

        LongRingBuffer longRingBuffer = this.timestampBuffer;

        // Zeroing both fields empties the buffer without reallocating the array.
        longRingBuffer.b = 0;
        longRingBuffer.c = 0;

        this.lastValue = -9223372036854775807L;
        SampleQueue sampleQueue = this.sampleOffsets;
        // An empty queue is left untouched.
        if (sampleQueue.h() > 0) {
            boolean z = sampleQueue.h() > 0;
            Assertions.checkAssertion(z);
            // Keep only the newest entry and re-add it at time zero
            while (sampleQueue.h() > 1) {
                sampleQueue.e();
            }
            Object obj = sampleQueue.e();
            obj.getClass();
            sampleQueue.a(0L, (Long) obj);
        }
        SampleQueue sampleQueue2 = this.sampleTimes;
        // An already-set pendingState wins. The queue is passed to b() instead of being drained.
        if (this.pendingState == null) {
            if (sampleQueue2.h() > 0) {
                boolean z2 = sampleQueue2.h() > 0;
                Assertions.checkAssertion(z2);
                // For example, with three queued states e() is called twice, and the third result
                // becomes pendingState.
                while (sampleQueue2.h() > 1) {
                    sampleQueue2.e();
                }
                Object obj2 = sampleQueue2.e();
                obj2.getClass();
                this.pendingState = (TimelineInfo) obj2;
            }
        } else {

            sampleQueue2.b();
        }
    }
}
