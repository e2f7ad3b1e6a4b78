/*
 * Wraps another PeriodInfo and forwards every query to it unchanged. The six window and period
 * navigation methods are final, so subclasses always get the wrapped results for them. getPeriod,
 * getIndexOfPeriod, getUidOfPeriod and getWindow stay open to override.
 */
package unnamed;

public abstract class DelegatingPeriodInfo extends PeriodInfo {
    public final PeriodInfo timeline;

    public DelegatingPeriodInfo(PeriodInfo timeline) {
        this.timeline = timeline;
    }

    @Override
    public final int getWindowCount() {
        return this.timeline.getWindowCount();
    }

    @Override
    public final int getNextWindowIndex(int i, int i2, boolean z) {
        return this.timeline.getNextWindowIndex(i, i2, z);
    }

    @Override
    public final int getLastWindowIndex(boolean z) {
        return this.timeline.getLastWindowIndex(z);
    }

    @Override
    public final int getFirstWindowIndex(boolean z) {
        return this.timeline.getFirstWindowIndex(z);
    }

    @Override
    public final int getPeriodCount() {
        return this.timeline.getPeriodCount();
    }

    @Override
    public PeriodWindow getPeriod(int i, PeriodWindow period, boolean z) {
        // Passes the caller's reusable PeriodWindow to the wrapped timeline and returns its result
        // as is.
        return this.timeline.getPeriod(i, period, z);
    }

    @Override
    public int getIndexOfPeriod(Object obj) {
        return this.timeline.getIndexOfPeriod(obj);
    }

    @Override
    public Object getUidOfPeriod(int i) {
        return this.timeline.getUidOfPeriod(i);
    }

    @Override
    public WindowInfo getWindow(int i, WindowInfo window, long j) {
        return this.timeline.getWindow(i, window, j);
    }

    @Override
    public final int getPeriodIndexAfter(int i, int i2) {
        return this.timeline.getPeriodIndexAfter(i, i2);
    }
}
