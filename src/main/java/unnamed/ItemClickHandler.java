/*
 * Handles a tap in the wallpaper-change interval list. It dismisses the list dialog, stores the
 * chosen interval in the activity's SharedPreferences, updates the activity's interval label and
 * recomputes the next change time. Row 0 means a change on every phone unlock, and rows 2 to 16
 * map to fixed intervals in seconds. Row 1 instead opens a days, hours and minutes picker dialog,
 * whose value, confirm, cancel, dismiss and show listeners are wired here.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.NumberPicker;

import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

import java.util.Objects;

import org.joda.time.format.DateTimeFormatter;

/**
 * Handles the interval list of LiveWallpaperChangerSettingsActivity (kind 1; every kind does).
 * The library dialog-list case (kind 0, never built by the app) was cut.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    /**
     * Only read by the switch in onItemClick, which has just a default branch, so its value does
     * not change behaviour.
     */
    public final int kind;
    /**
     * Cast to LiveWallpaperChangerSettingsActivity in onItemClick, which reads its intervals,
     * preferences and intervalText.
     */
    public final Object target;
    /**
     * Cast to Dialog and dismissed before any preference is written.
     */
    public final Object dialog;

    public ItemClickHandler(int kind, Object target, Object dialog) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView parent, View view, int itemPosition, long itemId) {
        int kind = this.kind;
        Object target = this.target;
        Object dialog = this.dialog;
        switch (kind) {
            default:
                ((Dialog) dialog).dismiss();
                LiveWallpaperChangerSettingsActivity activity = (LiveWallpaperChangerSettingsActivity) target;
                String[] intervalTexts = activity.intervals;
                // One editor is shared by all the writes below, and apply is called after each
                // group, so every group is committed without blocking.
                SharedPreferences.Editor editor = activity.preferences.edit();
                // Each position maps to seconds in TIMETOCHANGEBACKGROUND; for example, position 4
                // stores 300 and 13 stores 86400. Position 0 sets LIVECHANGEONPHONEUNLOCK with an
                // interval of 0, and every fixed interval clears that flag. Position 1 has no
                // case, so nothing is written here and the stored interval stays as it was.
                switch (itemPosition) {
                    case 0:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", true).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 0);
                        editor.apply();
                        break;

                    case 2:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 60);
                        editor.apply();
                        break;

                    case 3:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 120);
                        editor.apply();
                        break;

                    case 4:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 300);
                        editor.apply();
                        break;

                    case 5:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 600);
                        editor.apply();
                        break;

                    case 6:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 900);
                        editor.apply();
                        break;

                    case 7:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 1800);
                        editor.apply();
                        break;

                    case 8:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 2700);
                        editor.apply();
                        break;

                    case 9:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 3600);
                        editor.apply();
                        break;

                    case 10:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 7200);
                        editor.apply();
                        break;

                    case 11:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 18000);
                        editor.apply();
                        break;

                    case 12:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 43200);
                        editor.apply();
                        break;

                    case 13:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 86400);
                        editor.apply();
                        break;

                    case 14:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 172800);
                        editor.apply();
                        break;

                    case 15:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 432000);
                        editor.apply();
                        break;

                    case 16:
                        editor.putBoolean("LIVECHANGEONPHONEUNLOCK", false).apply();
                        editor.putInt("TIMETOCHANGEBACKGROUND", 604800);
                        editor.apply();
                        break;

                }
                // The label is a fixed text for row 0, is left to the picker for row 1, and for
                // any other row is "Every " plus intervals[itemPosition], so intervals needs an
                // entry at each row position.
                if (itemPosition == 0) {
                    editor.putString("TIMETOCHANGEBACKGROUNDTEXT", "Every Phone Unlock");
                    activity.intervalText.setText("Every Phone Unlock");
                    editor.apply();
                } else if (itemPosition == 1) {
                    // Any exception while requesting the window feature is swallowed, so the
                    // dialog is still built and shown.
                    Dialog alertDialog = new Dialog(activity, 2132017455);
                    try {
                        Window myWindow = alertDialog.getWindow();
                        Objects.requireNonNull(myWindow);
                        myWindow.requestFeature(1);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    alertDialog.setContentView(activity.getLayoutInflater().inflate(2131558469, null));
                    // From SDK 35, AppUtils.setStatusBarDefault is also applied to the dialog.
                    if (Build.VERSION.SDK_INT >= 35) {
                        AppUtils.setStatusBarDefault(alertDialog);
                    }
                    NumberPicker dayPicker = (NumberPicker) alertDialog.findViewById(2131362013);
                    // The starting ranges are days 0 to 7, hours 0 to 23 and minutes 0 to 60; the
                    // minute bounds are narrowed below.
                    dayPicker.setMinValue(0);
                    dayPicker.setMaxValue(7);
                    NumberPicker hourPicker = (NumberPicker) alertDialog.findViewById(2131362017);
                    hourPicker.setMinValue(0);
                    hourPicker.setMaxValue(23);
                    NumberPicker minutePicker = (NumberPicker) alertDialog.findViewById(2131362019);
                    minutePicker.setMinValue(0);
                    minutePicker.setMaxValue(60);
                    // The stored seconds (3600 if none are stored) become whole minutes and are
                    // then split. Example: 90000 s is 1500 min, which gives 1 day with 60 minutes
                    // left over, so 1 hour and 0 minutes. Leftover seconds under a minute are
                    // dropped.
                    int timeToChangeBackgroundInt = activity.preferences.getInt("TIMETOCHANGEBACKGROUND", 3600) / 60;
                    int days = timeToChangeBackgroundInt / 1440;
                    int theleftoverminutes = timeToChangeBackgroundInt % 1440;
                    int hours = theleftoverminutes / 60;
                    int min = theleftoverminutes % 60;
                    dayPicker.setValue(days);
                    hourPicker.setValue(hours);
                    minutePicker.setValue(min);
                    // The activity's selectionChanged flag is set as soon as the picker is built.
                    activity.selectionChanged = true;
                    // A zero-day, zero-hour interval must be at least 1 minute, and at 7 days 23
                    // hours the minute maximum drops to 59.
                    if (dayPicker.getValue() == 0 && hourPicker.getValue() == 0) {
                        minutePicker.setMinValue(1);
                    }
                    if (dayPicker.getValue() == 7 && hourPicker.getValue() == 23) {
                        minutePicker.setMaxValue(59);
                    } else {
                        minutePicker.setMaxValue(60);
                    }
                    // Each value listener gets the minute picker, the other picker and the picker
                    // it is attached to, with 0 for the day picker and 1 for the hour picker.
                    dayPicker.setOnValueChangedListener(new NumberPickerListener(minutePicker, hourPicker, dayPicker, 0));
                    hourPicker.setOnValueChangedListener(new NumberPickerListener(minutePicker, dayPicker, hourPicker, 1));
                    alertDialog.setOnDismissListener(new DialogDismissListener(activity, dayPicker, hourPicker));
                    alertDialog.setOnShowListener(new DialogShowListener(alertDialog, 2));
                    // Confirm receives the activity, the dialog and all three pickers, while
                    // cancel receives the activity and the dialog; the dialog is then shown
                    // through runOnUiThread.
                    alertDialog.findViewById(2131362016).setOnClickListener(new TimeConfirmListener(activity, alertDialog, dayPicker, hourPicker, minutePicker));
                    alertDialog.findViewById(2131362015).setOnClickListener(new DialogCancelListener(activity, alertDialog, 2));
                    activity.runOnUiThread(new DialogShowRunnable(alertDialog, 6));
                } else {
                    // Example: for position 4 the stored text and label become "Every " followed
                    // by intervals[4].
                    editor.putString("TIMETOCHANGEBACKGROUNDTEXT", "Every " + intervalTexts[itemPosition]);
                    activity.intervalText.setText("Every " + intervalTexts[itemPosition]);
                    editor.apply();
                }
                // For every row except 1, the next change time is LASTTOBECHANGEWALLDATENTIME (a
                // fixed fallback string if unset) plus the stored interval in milliseconds, saved
                // as LIVETOBECHANGEWALLDATENTIME. For row 0 the interval is 0, so the two times
                // match; the largest row, 604800 s, adds 604,800,000 ms.
                if (itemPosition != 1) {
                    DateTimeFormatter formatter = DateFormats.FORMATTER;
                    editor.putString("LIVETOBECHANGEWALLDATENTIME", formatter.print(formatter.parseDateTime(activity.preferences.getString("LASTTOBECHANGEWALLDATENTIME", "1990-10-10T18:20:55.445Z")).plusMillis(activity.preferences.getInt("TIMETOCHANGEBACKGROUND", 3600) * 1000)));
                    editor.apply();
                    return;
                }
                return;

        }
    }
}
