/*
 * Takes a 24-hour time from a picker and stores a 12-hour label under TIMEOFTHEDAYTEXT. It passes
 * the raw hour and minute, with the editor, to AlarmScheduler.scheduleDaily, then shows the stored
 * label in the activity's interval text.
 */
package unnamed;

import android.app.TimePickerDialog;
import android.content.SharedPreferences;
import android.widget.TextView;
import android.widget.TimePicker;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

public final class TimeOfDayListener
        implements TimePickerDialog.OnTimeSetListener {
    public final LiveWallpaperChangerSettingsActivity activity;

    public TimeOfDayListener(LiveWallpaperChangerSettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onTimeSet(TimePicker timePicker, int hour, int minute) {
        LiveWallpaperChangerSettingsActivity activity = this.activity;
        SharedPreferences.Editor edit = activity.preferences.edit();
        String amPm;
        int hour1;
        // Examples: hour 0 becomes 12 AM, 9 stays 9 AM, 12 stays 12 PM, and 15 becomes 3 PM.
        if (hour >= 12) {
            amPm = "PM";
            if (hour > 12) {
                hour1 = hour - 12;
            } else {
                hour1 = hour;
            }
        } else {
            if (hour == 0) {
                hour1 = 12;
            } else {
                hour1 = hour;
            }

            amPm = "AM";
        }

        // Zero padded, so 15:05 gives "03:05 PM".
        String timeString = String.format("%02d:%02d", new Object[]{hour1, minute});
        StringBuilder sb = new StringBuilder(timeString);
        sb.append(" ");
        sb.append(amPm);
        edit.putString("TIMEOFTHEDAYTEXT", sb.toString());
        edit.apply();
        // Gets the 24-hour values, not the converted hour.
        AlarmScheduler.scheduleDaily(edit, hour, minute);
        TextView textView = activity.intervalText;
        StringBuilder sb2 = new StringBuilder("at ");
        // Reads back the value just applied; the "12:00 AM" default shows only if the key is
        // missing.
        sb2.append(activity.preferences.getString("TIMEOFTHEDAYTEXT", "12:00 AM"));
        textView.setText(sb2.toString());
    }
}
