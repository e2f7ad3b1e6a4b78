/*
 * Runnable that reports one fixed event code to the result registry of the video view reached
 * through the owner's callbacks. Each report is stamped with that registry's current event time
 * and carries a new ErrorLogger(16). The code sent depends only on eventType. Most constructors
 * fix eventType by their argument shapes and keep none of their other arguments; the one taking an
 * Object and an int takes it from the caller.
 */
package unnamed;

public final class EventRunnable implements Runnable {
    public final int eventType;
    public final Database2 owner;

    @Override
    public final void run() {
        int eventType = this.eventType;
        Database2 owner = this.owner;
        // eventType maps to the code sent as follows: 0 sends 1012, 1 sends 1008, 2 sends 1029, 3
        // sends 1010, 4 sends 1007, 5 sends 1009, 6 sends 1014, and any other value, including 7,
        // sends 1011.
        switch (eventType) {
            case 0:
                VideoSurfaceCallbacks callbacks = (VideoSurfaceCallbacks) owner.callbacks;
                int i = Util.sdkInt;
                ResultCallbackRegistry registry = callbacks.videoView.resultRegistry;
                registry.send(registry.currentEventTime(), 1012, new ErrorLogger(16));
                break;
            case 1:
                VideoSurfaceCallbacks callbacks1 = (VideoSurfaceCallbacks) owner.callbacks;
                int i1 = Util.sdkInt;
                ResultCallbackRegistry registry1 = callbacks1.videoView.resultRegistry;
                registry1.send(registry1.currentEventTime(), 1008, new ErrorLogger(16));
                break;
            case 2:
                VideoSurfaceCallbacks callbacks2 = (VideoSurfaceCallbacks) owner.callbacks;
                int i2 = Util.sdkInt;
                ResultCallbackRegistry registry2 = callbacks2.videoView.resultRegistry;
                registry2.send(registry2.currentEventTime(), 1029, new ErrorLogger(16));
                break;
            case 3:
                VideoSurfaceCallbacks callbacks3 = (VideoSurfaceCallbacks) owner.callbacks;
                int i3 = Util.sdkInt;
                ResultCallbackRegistry registry3 = callbacks3.videoView.resultRegistry;
                registry3.send(registry3.currentEventTime(), 1010, new ErrorLogger(16));
                break;
            case 4:
                VideoSurfaceCallbacks callbacks4 = (VideoSurfaceCallbacks) owner.callbacks;
                int i4 = Util.sdkInt;
                ResultCallbackRegistry registry4 = callbacks4.videoView.resultRegistry;
                registry4.send(registry4.currentEventTime(), 1007, new ErrorLogger(16));
                break;
            case 5:
                VideoSurfaceCallbacks callbacks5 = (VideoSurfaceCallbacks) owner.callbacks;
                int i5 = Util.sdkInt;
                ResultCallbackRegistry registry5 = callbacks5.videoView.resultRegistry;
                registry5.send(registry5.currentEventTime(), 1009, new ErrorLogger(16));
                break;
            case 6:
                VideoSurfaceCallbacks callbacks6 = (VideoSurfaceCallbacks) owner.callbacks;
                int i6 = Util.sdkInt;
                ResultCallbackRegistry registry6 = callbacks6.videoView.resultRegistry;
                registry6.send(registry6.currentEventTime(), 1014, new ErrorLogger(16));
                break;
            default:
                VideoSurfaceCallbacks callbacks7 = (VideoSurfaceCallbacks) owner.callbacks;
                int i7 = Util.sdkInt;
                ResultCallbackRegistry registry7 = callbacks7.videoView.resultRegistry;
                registry7.send(registry7.currentEventTime(), 1011, new ErrorLogger(16));
                break;
        }
    }

    /**
     * Always sets eventType 7, which has no case of its own, so run falls to the default branch
     * and sends 1011; the command and both long values are discarded.
     */
    public EventRunnable(Database2 database2, int command, long sequenceNumber, long intValue) {
        eventType = 7;
        owner = database2;
    }

    /**
     * Sets eventType 1, so run sends 1008; the string and the long values are not stored.
     */
    public EventRunnable(Database2 database2, String command, long sequenceNumber, long longValue) {
        eventType = 1;
        owner = database2;
    }

    /**
     * Sets eventType 3, so run sends 1010.
     */
    public EventRunnable(Database2 database2, long intValue) {
        eventType = 3;
        owner = database2;
    }

    /**
     * Sets eventType 5, so run sends 1009; the span and the listener are not stored.
     */
    public EventRunnable(Database2 database2, Span span, EventData listener) {
        eventType = 5;
        owner = database2;
    }

    /**
     * The only constructor whose type comes from the caller; the object is not stored, and any
     * type outside 0 to 6 sends 1011.
     */
    public EventRunnable(Database2 database2, Object objectValue, int eventType) {
        this.eventType = eventType;
        owner = database2;
    }
}
