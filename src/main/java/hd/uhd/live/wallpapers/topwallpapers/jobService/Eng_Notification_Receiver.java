/*
 * Runs as a scheduled job that decides whether to post a re-engagement notification. Each start
 * reads notification settings and the last app-open time from shared preferences into fields. It
 * then either posts a notification and reschedules, or only reschedules, through AlarmScheduler
 * with a flag that depends on the branch taken. showNotification and scheduleReminder rely on
 * onStartJob having set context and preferences first, and secondsBetween supplies the time
 * elapsed since the last open.
 */
package hd.uhd.live.wallpapers.topwallpapers.jobService;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.utils.AlarmScheduler;

import java.util.Calendar;
import java.util.Random;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.DateTimeZone;

import unnamed.DateFormats;

public class Eng_Notification_Receiver extends JobService {

    public static final int DEFAULT_INT = 0;
    /**
     * These defaults are overwritten in onStartJob; note that the preference default for sound
     * there is false, unlike this initial value.
     */
    public boolean soundEnabled = true;
    public boolean vibrationEnabled = false;
    public boolean notificationsEnabled = true;
    /**
     * Set in onStartJob and read by the helper methods, so those must not run before a job has
     * started.
     */
    public Context context;
    public SharedPreferences preferences;


    @Override
    public boolean onStartJob(JobParameters params) {
        context = getApplicationContext();

        try {
            preferences = context.getSharedPreferences(context.getString(R.string.pref_label), MODE_PRIVATE);
            soundEnabled = preferences.getBoolean("NOTIFICATIONSOUND", false);
            notificationsEnabled = preferences.getBoolean("MAINNOTIFICATION", true);
            vibrationEnabled = preferences.getBoolean("NOTIFICATIONVIBRATION", false);
            // A fixed past timestamp is the fallback, so a device with no recorded open counts as
            // inactive for a long time.
            String Str_LastOpen = preferences.getString("APP_OPEN_DATENTIME", "1990-10-10T18:20:55.445Z");
            DateTime Date_LastOpen = DateFormats.FORMATTER.parseDateTime(Str_LastOpen);
            if (notificationsEnabled) {
                // 900000 seconds is 250 hours, about 10.4 days since the last open; a last-open
                // time in the future yields 0 and takes the else branch.
                if (secondsBetween(DateTime.now(DateTimeZone.getDefault()), Date_LastOpen) > 900000) {
                    int currenthour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
                    // Notifications go out only from 10:00 through 20:59 local time; outside that
                    // window only the reminder is rescheduled, with the flag set to true.
                    if (currenthour >= 10 && currenthour < 21) {
                        scheduleReminder(false);
                        showNotification();
                        jobFinished(params, false);
                    } else {
                        scheduleReminder(true);
                        jobFinished(params, false);
                    }

                } else {
                    scheduleReminder(true);
                    jobFinished(params, false);
                }

            } else {
                scheduleReminder(false);
                jobFinished(params, false);
            }
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // Returning false tells the system no work continues in the background; each branch above
        // has already called jobFinished unless an exception was caught.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false asks the system not to reschedule the job when it is stopped.
        return false;
    }


    public final void scheduleReminder(boolean reffered) {
        AlarmScheduler.scheduleAlarm(context, preferences, 105, true, reffered);
    }

    public final void showNotification() {
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(context.NOTIFICATION_SERVICE);

        Intent intent = new Intent(context, SplashScreenNew.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        int flag1 = PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_CANCEL_CURRENT;

        // Android 12 and later require an explicit mutability flag on a PendingIntent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag1 |= PendingIntent.FLAG_MUTABLE;
        }
        flag1 |= PendingIntent.FLAG_UPDATE_CURRENT;

        // Request code 105 matches the notification ID below and the ID passed to AlarmScheduler.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 105, intent, flag1);

        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        String[] array = {
                "New Live Wallpapers Added!",
                "Fresh New HD Live Wallpapers Added!",
                "Have You Seen the New HD Live Wallpapers?",
                "Get the Latest HD Live Wallpapers.",
                "Check Out New Live Wallpapers.",
                "It's been long time. Check Out the New Live Wallpapers!"};
        Random r = new Random();
        // Picks one of the six messages uniformly at random.
        String text = array[r.nextInt(array.length)];

        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "ENGAGE");
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setSmallIcon(R.drawable.ic_photo_white_24dp);
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setContentText(text);
        mBuilder.setAutoCancel(true);
        mBuilder.setShowWhen(true);

        // Before Android 8, sound and vibration are set per notification; from 8 on they come from
        // the channel chosen below.
        if (soundEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            mBuilder.setSound(soundUri);
        }
        if (vibrationEnabled && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Timings in milliseconds: wait 0, vibrate 300, pause 200, vibrate 300.
            long[] pattern = {0, 300, 200, 300};
            mBuilder.setVibrate(pattern);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId;
            int importance;
            // Separate channel IDs are used because a channel's importance cannot be changed once
            // created; re-creating an existing ID keeps its original settings.
            if (!soundEnabled) {
                channelId = "ENG_NO_SOUND";
                importance = NotificationManager.IMPORTANCE_LOW;
            } else {
                channelId = "ENG_SOUND";
                importance = NotificationManager.IMPORTANCE_DEFAULT;
            }
            NotificationChannel channel = new NotificationChannel(
                    channelId,
                    "Change in App Setting",
                    importance);

            mNotificationManager.createNotificationChannel(channel);
            mBuilder.setChannelId(channelId);
        }


        if (mNotificationManager != null) {
            mNotificationManager.notify(105, mBuilder.build());
        }
    }

    // Whole seconds from end to start; 0 when start is not after end.
    public final int secondsBetween(DateTime start, DateTime end) {

        long seconds = 0L;
        Object startInstant = start;

        // Identity check: the same object means a zero gap without reading either instant.
        if (end == startInstant) {
            seconds = 0L;
        } else {
            long result = DateTimeUtils.getInstantMillis(end);
            long resultant = DateTimeUtils.getInstantMillis(start);
            // Example: start at 10,500 ms and end at 2,000 ms give 8,500 ms, which becomes 8
            // seconds below.
            long difference = resultant - result;
            seconds = difference;
            // Overflow happened only if start and end have opposite signs and the difference's
            // sign differs from start's.
            if (((resultant ^ difference) < 0) && (resultant ^ result) < 0) {
                throw new ArithmeticException("The calculation caused an overflow: " + resultant + " - " + result);
            }
        }

        // Division truncates toward zero, so sub-second or negative gaps fall to DEFAULT_INT.
        long result1 = seconds / 1000L;
        if (result1 > 0) {
            return (int) result1;
        }
        return DEFAULT_INT;
    }

}
