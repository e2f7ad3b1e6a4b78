/*
 * Handles taps on the settings screen, and the action code given at construction decides what a
 * tap does. Most actions flip a preference in the activity's SharedPreferences, mirror it in the
 * matching switch and activity flag, and save it with apply. Action 3 builds and shows the ad
 * personalisation dialog. Action 7 builds the theme picker, whose three options are wired back to
 * this class as actions 4, 5 and 6, which store a theme index and restart the activity. Action 1
 * deletes cache directories and restarts the cache size thread.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.firebase.messaging.FirebaseMessaging;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

import java.util.Objects;

public final class SettingsClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; codes 0 to 9 have their own cases, and any other code falls
     * to the notification sound toggle.
     */
    public final int action;
    /**
     * The screen whose prefs, switches, dialogs and flags the actions read and write.
     */
    public final SettingsActivity activity;

    public SettingsClickListener(SettingsActivity settingsActivity, int i) {
        this.action = i;
        this.activity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // The activity flag is flipped first and then used for both the switch and the
                // stored value, so all three agree; for example, true becomes false in each.
                SharedPreferences.Editor editorEdit = this.activity.prefs.edit();
                SettingsActivity settingsActivity = this.activity;
                boolean z = !settingsActivity.vibrationEnabled;
                settingsActivity.vibrationEnabled = z;
                settingsActivity.vibrationSwitch.setChecked(z);
                editorEdit.putBoolean("NOTIFICATIONVIBRATION", this.activity.vibrationEnabled);
                editorEdit.apply();
                break;
            case 1:
                SettingsActivity settingsActivity2 = this.activity;
                // The toast is shown before deletion starts, so it appears even when deletion then
                // fails.
                LiveWallpaperUtils.showToast(settingsActivity2, "Clearing Cache!", 0);
                try {
                    // Deletes the app directories named after the two cache directories, then the
                    // cache directories themselves; any exception stops the remaining deletions
                    // and is swallowed.
                    AppUtils.deleteRecursively(settingsActivity2.getDir(settingsActivity2.getCacheDir().getName(), 0));
                    AppUtils.deleteRecursively(settingsActivity2.getDir(settingsActivity2.getExternalCacheDir().getName(), 0));
                    AppUtils.deleteRecursively(settingsActivity2.getCacheDir());
                    AppUtils.deleteRecursively(settingsActivity2.getExternalCacheDir());
                } catch (Exception e) {
                    e.getMessage();
                }
                // A new thread running the activity's cacheSizeWorker is made on every tap so the
                // shown size is recomputed; the earlier thread reference is dropped, not joined or
                // stopped.
                settingsActivity2.cacheSizeThread = null;
                Thread thread = new Thread(settingsActivity2.cacheSizeWorker);
                settingsActivity2.cacheSizeThread = thread;
                thread.setPriority(10);
                settingsActivity2.cacheSizeThread.start();
                break;
            case 2:
                // Reads the stored value, default false, and writes its opposite, so with nothing
                // stored the first tap turns clearing on exit on; the switch is set to match.
                if (!this.activity.prefs.getBoolean("CLEARCACHEONEXIT", false)) {
                    SharedPreferences.Editor editorEdit2 = this.activity.prefs.edit();
                    editorEdit2.putBoolean("CLEARCACHEONEXIT", true);
                    editorEdit2.apply();
                    this.activity.clearCacheSwitch.setChecked(true);
                    break;
                } else {
                    SharedPreferences.Editor editorEdit3 = this.activity.prefs.edit();
                    editorEdit3.putBoolean("CLEARCACHEONEXIT", false);
                    editorEdit3.apply();
                    this.activity.clearCacheSwitch.setChecked(false);
                    break;
                }
            case 3:
                SettingsActivity settingsActivity3 = this.activity;
                // These region flags pick both the dialog text and the switch default; each is
                // false when never stored.
                boolean isEuUser = settingsActivity3.prefs.getBoolean("EU_USER", false);
                boolean isUsUser = settingsActivity3.prefs.getBoolean("US_USER", false);
                // Kept in progressDialog, through which all the lookups and listeners below reach
                // the dialog.
                Dialog fullScreenDialog = new Dialog(settingsActivity3, 2132017455);
                settingsActivity3.progressDialog = fullScreenDialog;
                // Failures while configuring the window, including a null window, are swallowed
                // and the dialog is still filled and shown.
                try {
                    Objects.requireNonNull(fullScreenDialog.getWindow());
                    settingsActivity3.progressDialog.getWindow().requestFeature(1);
                } catch (Exception e2) {
                    e2.getMessage();
                }
                settingsActivity3.progressDialog.setContentView(settingsActivity3.getLayoutInflater().inflate(2131558467, null));
                // The status bar helper runs only on API level 35 and newer.
                if (Build.VERSION.SDK_INT >= 35) {
                    AppUtils.setStatusBarDefault(settingsActivity3.progressDialog);
                }
                TextView textView = (TextView) settingsActivity3.progressDialog.findViewById(R.id.privacy_text_view_1);
                String str;
                // The EU text wins when both flags are set, then the US text, and otherwise the
                // general one.
                if (isEuUser) {
                    str = "Ad partners help support this app by showing ads. Turn on to allow partners to collect, share, and use app/device information, such as device identifiers and app usage data to personalize ads and measure ad performance. Keep off to request non-personalized ads. You can change this later in App Settings. For more details, review Privacy Policy.";
                } else if (isUsUser) {
                    str = "Ad partners help support this app by showing ads. Turn on to allow more relevant ads using app/device information. Turn off to request non-personalized ads and opt out of sale/share where applicable. You can change this later in App Settings. For more details, review Privacy Policy.";
                } else {
                    str = "Ad partners help support this app by showing ads. Turn on to allow more relevant ads using app/device information. Turn off to request ads that are not personalized. For more details, please review Privacy Policy.";
                }
                // Each text contains "Privacy" once, so lastIndexOf and indexOf agree and the span
                // covers 14 characters, exactly "Privacy Policy", which a LinkSpanListener then
                // handles.
                SpannableString spannableString = new SpannableString(str);
                // The clickable part is the "Privacy Policy" phrase
                spannableString.setSpan(new LinkSpanListener(settingsActivity3, 3), str.lastIndexOf("Privacy"), str.indexOf("Privacy") + 14, 33);
                textView.setText(spannableString);
                // Without this movement method the span would not react to taps.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
                SwitchCompat switchCompat = (SwitchCompat) settingsActivity3.progressDialog.findViewById(R.id.my_switch);
                // The default is the inverse of the EU flag: with nothing stored, EU users see the
                // switch off and others see it on; changes go to PersonaliseToggleListener.
                switchCompat.setChecked(settingsActivity3.prefs.getBoolean("UNITYADSPERSONALISE", !isEuUser));
                switchCompat.setOnCheckedChangeListener(new PersonaliseToggleListener(settingsActivity3, 0));
                settingsActivity3.progressDialog.setOnDismissListener(new ActivityDismissListener(settingsActivity3, 6));
                // runOnUiThread shows the dialog at once when already on the UI thread, and
                // otherwise posts it there.
                settingsActivity3.runOnUiThread(new DialogShowRunnable(settingsActivity3.progressDialog, 0));
                break;
            case 4:
                // Actions 4, 5 and 6 store theme index 0, 1 and 2 for the first, second and third
                // picker options, then close the picker and restart the activity.
                this.activity.prefs.edit().putInt("APPTHEMEPREFN", 0).apply();
                // alertDialog must already hold the picker built by action 7, since these actions
                // are wired only to its options.
                this.activity.alertDialog.dismiss();
                this.activity.restartActivity();
                break;
            case 5:
                this.activity.prefs.edit().putInt("APPTHEMEPREFN", 1).apply();
                this.activity.alertDialog.dismiss();
                this.activity.restartActivity();
                break;
            case 6:
                this.activity.prefs.edit().putInt("APPTHEMEPREFN", 2).apply();
                this.activity.alertDialog.dismiss();
                this.activity.restartActivity();
                break;
            case 7:
                SettingsActivity settingsActivity4 = this.activity;
                // Replaces any earlier picker in alertDialog, which is the dialog actions 4 to 6
                // later dismiss.
                Dialog dialog = new Dialog(settingsActivity4, 2132017536);
                settingsActivity4.alertDialog = dialog;
                try {
                    Objects.requireNonNull(dialog.getWindow());
                    settingsActivity4.alertDialog.getWindow().requestFeature(1);
                } catch (Exception e3) {
                    e3.getMessage();
                }
                settingsActivity4.alertDialog.setContentView(2131558515);
                TextView textView2 = (TextView) settingsActivity4.alertDialog.findViewById(R.id.set_theme_one);
                // Below API level 29 the first option is hidden, leaving only options two and
                // three.
                if (Build.VERSION.SDK_INT < 29) {
                    textView2.setVisibility(View.GONE);
                }
                TextView textView3 = (TextView) settingsActivity4.alertDialog.findViewById(R.id.set_theme_two);
                TextView textView4 = (TextView) settingsActivity4.alertDialog.findViewById(R.id.set_theme_three);
                // The option matching the stored theme index, default 0, gets a different typeface
                // style; an index outside 0 to 2 marks none of them.
                int i = ((SharedPreferences) settingsActivity4.themeHelper.prefs).getInt("APPTHEMEPREFN", 0);
                if (i == 0) {
                    textView2.setTypeface(textView2.getTypeface(), 1);
                } else if (i == 1) {
                    textView3.setTypeface(textView2.getTypeface(), 1);
                } else if (i == 2) {
                    textView4.setTypeface(textView2.getTypeface(), 1);
                }
                // Each option gets its own listener of this class, with actions 4, 5 and 6 in
                // order.
                textView2.setOnClickListener(new SettingsClickListener(settingsActivity4, 4));
                textView3.setOnClickListener(new SettingsClickListener(settingsActivity4, 5));
                textView4.setOnClickListener(new SettingsClickListener(settingsActivity4, 6));
                settingsActivity4.runOnUiThread(new DialogShowRunnable(settingsActivity4.alertDialog, 2));
                break;
            case 8:
                SharedPreferences.Editor editorEdit4 = this.activity.prefs.edit();
                // apply has not run yet, so both reads see the old value and the switch and stored
                // value both get its opposite; with nothing stored, the default true means the
                // first tap turns auto save off.
                this.activity.autoSaveSwitch.setChecked(!this.activity.prefs.getBoolean("AUTOSAVEIMAGE", true));
                editorEdit4.putBoolean("AUTOSAVEIMAGE", !this.activity.prefs.getBoolean("AUTOSAVEIMAGE", true));
                editorEdit4.apply();
                break;
            case 9:
                SettingsActivity settingsActivity5 = this.activity;
                // Turning off removes the ENABLED, LIVEVIDEOSERVICE and DAILYNOTIFICATION topics,
                // while turning on subscribes to ENABLED and DAILYNOTIFICATION.
                if (settingsActivity5.mainNotificationEnabled) {
                    SharedPreferences.Editor editorEdit5 = settingsActivity5.prefs.edit();
                    settingsActivity5.mainNotificationEnabled = false;
                    editorEdit5.putBoolean("MAINNOTIFICATION", false);
                    settingsActivity5.mainNotificationSwitch.setChecked(settingsActivity5.mainNotificationEnabled);
                    editorEdit5.apply();
                    // The topic calls return tasks that are not awaited, so the preference is
                    // saved whatever their outcome.
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("ENABLED");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("LIVEVIDEOSERVICE");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("DAILYNOTIFICATION");
                } else {
                    SharedPreferences.Editor editorEdit6 = settingsActivity5.prefs.edit();
                    settingsActivity5.mainNotificationEnabled = true;
                    settingsActivity5.mainNotificationSwitch.setChecked(true);
                    editorEdit6.putBoolean("MAINNOTIFICATION", settingsActivity5.mainNotificationEnabled);
                    FirebaseMessaging.getInstance().subscribeToTopic("ENABLED");
                    FirebaseMessaging.getInstance().subscribeToTopic("DAILYNOTIFICATION");
                    editorEdit6.apply();
                }
                break;
            default:
                // Every code not handled above lands here and toggles notification sound the same
                // way action 0 toggles vibration.
                SharedPreferences.Editor editorEdit7 = this.activity.prefs.edit();
                SettingsActivity settingsActivity6 = this.activity;
                boolean z3 = !settingsActivity6.notificationSoundEnabled;
                settingsActivity6.notificationSoundEnabled = z3;
                settingsActivity6.notificationSoundSwitch.setChecked(z3);
                editorEdit7.putBoolean("NOTIFICATIONSOUND", this.activity.notificationSoundEnabled);
                editorEdit7.apply();
                break;
        }
    }
}
