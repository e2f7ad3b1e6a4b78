package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;

import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;
import com.google.firebase.FirebaseApp;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.fcmServices.MyFirebaseMessagingService;
import hd.uhd.live.wallpapers.topwallpapers.jobService.Eng_Notification_Receiver;
import hd.uhd.live.wallpapers.topwallpapers.utils.AlarmScheduler;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;

import unnamed.DateFormats;
import unnamed.PrefKeys;

/** Notifications, rate / feedback / share / links, install referrer and device flags. */
@RunWith(RobolectricTestRunner.class)
public class EngagementJobsTest {
    private static final String STORE = "com.android.vending";
    private TimeZone zone;

    @Before
    public void newProcess() throws Exception {
        // Each test is a new process: the app's static first-resume flag and Firebase's static instances (the app,
        // FCM's topic store) would otherwise stay as an earlier test left them, bound to its Application.
        MainActivity.firstResume = true;
        FirebaseApp.clearInstancesForTest();
        java.lang.reflect.Method clearTopics = Class.forName("com.google.firebase.messaging.TopicsStore").getDeclaredMethod("clearCaches");
        clearTopics.setAccessible(true);
        clearTopics.invoke(null);
        zone = TimeZone.getDefault();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }


    /** Opens the drawer of MainActivity and taps one of its items (the looper is not run past the tap). */
    private static void drawer(UserSession user, int item) throws Exception {
        ((MainActivity) user.current).drawerLayout.openDrawer(GravityCompat.START);
        user.run(300);
        user.click(item);
    }

    private static SharedPreferences prefs(UserSession user) {
        return user.app.getSharedPreferences(user.app.getString(R.string.prefs_file_main), 0);
    }

    /** The next Intent the app started (waiting for asynchronous callers), taken off Robolectric's list. */
    private static Intent started(UserSession user) throws Exception {
        for (int i = 0; i < 100 && shadowOf(user.app).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
        }
        Intent intent = shadowOf(user.app).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        return intent;
    }

    private static Intent chosen(Intent chooser) {
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
    }

    private static void assertView(String url, Intent intent) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /** FCM's own queue of topic operations ("S!topic" subscribe, "U!topic" unsubscribe). */
    private static String topicQueue(UserSession user) {
        return user.app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
    }

    /** The operations FCM's threads put in the queue after from (the queue at an earlier point), once last is there. */
    private static String topics(UserSession user, String from, String last) throws Exception {
        String queue = from;
        for (int i = 0; i < 100 && !queue.substring(from.length()).contains(last); i++) {
            user.run(100);
            queue = topicQueue(user);
        }
        return queue.substring(from.length());
    }

    /** A zone where the local hour is now hour (the job reads the hour of Calendar.getInstance()). */
    private static TimeZone zoneAtHour(int hour) {
        int offset = Math.floorMod(hour - ZonedDateTime.now(ZoneOffset.UTC).getHour(), 24);
        return TimeZone.getTimeZone(String.format("GMT+%02d:00", offset));
    }

    /**
     * The platform runs the pending job 105 at local hour: the one-off job leaves the pending list, its JobService
     * is created and onStartJob gets the job's parameters.
     */
    private static void runJob(UserSession user, int hour) {
        TimeZone.setDefault(zoneAtHour(hour));
        JobScheduler scheduler = user.app.getSystemService(JobScheduler.class);
        JobInfo info = scheduler.getPendingJob(105);
        assertNotNull("job 105 not scheduled", info);
        scheduler.cancel(105);
        Eng_Notification_Receiver job = Robolectric.buildService(Eng_Notification_Receiver.class).create().get();
        JobParameters params = new JobParameters(null, null, info.getId(), info.getExtras(), info.getTransientExtras(),
                info.getClipData(), info.getClipGrantFlags(), false, false, false, null, null, null);
        assertFalse(job.onStartJob(params));
        assertTrue(shadowOf(job).getIsJobFinished());
        assertFalse(shadowOf(job).getIsRescheduleNeeded());
    }

    private static long nextJobIn(UserSession user) {
        JobInfo next = user.app.getSystemService(JobScheduler.class).getPendingJob(105);
        assertNotNull("job 105 not rescheduled", next);
        assertEquals(Eng_Notification_Receiver.class.getName(), next.getService().getClassName());
        return next.getMinLatencyMillis();
    }

    private static Notification posted(UserSession user) {
        return shadowOf(user.app.getSystemService(NotificationManager.class)).getNotification(105);
    }

    private static void lastOpened(UserSession user, int daysAgo) {
        prefs(user).edit().putString("APP_OPEN_DATENTIME", DateFormats.FORMATTER.print(new DateTime().minusDays(daysAgo))).apply();
    }

    // ---- Notifications ----

    @Test
    public void topicsFollowTheNotificationSettingsOnStartAndOnLaterResumesAndANewTokenIsHandled() throws Exception {
        try (UserSession user = new UserSession(null)) {
            String before = topicQueue(user);
            MainActivity main = user.toMain();
            // POST_NOTIFICATIONS was asked (API 33+) and the user granted it.
            assertEquals(PackageManager.PERMISSION_GRANTED, user.app.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS));
            String start = topics(user, before, "S!DAILYNOTIFICATION");
            assertTrue(start, start.startsWith("S!ENABLED,"));
            assertFalse(start, start.contains("U!"));
            // FirebaseApp was set up from the app's own resources.
            assertEquals(user.app.getString(R.string.gcm_defaultSenderId), FirebaseApp.getInstance().getOptions().getGcmSenderId());

            // Daily notifications turned off while another screen is shown: back on MainActivity the topics follow.
            drawer(user, R.id.menu_favorites);
            user.run(1500);
            prefs(user).edit().putBoolean("DAILYNOTIFICATION", false).apply();
            String shown = topicQueue(user);
            user.back();
            user.runUntil(MainActivity.class, 3000);
            assertTrue(user.current == main);
            assertEquals("S!ENABLED,U!DAILYNOTIFICATION,", topics(user, shown, "U!DAILYNOTIFICATION"));

            // FCM hands a new token to the app's messaging service; the event is logged, the token is not.
            MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
            service.handleIntent(new Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-42"));
            assertEquals("New token received", ShadowLog.getLogsForTag("NEW_TOKEN").get(0).msg);
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(String.valueOf(item.msg).contains("token-42"));
        }
    }

    @Test
    public void engagementJobPostsNotification105InsideItsWindowThenReschedules() throws Exception {
        try (UserSession user = new UserSession(null)) {
            user.toMain();
            // Opening the app booked the job a day out and stored the open time the job measures from.
            assertEquals(AlarmScheduler.NEXT_REMINDER_MS, nextJobIn(user));
            DateTime opened = DateFormats.FORMATTER.parseDateTime(prefs(user).getString("APP_OPEN_DATENTIME", null));
            assertTrue(Math.abs(opened.getMillis() - System.currentTimeMillis()) < 60000);

            lastOpened(user, 11);
            runJob(user, 15);
            Notification notification = posted(user);
            assertNotNull(notification);
            assertEquals("ENG_NO_SOUND", notification.getChannelId());
            assertNotNull(user.app.getSystemService(NotificationManager.class).getNotificationChannel("ENG_NO_SOUND"));
            assertEquals(user.app.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
            assertFalse(notification.extras.getString(Notification.EXTRA_TEXT).isEmpty());
            assertEquals(AlarmScheduler.NEXT_REMINDER_MS, nextJobIn(user));

            // Tapping it opens the app at its splash screen.
            Intent open = shadowOf(notification.contentIntent).getSavedIntent();
            assertEquals(SplashScreenNew.class.getName(), open.getComponent().getClassName());
            user.start(open);
            assertTrue(user.current instanceof SplashScreenNew);
        }
    }

    @Test
    public void engagementJobWaitsForAnOldOpenTimeTheHoursAndTheSetting() throws Exception {
        try (UserSession user = new UserSession(null)) {
            user.toMain();
            // Just opened: nothing posted, another look in three hours.
            runJob(user, 15);
            assertNull(posted(user));
            assertEquals(AlarmScheduler.RETRY_REMINDER_MS, nextJobIn(user));

            // Opening the app again keeps the job already booked.
            user.launch();
            user.run(3000);
            assertEquals(AlarmScheduler.RETRY_REMINDER_MS, nextJobIn(user));

            // Not opened for 11 days, but 21:00 is past the window (10:00 to 20:59).
            lastOpened(user, 11);
            runJob(user, 21);
            assertNull(posted(user));
            assertEquals(AlarmScheduler.RETRY_REMINDER_MS, nextJobIn(user));

            // Notifications off in the settings: nothing posted, the next look a day out.
            prefs(user).edit().putBoolean("MAINNOTIFICATION", false).apply();
            runJob(user, 10);
            assertNull(posted(user));
            assertEquals(AlarmScheduler.NEXT_REMINDER_MS, nextJobIn(user));

            // On again, with sound: posted on the sound channel (a channel's importance is fixed once made).
            prefs(user).edit().putBoolean("MAINNOTIFICATION", true).putBoolean("NOTIFICATIONSOUND", true).apply();
            runJob(user, 10);
            assertEquals("ENG_SOUND", posted(user).getChannelId());
            assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                    user.app.getSystemService(NotificationManager.class).getNotificationChannel("ENG_SOUND").getImportance());
        }
    }

    // ---- Rate, feedback, share and links ----

    @Test
    public void drawerFeedbackShareRateAboutLinksAndMoreApps() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            drawer(user, R.id.menu_feedback);
            Intent mail = chosen(started(user));
            assertEquals(Intent.ACTION_SEND, mail.getAction());
            assertArrayEquals(new String[]{user.app.getString(R.string.feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            assertEquals(user.app.getString(R.string.app_title) + " - Feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT));
            assertEquals("com.google.android.gm", mail.getPackage());

            drawer(user, R.id.menu_share);
            Intent share = chosen(started(user));
            assertEquals("text/plain", share.getType());
            assertEquals(user.app.getString(R.string.share_app_text), share.getStringExtra(Intent.EXTRA_TEXT));

            // Play's in-app review is not available here: the user who asked for it gets the store page.
            drawer(user, R.id.menu_rate);
            assertView("https://play.google.com/store/apps/details?id=" + user.app.getPackageName(), started(user));
            assertFalse(main.drawerLayout.isDrawerOpen(GravityCompat.START));

            // More apps (the drawer's list from the server): not installed -> its store page; installed -> launched.
            ComponentName notes = new ComponentName("com.example.notes", "com.example.notes.Main");
            shadowOf(user.app.getPackageManager()).addActivityIfNotPresent(notes);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(user.app.getPackageManager()).addIntentFilterForActivity(notes, launcher);
            main.drawerLayout.openDrawer(GravityCompat.START);
            user.run(500);
            assertEquals(View.VISIBLE, main.findViewById(R.id.more_layout).getVisibility());
            assertEquals(2, main.recyclerView.getAdapter().getItemCount());
            main.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            assertView("https://play.google.com/store/apps/details?id=com.example.otherapp", started(user));
            main.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            Intent launched = started(user);
            assertEquals(notes, launched.getComponent());
            assertTrue((launched.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            // About: privacy policy and terms of use open in the browser (no Chrome on this device).
            drawer(user, R.id.menu_about);
            CatGridViewActivity about = user.runUntil(CatGridViewActivity.class, 3000);
            assertEquals("disclaimer", about.getIntent().getStringExtra("CAT"));
            user.click(R.id.privacyButton);
            assertView("https://www.appserver.example/privacypolicy.html", started(user));
            user.click(R.id.termsButton);
            assertView("https://www.appserver.example/terms_of_use.html", started(user));
        }
    }

    @Test
    public void linksUseChromeCustomTabsOnlyAboveChrome45() throws Exception {
        try (UserSession user = new UserSession(null)) {
            user.toMain();
            drawer(user, R.id.menu_about);
            user.runUntil(CatGridViewActivity.class, 3000);
            PackageInfo chrome = new PackageInfo();
            chrome.packageName = "com.android.chrome";
            chrome.versionName = "120.0.6099.230";
            shadowOf(user.app.getPackageManager()).installPackage(chrome);
            user.click(R.id.privacyButton);
            Intent tab = started(user);
            assertView("https://www.appserver.example/privacypolicy.html", tab);
            assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

            chrome.versionName = "45.0.2454.94";
            shadowOf(user.app.getPackageManager()).installPackage(chrome);
            user.click(R.id.termsButton);
            Intent plain = started(user);
            assertView("https://www.appserver.example/terms_of_use.html", plain);
            assertFalse(plain.hasExtra("android.support.customtabs.extra.SESSION"));
        }
    }

    /** As if a minute had passed since MainActivity was created (the prompt waits more than 60 s). */
    private static void aMinuteLater(MainActivity main) throws Exception {
        java.lang.reflect.Field field = MainActivity.class.getField("startTime");
        field.setAccessible(true);
        field.setLong(main, main.startTime - 61000);
    }

    /** The user opens another screen (My Favorites) and comes back to MainActivity: a later resume. */
    private static void elsewhereAndBack(UserSession user, MainActivity main) throws Exception {
        drawer(user, R.id.menu_favorites);
        user.run(1500);
        user.back();
        user.runUntil(MainActivity.class, 3000);
        assertTrue(user.current == main);
        user.run(500);
    }

    private static TextView dialogText(MainActivity main, int id) {
        return main.feedbackDialog.findViewById(id);
    }

    @Test
    public void ratingPromptAfterTheReviewDateLeadsToFeedbackByMail() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // The review date stored at the first launch (45 days on) has passed.
            prefs(user).edit().putString(PrefKeys.REVIEW_DATE, DateFormats.FORMATTER.print(new DateTime().minusDays(1))).apply();
            MainActivity main = user.toMain();
            assertNull(main.feedbackDialog);
            aMinuteLater(main);
            elsewhereAndBack(user, main);

            assertTrue(main.feedbackDialog.isShowing());
            assertEquals("Enjoying the app?", dialogText(main, R.id.rating_dialog_title).getText().toString());
            assertTrue(DateFormats.FORMATTER.parseDateTime(prefs(user).getString(PrefKeys.REVIEW_DATE, null)).isAfter(new DateTime().plusDays(44)));

            // "Not Really": the feedback request replaces it, and rating is off for good.
            dialogText(main, R.id.rating_dialog_no).performClick();
            user.run(300);
            assertTrue(main.feedbackDialog.isShowing());
            assertEquals("Feedback", dialogText(main, R.id.rating_dialog_title).getText().toString());
            assertFalse(prefs(user).getBoolean(PrefKeys.RATING_ENABLED, true));
            assertEquals(View.GONE, main.findViewById(R.id.menu_rate).getVisibility());

            dialogText(main, R.id.rating_dialog_yes).performClick();
            Intent mail = chosen(started(user));
            assertArrayEquals(new String[]{user.app.getString(R.string.feedback_email)}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
            user.run(300);
            assertNull(main.feedbackDialog);

            // Rating off: no prompt on later resumes, even past the review date.
            prefs(user).edit().putString(PrefKeys.REVIEW_DATE, DateFormats.FORMATTER.print(new DateTime().minusDays(1))).apply();
            elsewhereAndBack(user, main);
            assertNull(main.feedbackDialog);
        }
    }

    @Test
    public void ratingPromptWaitsForItsDateAndAMinuteAndRateNowOpensTheStorePage() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            // First launch: the review date is 45 days on, so a later resume shows nothing.
            aMinuteLater(main);
            elsewhereAndBack(user, main);
            assertNull(main.feedbackDialog);

            // Past the date, but within a minute of MainActivity's creation: nothing either.
            prefs(user).edit().putString(PrefKeys.REVIEW_DATE, DateFormats.FORMATTER.print(new DateTime().minusDays(1))).apply();
            user.launch();
            MainActivity second = user.runUntil(MainActivity.class, 5000);
            assertTrue(second != main);
            elsewhereAndBack(user, second);
            assertNull(second.feedbackDialog);

            aMinuteLater(second);
            elsewhereAndBack(user, second);
            assertTrue(second.feedbackDialog.isShowing());
            dialogText(second, R.id.rating_dialog_yes).performClick();
            assertView("https://play.google.com/store/apps/details?id=hd.uhd.live.wallpapers.topwallpapers", started(user));
            assertTrue(prefs(user).getBoolean(PrefKeys.RATING_ENABLED, true));
        }
    }

    // ---- Install referrer and device flags ----

    /** The Play Store with its install referrer service, answering with referrer. */
    private static List<Bundle> playStore(UserSession user, Bundle referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = STORE;
        store.versionCode = 83000000;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = STORE;
        ServiceInfo service = new ServiceInfo();
        service.packageName = STORE;
        service.name = "com.google.android.finsky.externalreferrer.GetInstallReferrerService";
        service.applicationInfo = store.applicationInfo;
        store.services = new ServiceInfo[]{service};
        shadowOf(user.app.getPackageManager()).installPackage(store);
        List<Bundle> asked = new ArrayList<>();
        shadowOf(user.app).setComponentNameAndServiceForBindService(new ComponentName(STORE, service.name),
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        asked.add(request);
                        return referrer;
                    }
                });
        return asked;
    }

    private static Bundle referrer() {
        Bundle referrer = new Bundle();
        referrer.putString("install_referrer", "utm_source=news&utm_medium=banner");
        referrer.putLong("referrer_click_timestamp_seconds", 1700000000L);
        referrer.putLong("install_begin_timestamp_seconds", 1700000060L);
        referrer.putString("install_version", "7.0.1");
        return referrer;
    }

    @Test
    public void installReferrerIsReportedBothWaysOnTheFirstStartWithTheDeviceFlags() throws Exception {
        try (UserSession user = new UserSession(null)) {
            List<Bundle> asked = playStore(user, referrer());
            shadowOf(user.app.getPackageManager()).setInstallSourceInfo(user.app.getPackageName(), STORE, STORE);
            ShadowSettings.setAdbEnabled(true);
            MainActivity main = user.toMain();
            for (int i = 0; i < 50 && user.server.referrers.size() < 2; i++) user.run(100);
            assertEquals(1, asked.size());
            // The request queue's report and the background task's carry the same form.
            assertEquals(2, user.server.referrers.size());
            assertEquals(user.server.referrers.get(0), user.server.referrers.get(1));
            Map<String, String> report = user.server.referrers.get(0);
            assertEquals("utm_source=news&utm_medium=banner", report.get("install_referrer"));
            assertEquals("1700000000", report.get("referrer_click_timestamp_seconds"));
            assertEquals("1700000060", report.get("install_begin_timestamp_seconds"));
            assertEquals("7.0.1", report.get("install_version"));
            assertTrue(prefs(user).getBoolean(PrefKeys.UPDATE_CHECKED, false));
            assertNull(main.dialogHelper);
            assertEquals(1, shadowOf(user.app).getUnboundServiceConnections().stream()
                    .filter(c -> c.getClass().getName().contains("InstallReferrer")).count());

            // Device flags: the signature holds the Base64 prefs-file name; adb on; installed by the Play Store.
            String name64 = Base64.encodeToString(user.app.getString(R.string.prefs_file_main).getBytes(), Base64.NO_WRAP);
            String signature = prefs(user).getString(PrefKeys.SIGNATURE, "");
            assertTrue(signature.contains(name64) && signature.length() > name64.length());
            assertTrue(prefs(user).getBoolean("a_d_b_enabled", false));
            assertTrue(prefs(user).getBoolean("ins_passed", false));

            // The next start asks no more and keeps the signature.
            user.launch();
            assertTrue(user.runUntil(MainActivity.class, 5000) != main);
            user.run(2000);
            assertEquals(1, asked.size());
            assertEquals(2, user.server.referrers.size());
            assertEquals(signature, prefs(user).getString(PrefKeys.SIGNATURE, ""));
        }
    }

    @Test
    public void referrerIsAskedAgainAfterAStartWithoutThePlayStoreAndOtherInstallersFail() throws Exception {
        try (UserSession user = new UserSession(null)) {
            shadowOf(user.app.getPackageManager()).setInstallSourceInfo(user.app.getPackageName(), null, "com.example.market");
            MainActivity main = user.toMain();
            // No Play Store: the client reports the service unavailable; nothing is sent and nothing is marked.
            assertTrue(user.server.referrers.isEmpty());
            assertFalse(prefs(user).getBoolean(PrefKeys.UPDATE_CHECKED, false));
            assertNull(main.dialogHelper);
            assertFalse(prefs(user).getBoolean("a_d_b_enabled", true));
            assertFalse(prefs(user).getBoolean("ins_passed", true));

            List<Bundle> asked = playStore(user, referrer());
            user.launch();
            user.runUntil(MainActivity.class, 5000);
            user.run(2000);
            assertEquals(1, asked.size());
            assertEquals(2, user.server.referrers.size());
            assertTrue(prefs(user).getBoolean(PrefKeys.UPDATE_CHECKED, false));
        }
    }
}
