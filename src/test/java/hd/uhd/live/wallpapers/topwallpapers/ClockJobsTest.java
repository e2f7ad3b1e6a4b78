/*
 * Runs the live clock wallpapers end to end through UserSession and its local server: the clock
 * tab and its sorting, the preview that downloads and unpacks a zip package, favourites, the paid
 * gate on set, the adjust screen and its saved custom config, clock settings, the list fallbacks,
 * config parsing, and the clock wallpaper engine. Robolectric runs no GL thread, so glFrame calls
 * the renderer's create, size and draw steps by hand before any drawn result is checked. Drawn
 * output is checked by counting pixels of an exact ARGB value. Server effects are checked through
 * the request log and per-id counters. The static helpers at the end are shared by these tests and
 * may be used from other test classes in the package.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.service.wallpaper.IWallpaperEngine;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.AdjustClockFrameView;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.LiveClockWallpaperService;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;

import java.io.File;
import java.security.Security;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import unnamed.BitmapLoader;
import unnamed.ClockDial;
import unnamed.ClockRenderer;
import unnamed.ClockWidget;
import unnamed.ConsentStore;
import unnamed.DaoAction;
import unnamed.GalleryDao;
import unnamed.GalleryAdapter;
import unnamed.LiveClockEngine;
import unnamed.LiveWallpaperListFragment;
import unnamed.PrefKeys;
import unnamed.ProUpsellDialog;
import unnamed.SerializedKey;
import unnamed.TextStyleSpec;
import unnamed.WallpaperFileUtils;

/**
 * Live clock wallpapers: the clock tab, the preview with its zip package, set, adjust, settings and
 * favourites, and the clock wallpaper engine, run as the program runs them against the local server. Robolectric
 * runs no GL thread: where the program waits for one, the test plays its part (glFrame) as GLSurfaceView would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ClockJobsTest {
    /**
     * Checks that the clock tab lists the server's clocks, that sorting by views asks the server
     * and labels the list, that the menu opens the settings screen, and that a tap opens the
     * preview.
     */
    @Test
    public void clockTabListsTheServersClocksSortsAndOpensPreviewAndSettings() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            // Tab 3 is the clock tab. The same index is used to fetch its fragment from the pager
            // adapter.
            main.tabLayout.getTabAt(3).performClick();
            user.run(500);
            LiveWallpaperListFragment tab = (LiveWallpaperListFragment) main.sectionsPagerAdapter.getPage(3);
            // The ids are compared as sets because the list order is not part of this check.
            assertEquals(Set.of("digital_blue", "digital_red", "analog_gold"), new TreeSet<>(ids(tab.wallpapers)));

            // Sort "Most Viewed": the views list is asked for and labelled.
            shadowOf(main).clickMenuItem(R.id.item_sort_views);
            user.run(1000);
            // The local server records every request as a line in log, which is how this check
            // sees the views list being asked for.
            assertTrue(user.server.log.contains("GET /scripts_n/c_v_walls/walls_get_gallery_views.php"));
            assertEquals("Most Viewed", tab.txtSortBy.getText().toString());
            assertEquals(View.VISIBLE, tab.txtSortBy.getVisibility());

            // Menu -> clock settings.
            shadowOf(main).clickMenuItem(R.id.action_sort_settings);
            LiveClockGlitterSettingsActivity settings = user.runUntil(LiveClockGlitterSettingsActivity.class, 2000);
            assertTrue(settings.getIntent().getBooleanExtra("clockWallpaper", false));
            user.back();
            user.runUntil(MainActivity.class, 2000);

            // A tap on a clock opens its preview with its id.
            RecyclerView list = laidOut(tab.wallpaperList);
            // The index is looked up by id because the order was not fixed above, and the list was
            // laid out first so a view holder exists at that position.
            int at = ids(tab.wallpapers).indexOf("digital_red");
            list.findViewHolderForAdapterPosition(at).itemView.performClick();
            assertEquals("digital_red", previewShown(user).imageId);
        }
    }

    /**
     * Checks the unpaid path into the preview: the zip is downloaded and unpacked, the view is
     * counted once, and the clock draws once a GL frame is played.
     */
    @Test
    public void previewDownloadsUnpacksAndDrawsTheClockAfterTheUnpaidOffer() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveClockPreviewActivity preview = openPreview(user, "digital_red");
            // An unpaid user meets the pro offer as the preview opens, then the preview.
            assertEquals(List.of("LiveClockPreviewActivity", "InAppProActivity", "LiveClockPreviewActivity"), user.shown);
            assertEquals("Unlock", preview.actionButton.getText().toString());
            // The package is fetched from the v2 path, and the server counts one view for
            // digital_red.
            assertTrue(user.server.log.contains("GET /c_v_walls/walls/v2/digital_red.zip"));
            assertEquals(1, user.server.count("clock", "viewcount", "digital_red"));
            // config.json and the font file are unpacked into wallpaperDir.
            assertTrue(new File(preview.wallpaperDir, "config.json").isFile());
            assertTrue(new File(preview.wallpaperDir, "serif_bold.ttf").isFile());
            // Not adjustable: no adjust button.
            assertEquals(View.GONE, preview.optionsButton.getVisibility());

            ClockRenderer renderer = preview.livePreview.renderer;
            // Until glFrame runs, the renderer has created nothing, so the clock entry is read
            // only after it.
            glFrame(renderer);
            ClockWidget clock = (ClockWidget) renderer.consentStore.entries.get(0);
            assertEquals(android.text.format.DateFormat.is24HourFormat(preview), clock.use24Hour); // "system" format by default
            // More than 2000 pixels exactly equal to this ARGB value shows the clock was drawn.
            // Antialiased edge pixels do not match exactly and are not counted.
            assertTrue(pixels(clock.clockBitmap, 0xFFEF9A9A) > 2000);
            assertTrue(clock.border.enabled);
        }
    }

    /**
     * Checks that the favourite button adds and removes the id in LCFAVORITESLIST, reports only
     * the add to the server, and that a reopened preview shows the stored state.
     */
    @Test
    public void favouriteButtonTogglesTheClockInTheSharedFavourites() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveClockPreviewActivity preview = openPreview(user, "analog_gold");
            user.click(R.id.fav_btn);
            user.run(500);
            // The first tap stores the id, fills the icon, and counts one favourite on the server.
            assertEquals(Set.of("analog_gold"), prefs(user).getStringSet("LCFAVORITESLIST", null));
            assertEquals(R.drawable.ic_button_favorite_button_filled, shadowOf(preview.favoriteButton.getDrawable()).getCreatedFromResId());
            assertEquals(1, user.server.count("clock", "favcount", "analog_gold"));

            // Removing sends nothing.
            user.click(R.id.fav_btn);
            user.run(500);
            assertEquals(Set.of(), prefs(user).getStringSet("LCFAVORITESLIST", null));
            assertEquals(R.drawable.ic_button_favorite_button, shadowOf(preview.favoriteButton.getDrawable()).getCreatedFromResId());
            assertEquals(1, user.server.count("clock", "favcount", "analog_gold"));

            // A favourite (here a glitter's, same list) shows as one when its preview opens again.
            prefs(user).edit().putStringSet("LCFAVORITESLIST", Set.of("stardust", "analog_gold")).commit();
            user.back();
            LiveClockPreviewActivity again = openPreview(user, "analog_gold");
            assertEquals(R.drawable.ic_button_favorite_button_filled, shadowOf(again.favoriteButton.getDrawable()).getCreatedFromResId());
        }
    }

    /**
     * Checks the pro gate on set, that a lifetime purchase then stores the clock and opens the
     * picker, that the started engine draws and ticks, and which files stay after leaving the
     * preview.
     */
    @Test
    public void setIsGatedUntilPaidThenStoresTheClockAndItsEngineDrawsAndTicks() throws Exception {
        // A test key store provider is installed for the purchase handling. The finally block
        // removes it by the name AndroidKeyStore so other tests do not see it.
        Security.addProvider(new ProJobsTest.DeviceKeyStore());
        LiveClockWallpaperService service = null;
        try (UserSession user = new UserSession(null)) {
            LiveClockPreviewActivity preview = openPreview(user, "digital_red");
            // Unpaid: the first tap offers pro, the next opens the pro screen; no clock is stored, no picker asked.
            user.click(R.id.set_btn);
            user.run(300);
            // The offer is the first fragment of the preview's fragment manager and carries the
            // title "Set Wallpaper".
            ProUpsellDialog offer = (ProUpsellDialog) preview.getSupportFragmentManager().getFragments().get(0);
            assertEquals("Set Wallpaper", offer.getArguments().getString("title"));
            offer.dismiss();
            user.click(R.id.set_btn);
            user.runUntil(InAppProActivity.class, 1000);
            user.back();
            user.runUntil(LiveClockPreviewActivity.class, 1000);
            // While unpaid, no CLOCK_IMAGE_ID is stored.
            assertNull(prefs(user).getString(PrefKeys.CLOCK_IMAGE_ID, null));

            // Play reports a lifetime purchase; now the set stores the clock and asks the picker for the clock service.
            ((AppLoader) user.app).onPurchasesUpdated(ProJobsTest.ok(), List.of(ProJobsTest.purchase(PrefKeys.LIFETIME, 0, false, "clock")));
            user.run(500);
            user.click(R.id.set_btn);
            user.run(500);
            // external collects intents meant for other apps; the last one is the picker request.
            Intent picker = user.external.get(user.external.size() - 1);
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
            assertEquals(new ComponentName(preview, LiveClockWallpaperService.class),
                    picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", ComponentName.class));
            assertEquals("digital_red", prefs(user).getString(PrefKeys.CLOCK_IMAGE_ID, null));
            // downloadcount for digital_red is 3 after the three taps on set.
            assertEquals(3, user.server.count("clock", "downloadcount", "digital_red"));

            // The system starts the picked wallpaper: its engine draws the stored clock and ticks each second.
            service = startEngine(user);
            LiveClockEngine engine = service.engine;
            // The engine's start stores the clock's id under LIVE_CLOCK_NAME.
            assertEquals("digital_red", prefs(user).getString(PrefKeys.LIVE_CLOCK_NAME, null));
            glFrame(engine.renderer);
            ClockWidget clock = (ClockWidget) engine.renderer.consentStore.entries.get(0);
            assertTrue(pixels(clock.clockBitmap, 0xFFEF9A9A) > 2000);
            // A copy is taken because the engine may keep drawing into the same clockBitmap
            // object, and comparing the bitmap with itself would always match.
            Bitmap before = clock.clockBitmap.copy(Bitmap.Config.ARGB_8888, false);
            // The clock reads real time, so a real second must pass before the drawn time can
            // differ. The looper run then lets the tick be handled.
            Thread.sleep(1100);
            user.run(1100);
            // If the renderer is still released, the test waits up to 30 more steps of 100 ms for
            // it to draw again.
            for (int i = 0; i < 30 && engine.renderer.released; i++) user.run(100);
            assertFalse(before.sameAs(clock.clockBitmap));

            // Back from the picker the button reads Set; leaving the preview keeps the applied clock's files only.
            shadowOf(preview).receiveResult(picker, -1, null);
            assertEquals("Set", preview.actionButton.getText().toString());
            user.back();
            assertTrue(new File(preview.wallpaperDir, "config.json").isFile());
            // Leaving the preview keeps the unpacked config.json of the applied clock and deletes
            // the downloaded zip from cacheDir.
            assertFalse(new File(preview.cacheDir, "digital_red.zip").exists());
        } finally {
            // Runs even if a check fails, so the provider and the engine's service are always torn
            // down.
            Security.removeProvider("AndroidKeyStore");
            if (service != null) service.onDestroy();
        }
    }

    /**
     * Checks that moving the clock on the adjust screen is saved as config_custom.json, that the
     * original config keeps its value, and that the preview redraws at the new place.
     */
    @Test
    public void adjustedPositionComesBackSavedAsCustomConfigAndIsDrawnThere() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveClockPreviewActivity preview = openPreview(user, "digital_blue");
            ClockRenderer renderer = preview.livePreview.renderer;
            glFrame(renderer);
            // posY starts at 0.3 as written in digital_blue's config, and being adjustable shows
            // the options button.
            assertEquals(0.3f, ((ClockWidget) renderer.consentStore.entries.get(0)).posY, 0.001f);
            assertEquals(View.VISIBLE, preview.optionsButton.getVisibility());
            user.click(R.id.more_btn);
            AdjustLiveClockActivity adjust = user.runUntil(AdjustLiveClockActivity.class, 2000);
            glFrame(adjust.previewView.renderer);
            user.run(200);
            AdjustClockFrameView frame = adjust.frameView;
            // The frame is drawn once into an off-screen bitmap, as it would be on screen, before
            // the touch drags.
            frame.draw(new Canvas(Bitmap.createBitmap(frame.getWidth(), frame.getHeight(), Bitmap.Config.ARGB_8888)));
            ClockWidget clock = (ClockWidget) frame.items.get(0);

            // The clock (posX 0.5, posY 0.3) is dragged down by a tenth of the height; a drag far left stops at the edge.
            float w = frame.getWidth(), h = frame.getHeight();
            drag(frame, w * 0.5f, h * 0.3f, w * 0.5f, h * 0.4f);
            // Dragging by a tenth of the frame height moves posY by 0.1, from 0.3 to 0.4, so posY
            // is a fraction of the height.
            assertEquals(0.4f, clock.posY, 0.001f);
            drag(frame, w * 0.5f, h * 0.4f, -2 * w, h * 0.4f);
            // The far left drag stops where posX equals 0.5 − w/(2h). For example, a frame half as
            // wide as it is tall stops at 0.25.
            assertEquals(0.5f - w / h / 2, clock.posX, 0.001f);
            user.click(R.id.btnSave);
            user.back();
            // -1 is Activity.RESULT_OK. The result is then handed to the preview by hand through
            // its shadow.
            assertEquals(-1, shadowOf(adjust).getResultCode());
            shadowOf(preview).receiveResult(adjust.getIntent(), -1, shadowOf(adjust).getResultIntent());
            user.runUntil(LiveClockPreviewActivity.class, 1000);

            // readConfig with false returns the custom config (posY 0.4). With true it returns the
            // packaged one, which still holds 0.3.
            ConsentStore custom = WallpaperFileUtils.readConfig(preview, "digital_blue", false);
            assertTrue(new File(preview.wallpaperDir, "config_custom.json").isFile());
            assertEquals(0.4f, ((ClockWidget) custom.entries.get(0)).posY, 0.001f);
            assertEquals(0.3f, ((ClockWidget) WallpaperFileUtils.readConfig(preview, "digital_blue", true).entries.get(0)).posY, 0.001f);
            // A single new frame is enough for the renderer to draw from the custom config.
            renderer.onDrawFrame(null);
            assertEquals(0.4f, ((ClockWidget) renderer.consentStore.entries.get(0)).posY, 0.001f);
        }
    }

    /**
     * Checks that the clock settings screen stores each value under its key, reopens on the stored
     * values, and that the glitter screen's 24-hour switch reaches the drawn clock.
     */
    @Test
    public void clockSettingsStoreEachValueUnderItsKey() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveClockPreviewActivity preview = openPreview(user, "digital_red");
            user.click(R.id.support_btn);
            LiveClockGlitterSettingsActivity settings = user.runUntil(LiveClockGlitterSettingsActivity.class, 2000);
            // On the clock variant the clock switch row is hidden. The first percentage starts at
            // 50%.
            assertEquals(View.GONE, settings.clockSwitchRow.getVisibility());
            assertEquals("50%", settings.firstPercentText.getText().toString());

            user.click(R.id.min_velocity);
            user.run(300);
            ((Slider) settings.valueDialog.findViewById(R.id.percentSlider)).setValue(80);
            settings.valueDialog.dismiss();
            user.run(300);
            // The slider value 80 is shown as 80% but stored as the string "54", so the stored
            // value uses a different scale from the one shown.
            assertEquals("54", prefs(user).getString(settings.getString(R.string.preference_min_velocity), null));
            assertEquals("80%", settings.firstPercentText.getText().toString());

            user.click(R.id.system_select);
            user.run(300);
            ListView types = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // Item 2 of the theme dialog is clicked with a real item view and stores "Dark".
            types.performItemClick(types.getAdapter().getView(2, null, types), 2, 2);
            user.run(300);
            assertEquals("Dark", prefs(user).getString(settings.getString(R.string.preference_theme_type), null));

            // The screen opens again on the stored values.
            user.back();
            user.run(300);
            user.click(R.id.support_btn);
            LiveClockGlitterSettingsActivity again = user.runUntil(LiveClockGlitterSettingsActivity.class, 2000);
            assertEquals("80%", again.firstPercentText.getText().toString());
            assertEquals("Dark", again.themeNameText.getText().toString());
            user.back();
            user.run(300);

            // The 12-hour switch stands on the glitter screen; the clock draws in the format it stores.
            user.start(new Intent(user.app, LiveClockGlitterSettingsActivity.class).putExtra("clockWallpaper", false));
            // Each click flips the stored format. The first click gives 12-hour and the second
            // 24-hour, and each value is checked after a fresh GL frame.
            for (boolean use24Hour : new boolean[] {false, true}) {
                user.click(R.id.switchGlitterRow);
                glFrame(preview.livePreview.renderer);
                assertEquals(use24Hour, ((ClockWidget) preview.livePreview.renderer.consentStore.entries.get(0)).use24Hour);
            }
        }
    }

    /**
     * Checks that the clock list falls back to the plain endpoint when every sorted endpoint
     * answers empty, shows an error when that is empty too, and lists stored clocks for Random
     * without asking the server.
     */
    @Test
    public void listComesFromTheFallbackOnAnEmptyAnswerThenAnErrorAndFromStoredClocksForRandom() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Every sorted list endpoint answers empty, so the tab falls back to
            // walls_get_gallery.php, which supplies the 3 clocks.
            for (String sort : new String[] {"latest", "todays_views", "favorites", "views", "downloads"}) {
                user.server.emptyAnswers.add("walls_get_gallery_" + sort + ".php");
            }
            MainActivity main = user.toMain();
            main.tabLayout.getTabAt(3).performClick();
            LiveWallpaperListFragment tab = (LiveWallpaperListFragment) main.sectionsPagerAdapter.getPage(3);
            assertTrue(user.server.log.contains("GET /scripts_n/c_v_walls/walls_get_gallery.php"));
            assertEquals(3, tab.wallpapers.size());
            HomeJobsTest.until(user, () -> main.viewModel.getDefaultPageCount() == 3); // stored in gallery_live_c_wallpapers

            // Pulled again with nothing anywhere: the spinner stops and an error shows, no list.
            user.server.emptyAnswers.add("walls_get_gallery.php");
            ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(tab.swipeRefresh, "mListener")).onRefresh();
            user.run(1500);
            assertEquals(0, tab.wallpapers.size());
            assertFalse(tab.isLoading);
            assertFalse(tab.swipeRefresh.isRefreshing());

            // With more than 10 clocks stored, "Random" lists them without asking the server.
            GalleryDao dao = GalleryDatabase.getInstance(user.app).galleryDao();
            // 8 stored ids are added to the 3 already stored, making 11, which is more than 10.
            List<SerializedKey> more = new ArrayList<>();
            for (int i = 0; i < 8; i++) more.add(new SerializedKey("stored" + i));
            DBUtil.performBlocking(dao.database, false, true, new DaoAction(2, dao, more));
            // The count of list requests is taken before Random is chosen. It must not change,
            // which shows the list came from storage.
            long lists = lists(user);
            shadowOf(main).clickMenuItem(R.id.action_sort_reset);
            user.run(500);
            assertEquals(11, tab.wallpapers.size());
            assertEquals(lists, lists(user));
        }
    }

    /**
     * A pure parsing check of one ConsentStore load. It needs no session and covers each item
     * type, inherited text style, a write and read round trip, and a load that fails partway.
     */
    @Test
    public void configParsingOfEachElementKind() throws Exception {
        ConsentStore store = new ConsentStore();
        store.load(new JSONObject("{\"adjustable\": true, \"items\": ["
                + "{\"type\": \"video\", \"file\": \"clip.mp4\", \"volume\": 0.5},"
                + "{\"type\": \"clock\", \"posX\": 0.2, \"layout_type\": 8, \"text_style\": {\"font_family\": \"a.ttf\", \"color\": \"#FF112233\","
                + " \"size\": 150, \"letter_spacing\": 0.1}, \"divider\": {\"enable\": true}, \"elements\": ["
                + "  {\"format\": \"HH\", \"color\": \"#FFFF0000\", \"start_color\": \"#FF000000\", \"end_color\": \"#FFFFFFFF\", \"gradient_angle\": 45},"
                + "  {\"format\": \"mm\", \"font_family\": \"b.ttf\", \"size\": 90, \"letter_spacing\": 0.3}]},"
                + "{\"type\": \"analog\", \"dial\": \"dial.png\", \"hour_hand\": \"h.png\", \"date_padding\": 0.2,"
                + " \"shadow\": {\"enable\": true, \"distance\": 12}}]}"));
        assertTrue(store.adjustInfo.adjustable);
        BitmapLoader video = (BitmapLoader) store.entries.get(0);
        // The video item keeps its type, file name and volume.
        assertEquals("video/clip.mp4/0.5", video.type + "/" + video.fileName + "/" + video.volume);

        ClockWidget clock = (ClockWidget) store.entries.get(1);
        assertEquals(8, clock.layoutType);
        assertEquals(0.2f, clock.posX, 0f);
        assertEquals("#FF112233", clock.divider.color); // a divider without colour takes the text colour
        TextStyleSpec hours = (TextStyleSpec) clock.elements.get(0), minutes = (TextStyleSpec) clock.elements.get(1);
        // A full gradient drops the plain colour; missing font, size and spacing come from text_style.
        assertEquals("|#FF000000|#FFFFFFFF|45.0", hours.colorHex + "|" + hours.fontFamily + "|" + hours.fontWeight + "|" + hours.textSize);
        // hours' label, letterSpacing and lineSpacing carry the text_style font, size and spacing.
        // minutes keeps its own values and takes text_style's colour.
        assertEquals("a.ttf/150.0/0.1", hours.label + "/" + hours.letterSpacing + "/" + hours.lineSpacing);
        assertEquals("#FF112233|b.ttf/90.0/0.3", minutes.colorHex + "|" + minutes.label + "/" + minutes.letterSpacing + "/" + minutes.lineSpacing);

        ClockDial dial = (ClockDial) store.entries.get(2);
        assertEquals("dial.png/h.png/0.2", dial.dialName + "/" + dial.hourHandName + "/" + dial.datePadding);
        assertTrue(dial.shadowSettings.enabled);
        assertEquals(12f, dial.shadowSettings.distance, 0f);

        // What is written reads back the same (the adjusted config is saved this way).
        ConsentStore again = new ConsentStore();
        // The config is written with toJson and loaded back, and both writes must give the same
        // string.
        again.load(store.toJson());
        assertEquals(store.toJson().toString(), again.toJson().toString());

        // An item that does not parse ends the load; the items before it stay.
        ConsentStore bad = new ConsentStore();
        try {
            // The first clock loads. The second item's posX "left" is not a number, so load throws
            // there and the third item is never read.
            bad.load(new JSONObject("{\"items\": [{\"type\": \"clock\"}, {\"type\": \"analog\", \"posX\": \"left\"}, {\"type\": \"clock\"}]}"));
        } catch (org.json.JSONException expected) {
        }
        assertEquals(1, bad.entries.size());
        // adjustInfo.adjustable stays false because this JSON has no adjustable key.
        assertFalse(bad.adjustInfo.adjustable);
    }

    /**
     * Checks that the 12-hour or 24-hour format stored in the main shared prefs overrides
     * enable_24h from the clock's JSON each time the clock renders.
     */
    @Test
    public void storedTimeFormatOverridesTheClocks24HourFlag() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        ClockWidget clock = new ClockWidget();
        clock.readJson(new JSONObject("{\"enable_24h\": true, \"date_day_position\": \"top\", \"date_placement\": \"left\"}"));
        clock.clockBitmap = Bitmap.createBitmap(1024, 1024, Bitmap.Config.ARGB_8888);
        SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.shared_prefs_main_key), 0);
        String key = app.getString(R.string.shared_prefs_time_format_key);
        // commit makes the stored format visible before renderClock reads it.
        prefs.edit().putString(key, app.getString(R.string.time_format_12)).commit();
        clock.renderClock(app, "none");
        assertFalse(clock.use24Hour);
        prefs.edit().putString(key, app.getString(R.string.time_format_24)).commit();
        clock.renderClock(app, "none");
        assertTrue(clock.use24Hour);
        // At least 1000 pixels exactly equal to this ARGB value show that text was drawn into the
        // bitmap.
        assertTrue(pixels(clock.clockBitmap, 0xFFFFFFFF) > 1000);
    }

    /** Opens a clock's preview with the Intent the clock grid builds; an unpaid user leaves the pro offer first. */
    static LiveClockPreviewActivity openPreview(UserSession user, String id) throws Exception {
        user.start(new Intent(user.app, LiveClockPreviewActivity.class).putExtra("IMAGEID", id));
        return previewShown(user);
    }

    /**
     * Waits 1000 ms, backs out of the pro offer if an unpaid start showed it, then waits up to 3 s
     * more for livePreview to exist.
     */
    static LiveClockPreviewActivity previewShown(UserSession user) throws Exception {
        user.run(1000);
        if (user.current instanceof InAppProActivity) {
            user.back();
        }
        LiveClockPreviewActivity preview = user.runUntil(LiveClockPreviewActivity.class, 1000);
        for (int i = 0; i < 30 && preview.livePreview == null; i++) user.run(100);
        user.run(400);
        return preview;
    }

    /** What the GL thread does once the surface exists: create, size, draw a frame. */
    static void glFrame(ClockRenderer renderer) {
        renderer.onSurfaceCreated(null, null);
        // 720 × 1480 px is the test's 360 × 740 dp screen at xhdpi, that is 2 px per dp.
        renderer.onSurfaceChanged(null, 720, 1480);
        renderer.onDrawFrame(null);
    }

    /** The system binds the wallpaper service, attaches its engine and shows it, with the screen on. */
    static LiveClockWallpaperService startEngine(UserSession user) throws Exception {
        // The screen is switched on before the engine attaches, so setVisibility(true) can make
        // the engine report itself visible.
        UserSession.screen(Display.STATE_ON);
        LiveClockWallpaperService service = Robolectric.setupService(LiveClockWallpaperService.class);
        IWallpaperEngine attached = UserSession.attachEngine(service, false);
        user.run(200);
        attached.setVisibility(true);
        user.run(200);
        assertTrue(service.engine.visible);
        return service;
    }

    /**
     * Sends down, one move straight to the target, and up, 20 ms apart. A view that acts on the
     * final position sees the whole drag in that single move.
     */
    static void drag(View view, float x, float y, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, toX, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /**
     * Counts pixels exactly equal to the given ARGB value. It reads the whole bitmap at once, so
     * it costs one int per pixel.
     */
    static int pixels(Bitmap bitmap, int color) {
        int[] all = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(all, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        int n = 0;
        for (int p : all) if (p == color) n++;
        return n;
    }

    /**
     * Counts the logged list requests under /scripts_n/c_v_walls/, so a check can tell whether a
     * list came from the server.
     */
    static long lists(UserSession user) {
        return user.server.log.stream().filter(line -> line.startsWith("GET /scripts_n/c_v_walls/")).count();
    }

    static SharedPreferences prefs(UserSession user) {
        return user.app.getSharedPreferences(user.app.getString(R.string.prefs_file_main), 0);
    }

    /**
     * Each item's id is taken with the adapter's own idOf, so these helpers read ids the same way
     * the grid does.
     */
    static List<String> ids(List<?> items) {
        List<String> ids = new ArrayList<>();
        for (Object item : items) ids.add(GalleryAdapter.idOf(item));
        return ids;
    }

    /**
     * Uses the same 720 × 1480 px size as glFrame, so every visible row gets a view holder that
     * can be tapped.
     */
    static RecyclerView laidOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1480, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1480);
        return list;
    }
}
