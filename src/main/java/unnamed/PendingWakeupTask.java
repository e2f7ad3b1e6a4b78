/*
 * Queue slot that records a wakeup time in prepare and hands it back in drain; a negative wakeTime
 * marks the slot free, and prepare also lowers the queue's earliestWakeup when the new time is
 * earlier.
 */
package unnamed;

public final class PendingWakeupTask extends QueueSlot {
    public long wakeTime;
    public PendingContinuation owner;

    @Override
    public final boolean prepare(SlotPool state) {
        WakeupQueue myState = (WakeupQueue) state;
        if (wakeTime >= 0) return false; // already prepared
        long now = myState.wakeupTime;
        if (now < myState.earliestWakeup) {
            myState.earliestWakeup = now;
        }
        wakeTime = now;
        return true;
    }

    @Override
    public final Continuation2[] drain(SlotPool state) {
        WakeupQueue myState = (WakeupQueue) state;
        long now = wakeTime;
        // Setting -1 and clearing owner return the slot to the free state, so the next prepare
        // accepts it again.
        wakeTime = -1L;
        owner = null;
        return myState.release(now);
    }
}
