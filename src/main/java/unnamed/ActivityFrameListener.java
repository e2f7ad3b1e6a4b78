package unnamed;

/**
 * Ties the adjust screen's frame view to its owner (kind 0: AdjustLiveClockActivity), so a drag
 * can ask the owner's GL preview for a new frame.
 */
public final class ActivityFrameListener {
    public final Object owner;
    public final int kind;

    public ActivityFrameListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }
}
