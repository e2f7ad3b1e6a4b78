/*
 * Drives the live-wallpaper changer under Robolectric as a user would, mostly through UserSession:
 * the downloads list built from video files on disk, the changer settings screen and the
 * preference keys it writes, the category source dialog, the next-change times worked out from an
 * interval or a time of day, the skip widget with and without our wallpaper running, the boot
 * broadcast, and the wallpaper engine switching files once the interval has passed.
 * LiveWallpaperFiles, the engine reference and the database singleton are static and outlive a
 * single test. freshProcess therefore resets them before each test, and realClock undoes any fixed
 * Joda clock afterwards. Files and preferences are prepared first, then a screen or the engine is
 * started, and the checks read the main preferences file back.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.appwidget.AppWidgetManager;
import android.hardware.display.DisplayManagerGlobal;
import android.service.wallpaper.IWallpaperEngine;
import android.text.TextUtils;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;
import hd.uhd.live.wallpapers.topwallpapers.jobService.Eng_Notification_Receiver;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_wall.VideoLiveWallpaperService;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;
import hd.uhd.live.wallpapers.topwallpapers.widget.SkipWallpaperAppWidget;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import unnamed.CategoryItem;
import unnamed.CategoryViewHolder;
import unnamed.DateFormats;
import unnamed.LiveAlbumInfo;
import unnamed.LiveWallpaperEngine;
import unnamed.LiveWallpaperFiles;
import unnamed.PrefKeys;

/** The downloads list, the changer settings, the skip widget and boot. */
@RunWith(RobolectricTestRunner.class)
public class ChangerJobsTest {
    /**
     * Runs before each test. The fields below are static, so whatever an earlier test in the same
     * sandbox left there would otherwise carry over into this one.
     */
    @Before
    public void freshProcess() {
        // What a new process starts with: no file list, no engine, no open database.
        LiveWallpaperFiles.files.clear();
        LiveWallpaperFiles.rescanNeeded = true;
        LiveWallpaperFiles.currentIndex = 99999;
        LiveWallpaperFiles.active = false;
        LiveWallpaperFiles.changePending = false;
        VideoLiveWallpaperService.engineRef.clear();
        // The open database is closed before the singleton is dropped, so the next getInstance
        // opens a new one and no earlier connection stays open.
        if (GalleryDatabase.instance != null) GalleryDatabase.instance.close();
        GalleryDatabase.instance = null;
    }

    @After
    public void realClock() {
        // Runs after each test. Tests that freeze Joda's clock with setCurrentMillisFixed depend
        // on this to restore it; without it, later tests would run against a stopped clock.
        DateTimeUtils.setCurrentMillisSystem();
    }

    /**
     * Copies the same stub clip under each name into the app's private caches/f/v folder and
     * returns that folder. Files.copy throws if the target already exists, so a test must not save
     * the same name twice.
     */
    private static File save(Application app, String... names) throws Exception {
        // The folder sits inside the getDir directory named after the files dir's own name. The
        // downloads list and the engine are expected to scan this path.
        File dir = new File(app.getDir(app.getFilesDir().getName(), 0), "caches/f/v");
        dir.mkdirs();
        for (String name : names) Files.copy(Path.of("stubs/server/data/clip.mp4"), new File(dir, name).toPath());
        return dir;
    }

    /**
     * This is the main preferences file named by prefs_file_main. Both the settings screen and the
     * engine write and read the changer keys here.
     */
    private static SharedPreferences prefs(Application app) {
        return app.getSharedPreferences(app.getString(R.string.prefs_file_main), 0);
    }


    /**
     * Maps each listed item's imageId to its tl value, so a check can compare against Map.of
     * without caring about list order. If two items shared an id, the later one would overwrite
     * the earlier and the duplicate would not show.
     */
    private static Map<String, Integer> listed(ContainerLiveWallpapers list) {
        Map<String, Integer> tl = new TreeMap<>();
        for (Object item : list.items) tl.put(((LiveAlbumInfo) item).imageId, ((LiveAlbumInfo) item).tl);
        return tl;
    }

    /**
     * Checks which saved files appear in the drawer's downloads list, that refresh picks up new
     * files, that a tap opens the video preview with its extras, and that the menu opens the
     * settings screen.
     */
    @Test
    public void drawerDownloadsListsSavedVideosAndTapOpensThePreview() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // orbit.file is listed as "orbit", so the id is the name before the extension,
            // whatever that extension is. nebula.mp4.temp and fallback1.mp4 are the files that
            // must be left out.
            save(user.app, "aurora.mp4", "orbit.file", "fallback1.mp4", "nebula.mp4.temp");
            user.toMain();
            user.click(R.id.menu_downloads);
            // Waits up to 3000 ms for the downloads screen to become current. The run that follows
            // gives the fragment time to scan and bind its list.
            AutoWallpaperChangerActivity downloads = user.runUntil(AutoWallpaperChangerActivity.class, 3000);
            user.run(500);
            ContainerLiveWallpapers list = (ContainerLiveWallpapers) downloads.getSupportFragmentManager().findFragmentById(R.id.downloads_container);
            // tl as the live tab stored it from the server's catalogue (orbit 1, aurora 0); fallback and partial files are left out.
            assertEquals(Map.of("aurora", 0, "orbit", 1), listed(list));
            assertEquals(View.GONE, list.emptyLayout.getVisibility());

            // A file saved after the list was built shows up only after the refresh menu item.
            // ripple has no stored catalogue value and is listed with tl 0.
            save(user.app, "ripple.mp4");
            shadowOf(downloads).clickMenuItem(R.id.action_downloads_refresh);
            user.run(300);
            assertEquals(Map.of("aurora", 0, "orbit", 1, "ripple", 0), listed(list));

            // The list order is not fixed by these checks, so the loop looks up orbit's adapter
            // position before tapping it.
            int orbit = 0;
            while (!((LiveAlbumInfo) list.items.get(orbit)).imageId.equals("orbit")) orbit++;
            list.recyclerView.findViewHolderForAdapterPosition(orbit).itemView.performClick();
            Intent preview = shadowOf(user.app).getNextStartedActivity();
            assertEquals("hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity", preview.getComponent().getClassName());
            assertEquals("orbit", preview.getStringExtra("IMAGEID"));
            // orbit's stored tl of 1 arrives in the preview as the boolean extra tl = true. av
            // arrives as 0.
            assertTrue(preview.getBooleanExtra("tl", false));
            assertEquals(0, preview.getIntExtra("av", -1));

            shadowOf(downloads).clickMenuItem(R.id.action_downloads_settings);
            assertEquals(LiveWallpaperChangerSettingsActivity.class.getName(), shadowOf(user.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * Checks that a folder with no listable file shows the empty view, and that the empty view's
     * button asks for the system live-wallpaper picker.
     */
    @Test
    public void downloadsWithoutSavedVideosShowsTheEmptyViewAndItsButtonAsksForThePicker() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Neither name is listed, so the fragment leaves its RecyclerView without an adapter
            // and shows its empty layout instead.
            save(user.app, "fallback1.mp4", "final.mp4");
            AutoWallpaperChangerActivity downloads = (AutoWallpaperChangerActivity) user.start(new Intent(user.app, AutoWallpaperChangerActivity.class));
            user.run(300);
            ContainerLiveWallpapers list = (ContainerLiveWallpapers) downloads.getSupportFragmentManager().findFragmentById(R.id.downloads_container);
            assertTrue(list.items.isEmpty());
            assertNull(list.recyclerView.getAdapter());
            assertEquals(View.VISIBLE, list.emptyLayout.getVisibility());
            list.refreshButton.performClick();
            // The button's work is posted to the main looper. Idling the looper runs it before the
            // started intent is read.
            ShadowLooper.idleMainLooper();
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", shadowOf(user.app).getNextStartedActivity().getAction());
        }
    }

    /**
     * Walks the settings screen control by control and checks each value under the preference key
     * the engine reads.
     */
    @Test
    public void changerSettingsAreStoredUnderTheKeysTheEngineReads() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveWallpaperChangerSettingsActivity settings = (LiveWallpaperChangerSettingsActivity) user.start(
                    new Intent(user.app, LiveWallpaperChangerSettingsActivity.class));
            SharedPreferences prefs = prefs(user.app);
            // The settings card stays hidden until the auto-changer row switches the changer on.
            assertEquals(View.GONE, settings.settingsCard.getVisibility());
            user.click(R.id.autoChangerToggleRow);
            assertTrue(prefs.getBoolean("AUTOLIVECHANGERENABLED", false));
            assertEquals(View.VISIBLE, settings.settingsCard.getVisibility());

            // In interval mode, intervalText opens a list dialog. Position 4 stores 300 seconds
            // and the label "Every 5 Minutes".
            user.click(R.id.intervalText);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rvForLanguageList)).performItemClick(null, 4, 4);
            assertEquals(300, prefs.getInt("TIMETOCHANGEBACKGROUND", 0));
            assertEquals("Every 5 Minutes", settings.intervalText.getText().toString());

            // Spinner position 1 selects time-of-day mode. The short run lets the posted selection
            // callback store the mode.
            settings.spinner.setSelection(1);
            user.run(100);
            assertEquals("TIMEOFTHEDAY", prefs.getString("CONDITIONMODETOCHANGEWALL", null));
            // In time-of-day mode the same text opens a TimePickerDialog instead. 19:05 is stored
            // as hour 19 and minute 5, and shown in 12-hour form as 07:05 PM.
            user.click(R.id.intervalText);
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(19, 5);
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            assertEquals("at 07:05 PM", settings.intervalText.getText().toString());
            assertEquals(19, prefs.getInt("TIMEOFTHEDAYHOUR", 0));
            assertEquals(5, prefs.getInt("TIMEOFTHEDAYMINUTE", 0));

            ((View) settings.randomiseSwitch.getParent()).performClick();
            ((View) settings.doubleTapSwitch.getParent()).performClick();
            assertTrue(prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false) && settings.randomiseSwitch.isChecked());
            assertTrue(prefs.getBoolean("LIVEWALLPAPERDOUBLETAP", false));

            // The slider is set to 15, but 30 is stored and shown, twice the slider value. The
            // stored values are checked only after the dialog is dismissed, and saving also turns
            // the darken flag on.
            user.click(R.id.darkenRow);
            Dialog darken = ShadowDialog.getLatestDialog();
            ((Slider) darken.findViewById(R.id.percentSlider)).setValue(15);
            darken.dismiss();
            user.run(100);
            assertEquals(30, prefs.getInt("LIVE_DARKEN_INTENSITY", 0));
            assertTrue(prefs.getBoolean("LIVE_DARKEN_ON_OFF_BOOLEAN", false));
            assertEquals("30%", settings.darkenStatusText.getText().toString());
        }
    }

    /** Ticks or unticks the category's checkbox in the source dialog, as a tap does. */
    private static void tap(LiveWallpaperChangerSettingsActivity settings, String id) {
        // The list is measured and laid out 720 wide and 9000 tall so every category row gets a
        // view holder. findViewHolderForAdapterPosition returns null for rows that were not laid
        // out.
        settings.galleryList.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(9000, View.MeasureSpec.EXACTLY));
        settings.galleryList.layout(0, 0, 720, 9000);
        // If the id is not among the adapter's items, this loop runs past the end and throws.
        int position = 0;
        while (!((CategoryItem) settings.galleryAdapter.items.get(position)).id.equals(id)) position++;
        ((CategoryViewHolder) settings.galleryList.findViewHolderForAdapterPosition(position)).checkBox.performClick();
    }

    /**
     * Checks that the category offer opens the source dialog, how ticks change SELECTED_INDEX,
     * what Done stores, and how stored ticks come back when the dialog is reopened.
     */
    @Test
    public void categoryOfferOpensTheSourceDialogAndDoneStoresTheTickedCategories() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // As MainActivity's "download from categories" offer builds it.
            Intent offer = new Intent(user.app, LiveWallpaperChangerSettingsActivity.class).putExtra("SHOULDOPENCATSOPTION", true);
            LiveWallpaperChangerSettingsActivity settings = (LiveWallpaperChangerSettingsActivity) user.start(offer);
            user.run(300);
            // The SHOULDOPENCATSOPTION extra alone makes the screen open galleryDialog as soon as
            // it starts.
            assertTrue(settings.galleryDialog.isShowing());
            SharedPreferences prefs = prefs(user.app);
            // Ticking toppicks alone sets SELECTED_INDEX to 2. The two category ticks after it
            // change it to 0, and the stored list holds only those two categories, not toppicks.
            tap(settings, "toppicks");
            assertEquals(2, prefs.getInt(PrefKeys.SELECTED_INDEX, 3));
            tap(settings, "naturelive.jpg");
            tap(settings, "spacelive.jpg");
            assertEquals(0, prefs.getInt(PrefKeys.SELECTED_INDEX, 3));
            // Done closes the dialog and clears the field, which is why galleryDialog is null
            // afterwards.
            settings.galleryDialog.findViewById(R.id.done).performClick();
            user.run(100);
            assertNull(settings.galleryDialog);
            // The selected categories go to the default preferences file, packageName +
            // "_preferences", not to the main file the other keys use.
            String stored = user.app.getSharedPreferences(user.app.getPackageName() + "_preferences", 0).getString(PrefKeys.SELECTED_CATEGORIES, "");
            // The engine splits the list with the same separator.
            assertEquals(List.of("naturelive.jpg", "spacelive.jpg"), List.of(TextUtils.split(stored, "\u201a\u2017\u201a")));

            // Reopened from the auto-download row: the stored ticks come back; unticking the last one keeps it under mode 3.
            user.click(R.id.conditionToggleRow);
            // The auto-download row sets AUTO_DOWNLOAD_ENABLED and brings the dialog back with the
            // two stored categories already ticked.
            assertTrue(prefs.getBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, false));
            assertEquals(List.of("naturelive.jpg", "spacelive.jpg"), settings.selectedCategories);
            tap(settings, "naturelive.jpg");
            tap(settings, "spacelive.jpg");
            // The second untick is the one refused: spacelive stays both ticked and stored, and
            // SELECTED_INDEX becomes 3.
            assertEquals(3, prefs.getInt(PrefKeys.SELECTED_INDEX, 0));
            assertEquals(List.of("spacelive.jpg"), settings.selectedCategories);
        }
    }

    /**
     * Parses a stored time string with the same FORMATTER the app uses to write it, returning
     * epoch milliseconds for exact comparisons.
     */
    private static long storedMillis(SharedPreferences prefs, String key) {
        return DateFormats.FORMATTER.parseDateTime(prefs.getString(key, null)).getMillis();
    }

    /**
     * Works only in time-of-day mode. In interval mode intervalText opens the list dialog instead,
     * and the cast to TimePickerDialog would fail.
     */
    private static void pickTime(UserSession user, int hour, int minute) {
        user.click(R.id.intervalText);
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    /**
     * Checks how the next change time is derived from the last change plus the interval, the
     * limits of the custom interval, unlock mode, and how a time of day rolls over to tomorrow.
     */
    @Test
    public void nextChangeIsLastChangePlusIntervalOrTheNextTimeOfDay() throws Exception {
        // Joda's clock is frozen at 10:00 so every expected time can be worked out exactly.
        // realClock releases it after the test.
        DateTime now = new DateTime(2026, 3, 10, 10, 0);
        DateTimeUtils.setCurrentMillisFixed(now.getMillis());
        try (UserSession user = new UserSession(null)) {
            SharedPreferences prefs = prefs(user.app);
            // The last change is stored as 09:00, one hour before the frozen time.
            prefs.edit().putString("LASTTOBECHANGEWALLDATENTIME", DateFormats.FORMATTER.print(now.minusHours(1))).apply();
            LiveWallpaperChangerSettingsActivity settings = (LiveWallpaperChangerSettingsActivity) user.start(
                    new Intent(user.app, LiveWallpaperChangerSettingsActivity.class));
            user.click(R.id.intervalText);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rvForLanguageList)).performItemClick(null, 10, 10);
            // The next change is 09:00 plus the interval, and it equals 11:00. Position 10 must
            // therefore be a two-hour interval.
            assertEquals(now.plusHours(1).getMillis(), storedMillis(prefs, "LIVETOBECHANGEWALLDATENTIME"));

            // Custom interval: never under a minute, never 8 days.
            user.click(R.id.intervalText);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rvForLanguageList)).performItemClick(null, 1, 1);
            Dialog custom = ShadowDialog.getLatestDialog();
            NumberPicker days = custom.findViewById(R.id.interval_days), hours = custom.findViewById(R.id.interval_hours);
            NumberPicker minutes = custom.findViewById(R.id.interval_minutes);
            hours.setValue(0);
            // NumberPicker.setValue does not call the change listener, so the test calls it by
            // hand. With 0 days and 0 hours the minutes minimum becomes 1.
            shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 2, 0);
            assertEquals(1, minutes.getMinValue());
            days.setValue(7);
            hours.setValue(23);
            // With 7 days and 23 hours set, minutes may run over the whole 0 to 59 range.
            shadowOf(hours).getOnValueChangeListener().onValueChange(hours, 0, 23);
            assertEquals(0, minutes.getMinValue());
            assertEquals(59, minutes.getMaxValue());
            minutes.setValue(30);
            custom.findViewById(R.id.interval_confirm).performClick();
            // Worked value: 7 × 24 + 23 = 191 hours, 191 × 60 + 30 = 11490 minutes, 11490 × 60 =
            // 689400 seconds.
            assertEquals(((7 * 24 + 23) * 60 + 30) * 60, prefs.getInt("TIMETOCHANGEBACKGROUND", 0));
            // The next change is again counted from the stored last change at 09:00, not from the
            // frozen current time.
            assertEquals(now.minusHours(1).plusSeconds(prefs.getInt("TIMETOCHANGEBACKGROUND", 0)).getMillis(), storedMillis(prefs, "LIVETOBECHANGEWALLDATENTIME"));

            // "Every Phone Unlock" holds only in interval mode.
            user.click(R.id.intervalText);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rvForLanguageList)).performItemClick(null, 0, 0);
            // Position 0 stores an interval of 0 seconds. That 0 is what isChangeOnUnlockInterval
            // reports as change on unlock, but only while interval mode is selected.
            assertEquals(0, prefs.getInt("TIMETOCHANGEBACKGROUND", -1));
            assertTrue(LiveWallpaperFiles.isChangeOnUnlockInterval(prefs));
            settings.spinner.setSelection(1);
            user.run(100);
            assertFalse(LiveWallpaperFiles.isChangeOnUnlockInterval(prefs));

            // Time of day: today while still ahead, else tomorrow.
            pickTime(user, 10, 30);
            assertEquals(now.withTime(10, 30, 0, 0).getMillis(), storedMillis(prefs, "LIVETOBECAHNGEWALLTIMEOFTHEDAY"));
            pickTime(user, 9, 30);
            assertEquals(now.withTime(9, 30, 0, 0).plusDays(1).getMillis(), storedMillis(prefs, "LIVETOBECAHNGEWALLTIMEOFTHEDAY"));
            assertEquals("at 09:30 AM", settings.intervalText.getText().toString());
        }
    }

    /** The system binds the wallpaper service and attaches a home-screen engine, as when our wallpaper is set. */
    private static IWallpaperEngine attachEngine() throws Exception {
        return UserSession.attachEngine(Robolectric.setupService(VideoLiveWallpaperService.class), false);
    }

    /**
     * Creates an instance of the skip widget through the shadow AppWidgetManager and returns its
     * inflated layout. The tests click its root constraint layout.
     */
    private static View skipWidget(Application app) {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        return shadowOf(widgets).getViewFor(shadowOf(widgets).createWidget(SkipWallpaperAppWidget.class, R.layout.skip_wallpaper_widget));
    }

    /**
     * Checks that with our engine attached, a widget tap moves straight to the next saved file
     * without starting any screen, and that taps arriving during a change are dropped.
     */
    @Test
    public void widgetTapWithOurWallpaperRunningAdvancesItOncePerChange() throws Exception {
        try (UserSession user = new UserSession(null)) {
            shadowOf(user.app.getPackageManager()).setSystemFeature("android.software.live_wallpaper", true);
            save(user.app, "aurora.mp4", "orbit.mp4");
            SharedPreferences prefs = prefs(user.app);
            // aurora.mp4 is the current file. With two files saved, the taps cycle aurora, orbit,
            // aurora.
            prefs.edit().putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "aurora.mp4").apply();
            attachEngine();
            View skip = skipWidget(user.app).findViewById(R.id.constraintLayoutWidget);
            skip.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("orbit.mp4", prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            assertNull(shadowOf(user.app).getNextStartedActivity());
            // A second tap while the engine is still changing is dropped; once it is done (1.5 s) the next tap counts.
            skip.performClick();
            user.run(100);
            assertEquals("orbit.mp4", prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            // The 1500 ms run covers the change time named above, so the following tap is counted
            // and wraps back to aurora.
            user.run(1500);
            skip.performClick();
            user.run(100);
            assertEquals("aurora.mp4", prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
        }
    }

    /**
     * Checks that without our engine, a tap on a device without live wallpapers only notes the
     * skip, and once the feature exists it asks the system picker for our service.
     */
    @Test
    public void widgetTapWithoutOurWallpaperAsksForTheSystemPicker() throws Exception {
        try (UserSession user = new UserSession(null)) {
            View skip = skipWidget(user.app).findViewById(R.id.constraintLayoutWidget);
            // A device without live wallpapers: only the skip is noted.
            skip.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(prefs(user.app).getBoolean("SKIPWALLPAPER", false));
            assertNull(shadowOf(user.app).getNextStartedActivity());

            // The live_wallpaper feature is turned on and no engine is attached. The tap now
            // starts the picker, naming VideoLiveWallpaperService as the component.
            shadowOf(user.app.getPackageManager()).setSystemFeature("android.software.live_wallpaper", true);
            skip.performClick();
            ShadowLooper.idleMainLooper();
            Intent picker = shadowOf(user.app).getNextStartedActivity();
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
            ComponentName ours = picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT");
            assertEquals(VideoLiveWallpaperService.class.getName(), ours.getClassName());
        }
    }

    /**
     * Checks that each boot schedules the reminder job, and that the disabled notice is posted on
     * one boot only.
     */
    @Test
    public void bootBooksTheReminderJobAndPostsTheDisabledNoticeOnce() throws Exception {
        try (UserSession user = new UserSession(null)) {
            NotificationManager notifications = user.app.getSystemService(NotificationManager.class);
            user.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            // Job id 105 is looked up in the scheduler and must point at
            // Eng_Notification_Receiver.
            JobInfo job = user.app.getSystemService(JobScheduler.class).getPendingJob(105);
            assertEquals(Eng_Notification_Receiver.class.getName(), job.getService().getClassName());
            // No changer of an older version ran: nothing to tell.
            assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());

            // A stored changer version code makes the next boot post notification 106 on the
            // General channel.
            prefs(user.app).edit().putInt("AWC_VERSION_CODE", 116).apply();
            user.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            assertEquals("General", shadowOf(notifications).getNotification(106).getChannelId());
            // After cancelAll, a third boot posts nothing, so the notice is not posted again.
            notifications.cancelAll();
            user.app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
            ShadowLooper.idleMainLooper();
            assertTrue(shadowOf(notifications).getAllNotifications().isEmpty());
        }
    }

    /**
     * Checks that settings changed on screen drive the engine: after the interval passes, the next
     * visibility switches the file, and the daily slot is booked again.
     */
    @Test
    public void engineChangesTheWallpaperOnceTheIntervalSetInSettingsHasPassed() throws Exception {
        try (UserSession user = new UserSession(null)) {
            save(user.app, "aurora.mp4", "orbit.mp4");
            SharedPreferences prefs = prefs(user.app);
            prefs.edit().putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "aurora.mp4").apply();
            LiveWallpaperChangerSettingsActivity settings = (LiveWallpaperChangerSettingsActivity) user.start(
                    new Intent(user.app, LiveWallpaperChangerSettingsActivity.class));
            user.click(R.id.autoChangerToggleRow);
            settings.spinner.setSelection(1);
            user.run(100);
            // The time of day is picked while time-of-day mode is selected. The spinner then goes
            // back to interval mode, and interval list position 2 is chosen.
            pickTime(user, 19, 5);
            settings.spinner.setSelection(0);
            user.run(100);
            user.click(R.id.intervalText);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.rvForLanguageList)).performItemClick(null, 2, 2);

            // The screen is on and our wallpaper shows on it.
            DisplayManagerGlobal displays = DisplayManagerGlobal.getInstance();
            DisplayInfo display = displays.getDisplayInfo(0);
            // The display is marked on, and the shadow's private changeDisplay is called through
            // reflection so the new state is published.
            display.committedState = Display.STATE_ON;
            ReflectionHelpers.callInstanceMethod((Object) Shadow.extract(displays), "changeDisplay",
                    ReflectionHelpers.ClassParameter.from(int.class, 0), ReflectionHelpers.ClassParameter.from(DisplayInfo.class, display));
            IWallpaperEngine wallpaper = attachEngine();
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            // There is no real surface, so the surface callback is called by hand with the
            // engine's own holder.
            engine.onSurfaceCreated(engine.getSurfaceHolder());
            user.run(1000);
            wallpaper.setVisibility(true);
            user.run(1000);
            // The first time the engine becomes visible, the interval has not passed, and aurora
            // stays.
            assertEquals("aurora.mp4", prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));

            wallpaper.setVisibility(false);
            user.run(500);
            // The frozen Joda clock is set 61 s past the system time. The change that follows
            // shows that position 2 is an interval of at most 61 s.
            DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + 61000);
            wallpaper.setVisibility(true);
            user.run(1000);
            assertEquals("orbit.mp4", prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            // The daily slot is booked again at the time picked in settings.
            DateTime daily = DateFormats.FORMATTER.parseDateTime(prefs.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", null));
            // The stored daily slot keeps the picked 19:05, that is 19 × 60 + 5 = 1145 minutes
            // into the day.
            assertEquals(19 * 60 + 5, daily.getMinuteOfDay());
        }
    }
}
