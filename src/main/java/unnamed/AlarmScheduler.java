package unnamed;

import android.content.SharedPreferences;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * The time-of-day schedule of the live wallpaper changer.
 */
public final class AlarmScheduler {

    private AlarmScheduler() {
    }

    /**
     * Stores the next occurrence of hour:minute (today if still ahead, else tomorrow) as
     * LIVETOBECAHNGEWALLTIMEOFTHEDAY, the time the engine compares against in TIMEOFTHEDAY mode,
     * and the hour and minute themselves, which the engine reschedules from after each change and
     * the time picker opens at.
     */
    public static void scheduleDaily(SharedPreferences.Editor editor, int hour, int minute) {
        editor.putInt("TIMEOFTHEDAYHOUR", hour);
        editor.putInt("TIMEOFTHEDAYMINUTE", minute);
        DateTime now = DateTime.now(DateTimeZone.getDefault());
        DateTime next = now.withTime(hour, minute, 0, 0);
        if (!next.isAfter(now)) {
            next = next.plusDays(1);
        }
        editor.putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", DateFormats.FORMATTER.print(next));
        editor.apply();
    }
}
