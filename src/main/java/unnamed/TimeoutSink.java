/*
 * Sink with two behaviours chosen by kind. Kind 0 wraps another TimeoutSink in an AsyncTimeout:
 * target holds the AsyncTimeout and timeoutSink the inner sink, and each write, flush and close
 * runs between enter and exit. Any other kind writes buffer segments straight to an OutputStream
 * held in target, checking the Timeout held in timeoutSink before each chunk. Every method
 * rethrows checked exceptions unchanged through sneakyThrow.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

public final class TimeoutSink implements Sink {

    /**
     * 0 selects the AsyncTimeout wrapper; any other value selects the stream writer. The casts in
     * every method rely on target and timeoutSink having the types that kind implies, and fail
     * with ClassCastException otherwise.
     */
    public final int kind;
    public final Object target;
    public final Object timeoutSink;

    public TimeoutSink(int kind, Object target, Object timeoutSink) {
        this.kind = kind;
        this.target = target;
        this.timeoutSink = timeoutSink;
    }

    @Override
    public final void write2(Buffer source, long byteCount) {
        try {
            switch (kind) {
                case 0: {
                    // Reject a byte count outside the buffer's current size.
                    Util.checkOffsetAndCount(source.size, 0L, byteCount);

                    while (byteCount > 0L) {
                        // Count how many bytes to write. This loop guarantees we split on
                        // a segment boundary.
                        long toWrite = 0L;
                        // Sums the readable bytes of successive segments until the total reaches
                        // 65536 or covers byteCount. Example: with 8192-byte segments and
                        // byteCount 100000, eight segments give 65536 for the first round, leaving
                        // 34464; the next round stops at the fifth segment and trims to 34464.
                        for (Segment s = source.head; toWrite < 0x10000L; s = s.next) {
                            int segmentSize = s.limit - s.pos;
                            toWrite += segmentSize;
                            if (toWrite >= byteCount) {
                                toWrite = byteCount;
                                break;
                            }
                        }

                        AsyncTimeout asyncTimeout = (AsyncTimeout) target;
                        TimeoutSink inner = (TimeoutSink) timeoutSink;

                        boolean timedOut;
                        // enter starts the deadline only for this chunk, so each chunk of up to
                        // 65536 bytes gets its own timing.
                        asyncTimeout.enter();
                        try {
                            inner.write2(source, toWrite);
                        } catch (Exception e) {
                            // An IOException thrown after the deadline passed is handed to
                            // newTimeoutException instead of being rethrown as is.
                            if (e instanceof IOException && asyncTimeout.exit()) {
                                throw asyncTimeout.newTimeoutException((IOException) e);
                            }
                            throw e;
                        } finally {
                            // timedOut records whether the deadline passed during the inner write;
                            // line by line, a write that finished late still fails below.
                            timedOut = asyncTimeout.exit();
                        }
                        if (timedOut) throw asyncTimeout.newTimeoutException(null);
                        // Only after a chunk succeeds in time does the remaining count shrink, so
                        // a failure leaves byteCount covering the unwritten part.
                        byteCount -= toWrite;
                    }
                    break;
                }
                default: {
                    Util.checkOffsetAndCount(source.size, 0L, byteCount);
                    while (byteCount > 0L) {
                        ((Timeout) timeoutSink).throwIfReached();

                        Segment head = source.head;
                        // Copies at most the head segment's readable bytes, so each stream write
                        // reads from a single segment array.
                        int toCopy = (int) Math.min(byteCount, head.limit - head.pos);
                        ((OutputStream) target).write(head.data, head.pos, toCopy);

                        // Consumes the bytes by hand: the segment position, the remaining count
                        // and the buffer size all drop by the same amount.
                        head.pos += toCopy;
                        byteCount -= toCopy;
                        source.size -= toCopy;

                        // A fully read head is unlinked and recycled; a partly read head stays at
                        // the front for the next loop pass or call.
                        if (head.pos == head.limit) {
                            source.head = head.nextSegment();
                            SegmentPool.recycle(head);
                        }
                    }
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void flush() {
        try {
            switch (kind) {
                case 0: {
                    AsyncTimeout asyncTimeout = (AsyncTimeout) target;
                    TimeoutSink inner = (TimeoutSink) timeoutSink;

                    boolean timedOut;
                    // Same enter, exit and timeout conversion as in write2, applied to a single
                    // inner flush.
                    asyncTimeout.enter();

                    try {
                        inner.flush();
                    } catch (Exception e) {
                        if (e instanceof IOException && asyncTimeout.exit()) {
                            throw asyncTimeout.newTimeoutException((IOException) e);
                        }
                        throw e;
                    } finally {
                        timedOut = asyncTimeout.exit();
                    }
                    if (timedOut) throw asyncTimeout.newTimeoutException(null);
                    break;
                }
                default: {
                    ((OutputStream) target).flush();
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final void close() {
        try {
            switch (kind) {
                case 0: {
                    AsyncTimeout asyncTimeout = (AsyncTimeout) target;
                    TimeoutSink inner = (TimeoutSink) timeoutSink;

                    boolean timedOut;
                    // Same timeout wrapping as flush; a close that finishes after the deadline
                    // still throws a timeout.
                    asyncTimeout.enter();
                    try {
                        inner.close();
                    } catch (Exception e) {
                        if (e instanceof IOException && asyncTimeout.exit()) {
                            throw asyncTimeout.newTimeoutException((IOException) e);
                        }
                        throw e;
                    } finally {
                        timedOut = asyncTimeout.exit();
                    }
                    if (timedOut) throw asyncTimeout.newTimeoutException(null);
                    break;
                }
                default: {
                    ((OutputStream) target).close();
                    break;
                }
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public final Timeout timeout() {
        switch (kind) {
            case 0: {
                // Each kind reports the timeout it actually enforces: the AsyncTimeout for the
                // wrapper, the checked Timeout for the stream writer.
                return (AsyncTimeout) target;
            }
            default:
                return (Timeout) timeoutSink;
        }
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 0: {
                // The wrapper's description nests the inner sink's own string.
                return "AsyncTimeout.sink(" + ((TimeoutSink) timeoutSink) + ")";
            }
            default:
                return "sink(" + ((OutputStream) target) + ")";
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable leaves unchanged; the declared
        // RuntimeException return type lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
