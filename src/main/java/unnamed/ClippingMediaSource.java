/*
 * Wraps another media source and exposes only a clipped time range of its first window. Each
 * period the wrapped source creates is wrapped in a ClippedPeriod that carries the current clip
 * bounds. When a timeline arrives, refreshClippedTimeline works out the bounds, builds a
 * ClippedTimeline and publishes it. A build failure is stored, handed to every live period and
 * rethrown from maybeThrowSourceInfoRefreshError. While periods exist and allowDynamic is false,
 * the bounds stay frozen; they are recomputed once the last period is released.
 */
package unnamed;

import java.util.ArrayList;

public final class ClippingMediaSource extends BaseMediaSource {
    /**
     * Last published clipped timeline; it is null before preparation and again after
     * releaseSourceInternal.
     */
    public ClippedTimeline clippingTimeline;
    /**
     * Set when building a ClippedTimeline fails; while it is set, prepareSourceInternal ignores
     * new timelines until a release clears it.
     */
    public ClippingFailure clippingError;
    public final boolean enableInitialDiscontinuity;
    public final long endUs;
    public final boolean allowDynamic;
    public final ArrayList mediaPeriods;
    public final boolean relativeToDefaultPosition;
    public final WindowInfo window;
    /**
     * Absolute clip end within the first period, or Long.MIN_VALUE when endUs is Long.MIN_VALUE.
     */
    public long windowEndUs;
    public final long startUs;
    /**
     * Absolute clip start within the first period: the window's offset in its period plus the clip
     * start.
     */
    public long windowStartUs;

    public ClippingMediaSource(Message2 source, long startUs, long endUs, boolean enableInitialDiscontinuity, boolean allowDynamic, boolean relativeToDefaultPosition) {
        super(source);
        source.getClass();
        // Only startUs is range-checked; endUs may be Long.MIN_VALUE, which refreshClippedTimeline
        // treats as having no resolved end.
        Checks.checkArgument(startUs >= 0);
        this.startUs = startUs;
        this.endUs = endUs;
        this.enableInitialDiscontinuity = enableInitialDiscontinuity;
        this.allowDynamic = allowDynamic;
        this.relativeToDefaultPosition = relativeToDefaultPosition;
        this.mediaPeriods = new ArrayList();
        this.window = new WindowInfo();
    }

    @Override
    public final PeriodHandle createPeriod(EventHandler eventHandler, LongRingBuffer longRingBuffer, long positionUs) {
        // The new period takes a copy of the bounds as they stand now, and refreshClippedTimeline
        // may overwrite them later.
        PeriodHandle period = mediaSource.createPeriod(eventHandler, longRingBuffer, positionUs);
        long periodStartUs = this.windowStartUs;
        long periodEndUs = this.windowEndUs;
        boolean discontinuity = this.enableInitialDiscontinuity;
        ClippedPeriod clippedPeriod = new ClippedPeriod(period, discontinuity, periodStartUs, periodEndUs);
        this.mediaPeriods.add(clippedPeriod);
        return clippedPeriod;
    }

    @Override
    public final void maybeThrowSourceInfoRefreshError() {
        try {
            ClippingFailure error = this.clippingError;
            if (error != null) {
                // The stored failure is thrown inside the try so that it takes the same rethrow
                // path as any throwable raised by the superclass.
                throw error;
            }
            super.maybeThrowSourceInfoRefreshError();
        } catch (Throwable th) {
            throw sneakyRethrow(th);
        }
    }

    @Override
    public final void releasePeriod(PeriodHandle period) {
        ArrayList arrayList = this.mediaPeriods;
        // Fails unless the period came from createPeriod here and has not already been released.
        Checks.checkState(arrayList.remove(period));
        mediaSource.releasePeriod(((ClippedPeriod) period).mediaPeriod);
        // The last period has gone and the bounds were frozen, so they are recomputed from the
        // wrapped source's latest timeline; getClass() fails fast if no clipped timeline was ever
        // published.
        if (arrayList.isEmpty() && !this.allowDynamic) {
            WrappedTimeline wrapped = this.clippingTimeline;
            wrapped.getClass();
            refreshClippedTimeline(wrapped.timeline);
        }
    }

    @Override
    public final void releaseSourceInternal() {
        super.releaseSourceInternal();
        this.clippingError = null;
        this.clippingTimeline = null;
    }

    @Override
    public final void prepareSourceInternal(Meta timeline) {
        // Once a clipping failure is stored, later timelines are skipped until release clears it.
        if (this.clippingError != null) {
            return;
        }
        refreshClippedTimeline(timeline);
    }

    public final void refreshClippedTimeline(Meta timeline) {
        long clippedStartUs;
        long clippedEndUs;
        WindowInfo windowInfo = this.window;
        timeline.getWindow(0, windowInfo);
        long windowPositionUs = windowInfo.positionInFirstPeriodUs;
        ClippedTimeline currentTimeline = this.clippingTimeline;
        long endUs = this.endUs;
        long resolvedEndUs = Long.MIN_VALUE;
        ArrayList arrayList = this.mediaPeriods;
        // Bounds are recomputed here: on the first timeline, when no periods exist, or always if
        // allowDynamic is set. Example: startUs 2_000_000, endUs 5_000_000, relative mode,
        // defaultPositionUs 1_000_000, windowPositionUs 500_000 gives clip 3_000_000..6_000_000
        // and window bounds 3_500_000..6_500_000.
        if (currentTimeline == null || arrayList.isEmpty() || this.allowDynamic) {
            clippedStartUs = this.startUs;
            if (this.relativeToDefaultPosition) {
                long defaultPositionUs = windowInfo.defaultPositionUs;
                clippedStartUs += defaultPositionUs;
                clippedEndUs = defaultPositionUs + endUs;
            } else {
                clippedEndUs = endUs;
            }
            this.windowStartUs = windowPositionUs + clippedStartUs;
            if (endUs != Long.MIN_VALUE) {
                resolvedEndUs = windowPositionUs + clippedEndUs;
            }
            this.windowEndUs = resolvedEndUs;
            int size = arrayList.size();
            // Live periods pick up the new absolute bounds so that their clipping matches the
            // published timeline.
            for (int i = 0; i < size; i++) {
                ClippedPeriod clippedPeriod = (ClippedPeriod) arrayList.get(i);
                long periodStartUs = this.windowStartUs;
                long periodEndUs = this.windowEndUs;
                clippedPeriod.startUs = periodStartUs;
                clippedPeriod.endUs = periodEndUs;
            }
        } else {
            // The bounds are frozen: the stored absolute bounds are turned back into offsets from
            // the new window position. For example, windowStartUs 3_500_000 with a new
            // windowPositionUs of 1_500_000 gives 2_000_000.
            clippedStartUs = this.windowStartUs - windowPositionUs;
            if (endUs != Long.MIN_VALUE) {
                resolvedEndUs = this.windowEndUs - windowPositionUs;
            }
            clippedEndUs = resolvedEndUs;
        }
        try {
            // The constructor may throw ClippingFailure; if it does, the earlier clippingTimeline
            // stays in place.
            ClippedTimeline clippedTimeline = new ClippedTimeline(timeline, clippedStartUs, clippedEndUs);
            this.clippingTimeline = clippedTimeline;
            refreshSourceInfo(clippedTimeline);
        } catch (ClippingFailure e) {
            this.clippingError = e;
            // Each live period gets the same failure object.
            for (int i = 0; i < arrayList.size(); i++) {
                ((ClippedPeriod) arrayList.get(i)).clippingError = this.clippingError;
            }
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable th) throws T {
        // The cast is erased, so the original throwable propagates unchanged; the RuntimeException
        // return type lets callers write throw sneakyRethrow(th).
        throw (T) th;
    }
}
