package unnamed;

import java.util.Calendar;

/**
 * What changed since the previous tick of a clock renderer. reset() compares the current time
 * with the last tick and sets the flags TaskRunnable 5 reads to decide what to redraw.
 */
public final class FrameState {
    public boolean dateChanged;
    public boolean timeChanged;
    public boolean secondChanged;
    public Object payload;
    public int lastDay = -1;
    public int lastMinute = -1;
    public int lastSecond = -1;

    public final void reset() {
        Calendar now = Calendar.getInstance();
        int day = now.get(Calendar.DAY_OF_YEAR);
        int minute = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        int second = now.get(Calendar.SECOND);
        // The first tick after creation reports everything as changed.
        dateChanged = day != lastDay;
        timeChanged = minute != lastMinute;
        secondChanged = second != lastSecond;
        lastDay = day;
        lastMinute = minute;
        lastSecond = second;
    }
}
