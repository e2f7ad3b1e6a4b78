/*
 * Holds a timeline, a window index within it and a position in microseconds, all in final fields
 * set once at construction.
 */
package unnamed;

import androidx.media3.common.Timeline;

public final class TimelinePosition {
    public final Timeline timeline;
    public final int windowIndex;
    public final long positionUs;

    public TimelinePosition(Timeline timeline, int i, long positionUs) {
        this.timeline = timeline;
        this.windowIndex = i;
        this.positionUs = positionUs;
    }
}
