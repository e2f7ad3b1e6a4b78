/*
 * Drives the app through a simulated user under Robolectric to check the jobs reached from the
 * main drawer: the favourites screen, the settings rows and the preferences they write, cache
 * clearing, and the theme picker. Each test seeds the main shared preferences file, opens screens
 * through the drawer helper, then reads back preferences, views, started Intents and files on
 * disk. The helpers open a drawer item, peek at the next started Intent, resolve whether a theme
 * is light, and finish a screen the way back navigation does. Every test owns its own UserSession,
 * closed by try-with-resources.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.view.GravityCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.Database2;
import unnamed.LiveAlbumInfo;

/** My Favorites, app settings, clearing the cache and the theme, from the drawer. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobsTest {

    /** Opens the drawer of MainActivity and taps one of its items. */
    private static void drawer(UserSession user, int item) throws Exception {
        ((MainActivity) user.current).drawerLayout.openDrawer(GravityCompat.START);
        // The short run lets the drawer open before the tap; the longer one gives the started
        // activity time to come up, so callers can cast user.current to it straight after.
        user.run(300);
        user.click(item);
        user.run(1500);
    }

    private static SharedPreferences prefs(UserSession user) {
        // Mode 0 is MODE_PRIVATE, and the file name comes from the app's own string resource, so
        // what the tests write here is what the app reads.
        return user.app.getSharedPreferences(user.app.getString(R.string.prefs_file_main), 0);
    }

    /** The Intent of the activity the last tap started, not yet shown. */
    private static Intent started(UserSession user) {
        // Peeking leaves the Intent queued; a caller that taps again must consume it with
        // getNextStartedActivity first, or the next peek returns this one again.
        return shadowOf(user.app).peekNextStartedActivity();
    }

    private static boolean lightTheme(android.app.Activity activity) {
        TypedValue value = new TypedValue();
        // With resolveRefs true the attribute resolves to its final boolean, so data is non-zero
        // exactly when the theme declares itself light.
        activity.getTheme().resolveAttribute(androidx.appcompat.R.attr.isLightTheme, value, true);
        return value.data != 0;
    }

    /**
     * The user presses back until the shown activity finishes. With no back callback enabled the platform's
     * Activity.onBackPressed ends in finishAfterTransition() -> finish(); Robolectric's shadow of onBackPressed
     * finishes the activity without calling its finish() override, so that step is taken here as the platform does.
     */
    private static void leave(UserSession user) throws Exception {
        android.app.Activity shown = user.current;
        // At most three attempts, each followed by 500 ms of looper time; if the screen is still
        // not finishing, the assertion after the loop fails the test.
        for (int i = 0; i < 3 && !shown.isFinishing(); i++) {
            // An enabled callback means the screen handles back itself, so the press goes through
            // the dispatcher; otherwise the platform's default ending is reproduced directly.
            if (((androidx.activity.ComponentActivity) shown).getOnBackPressedDispatcher().hasEnabledCallbacks()) {
                user.back();
            } else {
                shown.finishAfterTransition();
            }
            user.run(500);
        }
        assertTrue(shown.isFinishing());
    }

    private static File cacheFile(android.content.Context context) throws Exception {
        // A 4096-byte file of zeros under a subfolder of the cache directory makes the reported
        // cache size non-zero, so a clear can be seen to remove it.
        File file = new File(context.getCacheDir(), "image_manager_disk_cache/thumb.0");
        // The nested folder may not exist in a fresh app, and Files.write would throw without it.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[4096]);
        return file;
    }

    @Test
    public void myFavoritesListsLiveAndStaticFavouritesAndOpensTheirPreviews() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Two live ids and one static file name go under the current keys before MainActivity
            // starts, so the favourites screen reads them when opened.
            prefs(user).edit().putStringSet("VIDEOFAVORITESLIST2", Set.of("orbit", "aurora"))
                    .putStringSet("FAVORITESLIST2", Set.of("lake.jpg")).apply();
            user.toMain();
            drawer(user, R.id.menu_favorites);
            MyFavorites favorites = (MyFavorites) user.current;

            // Live first: av/tl come from the live list the app synced from the server's catalogue.
            assertEquals("Live Wallpapers", favorites.titleView.getText().toString());
            assertEquals(2, favorites.recyclerView.getAdapter().getItemCount());
            // Set.of keeps no order, so the position of "orbit" is looked up rather than assumed
            // to be 0.
            LiveAlbumInfo orbit = favorites.liveItems.get(favorites.liveItems.get(0).imageId.equals("orbit") ? 0 : 1);
            assertEquals(2, orbit.av);
            assertEquals(1, orbit.tl);
            // The row's holder is found by orbit's adapter position; its av value 2 travels as an
            // int extra and tl value 1 as a boolean true.
            favorites.recyclerView.findViewHolderForAdapterPosition(favorites.liveItems.indexOf(orbit)).itemView.performClick();
            Intent video = started(user);
            assertEquals(VideoDisplayActivity.class.getName(), video.getComponent().getClassName());
            assertEquals("orbit", video.getStringExtra("IMAGEID"));
            assertEquals(2, video.getIntExtra("av", -1));
            assertTrue(video.getBooleanExtra("tl", false));
            // Consumes the peeked video Intent so that the next peek returns the image viewer's
            // Intent.
            shadowOf(user.app).getNextStartedActivity();

            shadowOf(favorites).clickMenuItem(R.id.stat);
            user.run(500);
            assertEquals("Static 4K Wallpapers", favorites.titleView.getText().toString());
            assertEquals(1, favorites.recyclerView.getAdapter().getItemCount());
            favorites.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent image = started(user);
            assertEquals(ImageDisplayActivity.class.getName(), image.getComponent().getClassName());
            assertEquals("lake.jpg", image.getStringExtra("IMAGEID"));
            assertEquals(0, image.getIntExtra("IMAGENUM", -1));
            // Unlike the video Intent, this one is left queued and the looper run, so the viewer
            // really becomes the current activity.
            user.run(1500);
            assertTrue(user.current instanceof ImageDisplayActivity);
        }
    }

    @Test
    public void favouritesMergeOldAndNewListsOnceAndAnEmptyKindShowsTheEmptyState() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Favourites kept by an older version (no "2") and by this one, "planet" in both.
            prefs(user).edit().putStringSet("VIDEOFAVORITESLIST", Set.of("planet", "ripple"))
                    .putStringSet("VIDEOFAVORITESLIST2", Set.of("planet", "nebula"))
                    .putStringSet("FAVORITESLIST", Set.of("galaxy.jpg")).apply();
            // Started directly, without MainActivity, so the favourites screen reads the seeded
            // lists on its own.
            MyFavorites favorites = (MyFavorites) user.start(new Intent(user.app, MyFavorites.class));
            List<String> ids = new ArrayList<>();
            for (LiveAlbumInfo item : favorites.liveItems) ids.add(item.imageId);
            // Four stored live entries give three items because "planet" is in both the old and
            // the new list and appears once.
            assertEquals(3, ids.size());
            assertEquals(Set.of("planet", "ripple", "nebula"), new HashSet<>(ids));
            assertEquals(View.GONE, favorites.findViewById(R.id.empty_view).getVisibility());

            // Showing the same kind again lists each favourite once.
            shadowOf(favorites).clickMenuItem(R.id.live);
            // Tapping the live item again reloads the list; the count staying at three shows a
            // reload replaces rather than appends.
            assertEquals(3, favorites.recyclerView.getAdapter().getItemCount());

            // The old static list alone is listed.
            shadowOf(favorites).clickMenuItem(R.id.stat);
            // The static kind is built from the old key alone, and switching kinds leaves the live
            // list empty.
            assertEquals(1, favorites.staticItems.size());
            assertEquals("galaxy.jpg", favorites.staticItems.get(0).id);
            assertTrue(favorites.liveItems.isEmpty());

            // Nothing kept of a kind: the empty state.
            prefs(user).edit().remove("FAVORITESLIST").putStringSet("FAVORITESLIST2", new HashSet<>()).apply();
            shadowOf(favorites).clickMenuItem(R.id.stat);
            assertEquals(View.VISIBLE, favorites.findViewById(R.id.empty_view).getVisibility());
            assertTrue(favorites.staticItems.isEmpty());
        }
    }

    @Test
    public void settingsRowsStoreWhatTheAppReads() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            drawer(user, R.id.menu_settings);
            SettingsActivity settings = (SettingsActivity) user.current;
            // main.prefs is the app's own preferences object, so the checks below read what the
            // settings rows stored.
            SharedPreferences prefs = main.prefs;

            // One tap per row; each getBoolean below uses the opposite of the expected value as
            // its default, so it passes only if the row actually stored a value.
            user.click(R.id.vibrationRow);
            user.click(R.id.notificationSoundRow);
            user.click(R.id.autoSaveRow);
            user.click(R.id.autoCacheClearRow);
            assertTrue(prefs.getBoolean("NOTIFICATIONVIBRATION", false));
            assertFalse(prefs.getBoolean("NOTIFICATIONSOUND", true));
            assertFalse(prefs.getBoolean("AUTOSAVEIMAGE", true));
            assertTrue(prefs.getBoolean("CLEARCACHEONEXIT", false));
            assertTrue(settings.vibrationSwitch.isChecked());
            assertFalse(settings.notificationSoundSwitch.isChecked());
            assertFalse(settings.autoSaveSwitch.isChecked());
            assertTrue(settings.clearCacheSwitch.isChecked());

            // Notifications off: stored, and the app's three FCM topics are left.
            user.click(R.id.mainNotificationRow);
            assertFalse(prefs.getBoolean("MAINNOTIFICATION", true));
            assertFalse(settings.mainNotificationSwitch.isChecked());
            String topics = "";
            // Polls for up to 100 rounds of 100 ms looper time plus 50 ms of wall time, reading
            // the messaging library's topic queue from its preferences file until it ends with the
            // three expected operations in order.
            for (int i = 0; i < 100 && !topics.endsWith("U!ENABLED,U!LIVEVIDEOSERVICE,U!DAILYNOTIFICATION,"); i++) {
                user.run(100);
                Thread.sleep(50); // Firebase queues the topic operations on its own threads
                topics = user.app.getSharedPreferences("com.google.android.gms.appid", 0).getString("topic_operation_queue", "");
            }
            // The queue text is the failure message, so a timeout shows what was queued instead.
            assertTrue(topics, topics.endsWith("U!ENABLED,U!LIVEVIDEOSERVICE,U!DAILYNOTIFICATION,"));

            // Ad personalisation: the dialog's switch stores the choice the ads start with.
            user.click(R.id.shareButton);
            user.run(300);
            assertTrue(settings.progressDialog.isShowing());
            SwitchCompat personalise = settings.progressDialog.findViewById(R.id.my_switch);
            // Personalisation starts on; one click turns it off, and the false value is stored at
            // once, before the dialog closes.
            assertTrue(personalise.isChecked());
            personalise.performClick();
            assertFalse(prefs.getBoolean("UNITYADSPERSONALISE", true));
            settings.progressDialog.dismiss();

            // Manage subscription (unpaid: shown) opens the store's subscriptions page; help opens the FAQ.
            assertEquals(View.VISIBLE, settings.findViewById(R.id.manageSubscription).getVisibility());
            user.click(R.id.manageSubscription);
            // Consuming this Intent leaves the help Intent as the next one in the queue.
            Intent store = shadowOf(user.app).getNextStartedActivity();
            assertEquals("https://play.google.com/store/account/subscriptions", store.getDataString());
            assertEquals("com.android.vending", store.getPackage());
            shadowOf(settings).clickMenuItem(R.id.help);
            assertEquals("https://apphelp.example/help/faq.html", shadowOf(user.app).getNextStartedActivity().getDataString());

            // Settings shown again read the stored values.
            user.back();
            user.run(1000);
            drawer(user, R.id.menu_settings);
            SettingsActivity again = (SettingsActivity) user.current;
            assertTrue(again.vibrationSwitch.isChecked());
            assertFalse(again.notificationSoundSwitch.isChecked());
            assertFalse(again.mainNotificationSwitch.isChecked());
            assertTrue(again.clearCacheSwitch.isChecked());

            // Auto-save off: a set-as in the viewer leaves no copy in Pictures.
            user.back();
            // Waits up to 2000 ms for MainActivity to be current again before tapping into a
            // category.
            user.runUntil(MainActivity.class, 2000);
            ImageDisplayActivity viewer = ImageViewerJobsTest.tap(user, ImageViewerJobsTest.categoryGrid(user, main).wallpaperList, 0);
            user.click(R.id.set_as_button);
            ImageViewerJobsTest.pickOption(viewer);
            ImageViewerJobsTest.nextStarted(user, 20000);
            // With AUTOSAVEIMAGE stored false, a set-as in the viewer writes no copy to Pictures,
            // so the count is zero.
            assertEquals(0, ImageViewerJobsTest.savedCopies(user));
        }
    }

    @Test
    public void clearCacheNowEmptiesTheCacheAndClearOnExitDoesWhenMainFinishes() throws Exception {
        try (UserSession user = new UserSession(null)) {
            user.toMain();
            File thumb = cacheFile(user.app);
            drawer(user, R.id.menu_settings);
            SettingsActivity settings = (SettingsActivity) user.current;
            TextView size = settings.findViewById(R.id.cacheSizeText);
            // The pattern needs a non-zero first digit and a kB or MB unit, so the 4096-byte file
            // must be counted in the shown size.
            assertTrue(size.getText().toString(), size.getText().toString().matches("[1-9][0-9.,]* [kM]B"));

            user.click(R.id.clearcacherow);
            user.run(1000);
            assertFalse(thumb.exists());
            // After clearing, both the file and the shown size reflect the empty cache.
            assertEquals("0 B", size.getText().toString());

            // Clear on exit stays off: leaving the app keeps the cache.
            user.back();
            user.run(1000);
            // Clearing removed the first file, so a new one is written to test the exit path.
            thumb = cacheFile(user.app);
            // Clear on exit is still off here, so finishing MainActivity must leave the file in
            // place.
            leave(user);
            assertTrue(thumb.exists());

            // The app opened again, clear on exit turned on: leaving it empties the cache.
            user.launch();
            MainActivity main = user.runUntil(MainActivity.class, 5000);
            drawer(user, R.id.menu_settings);
            // One tap turns clear on exit on in this fresh launch, the opposite of the state the
            // earlier exit ran with.
            user.click(R.id.autoCacheClearRow);
            user.back();
            user.run(1000);
            assertTrue(user.current instanceof MainActivity);
            leave(user);
            // thumb is the recreated file, which only the clear on exit could have removed.
            assertFalse(thumb.exists());
        }
    }

    /** Whether the screen's system bars show dark icons (the light-bar appearance). */
    static boolean darkBarIcons(Activity screen) {
        // isAppearanceLightStatusBars is true when the bars are set for a light background, that
        // is, drawn with dark icons.
        return new WindowInsetsControllerCompat(screen.getWindow(), screen.getWindow().getDecorView()).isAppearanceLightStatusBars();
    }

    @Test
    public void themePickedInSettingsRestartsIntoThatTheme() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            // Stored choice 0 follows the system, and the default configuration is not night, so
            // MainActivity starts light.
            assertTrue(lightTheme(main));
            drawer(user, R.id.menu_settings);
            SettingsActivity settings = (SettingsActivity) user.current;

            // Picker: system default (0, stored default) shown bold, then light (1), dark (2).
            user.click(R.id.changeLanguageText);
            user.run(300);
            TextView system = settings.alertDialog.findViewById(R.id.set_theme_one);
            // Masking with BOLD checks only the bold bit, so a bold-italic typeface would still
            // pass.
            assertEquals(Typeface.BOLD, system.getTypeface().getStyle() & Typeface.BOLD);
            // set_theme_three is the dark choice, stored as 2.
            settings.alertDialog.findViewById(R.id.set_theme_three).performClick();
            user.run(1000);
            assertEquals(2, main.prefs.getInt("APPTHEMEPREFN", -1));
            // Picking a theme finishes this SettingsActivity and shows a new one built with the
            // new theme.
            assertTrue(settings.isFinishing());
            SettingsActivity dark = (SettingsActivity) user.current;
            assertNotEquals(settings, dark);
            assertTrue(dark.isDarkMode);
            assertFalse(lightTheme(dark));
            assertFalse(darkBarIcons(dark));

            // finishAffinity() + FLAG_ACTIVITY_NEW_TASK leave the restarted screen as its task's root (Robolectric's
            // finishAffinity finishes only the calling activity and reports no root); leaving it, settings starts
            // MainActivity again, now dark.
            shadowOf(dark).setIsTaskRoot(true);
            leave(user);
            MainActivity darkMain = user.runUntil(MainActivity.class, 3000);
            assertNotEquals(main, darkMain);
            // The restarted MainActivity carries EXIT true, and its darkTheme field shows it was
            // built dark.
            assertTrue(darkMain.getIntent().getBooleanExtra("EXIT", false));
            assertTrue(darkMain.darkTheme);
            assertFalse(lightTheme(darkMain));
            assertFalse(darkBarIcons(darkMain));

            drawer(user, R.id.menu_settings);
            user.click(R.id.changeLanguageText);
            user.run(300);
            ((SettingsActivity) user.current).alertDialog.findViewById(R.id.set_theme_two).performClick();
            user.run(1000);
            // set_theme_two stores 1, the light choice; the first MainActivity's prefs object
            // still reads the same file.
            assertEquals(1, main.prefs.getInt("APPTHEMEPREFN", -1));
            assertTrue(lightTheme(user.current));
            assertTrue(darkBarIcons(user.current));
        }
    }

    @Test
    public void themeChoiceResolvesToAStyleInRes() throws Exception {
        android.content.Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.prefs_file_main), 0);
        // Choice 0 gives LightTheme here because the default configuration has no night qualifier.
        String[] expected = {"LightTheme", "LightTheme", "DarkTheme"};
        for (int choice = 0; choice < 3; choice++) {
            prefs.edit().putInt("APPTHEMEPREFN", choice).apply();
            Database2 theme = new Database2(context, 8);
            assertEquals(expected[choice], theme.getThemeName());
            assertEquals(choice == 2, theme.isDarkTheme());
            // getIdentifier returns 0 when no style of that name exists, so each returned name
            // must be a real style resource.
            assertNotEquals(0, context.getResources().getIdentifier(theme.getThemeName(), "style", context.getPackageName()));
        }
        // "Follow the system" (0) turns dark with the system's night mode; an explicit light choice does not.
        RuntimeEnvironment.setQualifiers("+night");
        context = RuntimeEnvironment.getApplication();
        prefs.edit().putInt("APPTHEMEPREFN", 0).apply();
        assertEquals("DarkTheme", new Database2(context, 8).getThemeName());
        prefs.edit().putInt("APPTHEMEPREFN", 1).apply();
        // The explicit light choice 1 stays light even with the night qualifier set.
        assertFalse(new Database2(context, 8).isDarkTheme());
    }
}

