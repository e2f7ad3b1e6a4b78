/*
 * Turns the three pickers into an interval in seconds and saves it with its label in one editor
 * batch. It reschedules the next change from the stored last change time, then shows the label and
 * closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.NumberPicker;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

/**
 * Confirms the custom interval of the AWC settings: days, hours and minutes become
 * TIMETOCHANGEBACKGROUND seconds with its label, and the next change time moves like for the fixed
 * intervals (last change plus the interval).
 */
public final class TimeConfirmListener implements View.OnClickListener {
    public final LiveWallpaperChangerSettingsActivity activity;
    public final Dialog dialog;
    public final NumberPicker dayPicker;
    public final NumberPicker hourPicker;
    public final NumberPicker minutePicker;

    public TimeConfirmListener(LiveWallpaperChangerSettingsActivity activity, Dialog dialog, NumberPicker dayPicker,
                               NumberPicker hourPicker, NumberPicker minutePicker) {
        this.activity = activity;
        this.dialog = dialog;
        this.dayPicker = dayPicker;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
    }

    @Override
    public final void onClick(View view) {
        LiveWallpaperChangerSettingsActivity activity = this.activity;
        int days = this.dayPicker.getValue();
        int hours = this.hourPicker.getValue();
        int minutes = this.minutePicker.getValue();
        // For 1 day, 2 hours and 30 minutes: (1*24+2)*60+30 = 1590 minutes, times 60 gives 95400
        // seconds.
        int seconds = ((days * 24 + hours) * 60 + minutes) * 60;
        String text = "Every " + days + " Days " + hours + " Hours " + minutes + " Minutes";
        SharedPreferences prefs = activity.preferences;
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false);
        editor.putInt("TIMETOCHANGEBACKGROUND", seconds);
        editor.putString("TIMETOCHANGEBACKGROUNDTEXT", text);
        // The next time is parsed from LASTTOBECHANGEWALLDATENTIME, with a fixed fallback when
        // none is stored. It is printed back with the same FORMATTER, so both keys share one
        // format; 95400 seconds adds 26 h 30 min.
        editor.putString("LIVETOBECHANGEWALLDATENTIME", DateFormats.FORMATTER.print(DateFormats.FORMATTER.parseDateTime(
                prefs.getString("LASTTOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z")).plusMillis(seconds * 1000)));
        // Nothing is written until apply, so all four keys are saved together.
        editor.apply();
        activity.intervalText.setText(text);
        this.dialog.dismiss();
    }
}
