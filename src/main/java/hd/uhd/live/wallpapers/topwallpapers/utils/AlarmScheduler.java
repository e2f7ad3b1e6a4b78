package hd.uhd.live.wallpapers.topwallpapers.utils;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;

import hd.uhd.live.wallpapers.topwallpapers.jobService.Eng_Notification_Receiver;

/**
 * Books the engagement reminder job (Eng_Notification_Receiver) under the given job id.
 */
public final class AlarmScheduler {
    // A day between reminders; a reminder that could not be posted looks again after three hours.
    public static final long NEXT_REMINDER_MS = 24L * 60 * 60 * 1000;
    public static final long RETRY_REMINDER_MS = 3L * 60 * 60 * 1000;

    private AlarmScheduler() {
    }

    /**
     * fromJob: called by the job itself, which always books its next run. Otherwise (app start,
     * boot) a job already pending is kept. deferred: the reminder was not posted this time (outside
     * posting hours or the app was opened recently), so the next look comes sooner.
     */
    public static void scheduleAlarm(Context context, SharedPreferences preferences, int jobId, boolean fromJob, boolean deferred) {
        JobScheduler scheduler = (JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
        if (scheduler == null) {
            return;
        }
        if (!fromJob && scheduler.getPendingJob(jobId) != null) {
            return;
        }
        long delay = deferred ? RETRY_REMINDER_MS : NEXT_REMINDER_MS;
        JobInfo job = new JobInfo.Builder(jobId, new ComponentName(context, Eng_Notification_Receiver.class))
                .setMinimumLatency(delay)
                .setOverrideDeadline(delay + RETRY_REMINDER_MS)
                .build();
        scheduler.schedule(job);
    }
}
