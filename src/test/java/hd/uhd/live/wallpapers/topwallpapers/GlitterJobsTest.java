/*
 * Drives the glitter-wallpaper features end to end under Robolectric, taking the steps a user
 * would: browsing the gallery tab, previewing a package, setting it, favouriting it, picking touch
 * particles, changing settings and building a custom glitter wallpaper with a drawn mask. Each
 * test opens a UserSession in try-with-resources and reaches its screen through the static step
 * helpers at the bottom, such as openMain, preview and openEditor. It then checks the server's
 * request log and counters, the shared preferences, and the state of the renderer or engine. With
 * no EGL available, render() calls the renderer callbacks by hand, and startEngine() attaches the
 * wallpaper service's engine directly.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.service.wallpaper.IWallpaperEngine;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.android.billingclient.api.BillingResult;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.LiveGlitterWallpaperService;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views.MyCustomMaskView;

import java.io.File;
import java.security.Security;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import unnamed.EmitterSprite;
import unnamed.GlitterSheetAdapter;
import unnamed.GlitterWallpaper;
import unnamed.LiveGlitterEngine;
import unnamed.ParticleConfig;
import unnamed.ParticleRenderer;
import unnamed.PrefKeys;
import unnamed.ProUpsellDialog;
import unnamed.TaggedHolder;
import unnamed.WallpaperAdapter;
import unnamed.WallpaperFileUtils;
import unnamed.WallpaperGalleryFragment;
import unnamed.WeightedEntry;

/** The glitter wallpapers: the tab, preview and set, the engine, custom glitter, settings, favourites. */
@RunWith(RobolectricTestRunner.class)
public class GlitterJobsTest {
    /**
     * Runs after every test, whether it passed or failed.
     */
    @After
    public void noEngineLeft() {
        // running is a static field, so it outlives the test that set it; clearing it stops a
        // later assertTrue(running) from passing on an engine left over from an earlier test.
        LiveGlitterWallpaperService.running = false;
    }

    @Test
    public void glitterTabListsTheServersGlittersAndOpensThem() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = openMain(user);
            // The gallery at tab index 2 is the glitter one; the fragment fetched just below is
            // the one this click brings up.
            main.tabLayout.getTabAt(2).performClick();
            user.run(2000);
            WallpaperGalleryFragment tab = fragment(main, WallpaperGalleryFragment.class);
            // A prefix match accepts any gallery endpoint, whatever sort order the tab opens with,
            // for example walls_get_gallery_favorites.php or walls_get_gallery_todays_views.php.
            assertTrue(user.server.log.stream().anyMatch(line -> line.startsWith("GET /scripts_n/glittery_walls/walls_get_gallery_")));
            Set<String> ids = new HashSet<>();
            for (Object item : tab.wallpapers) ids.add(((GlitterWallpaper) item).imageID);
            assertEquals(Set.of("sparkle_pink", "sparkle_blue", "stardust"), ids);
            assertEquals(3, main.viewModel.getTotalCount());
            WallpaperAdapter adapter = (WallpaperAdapter) tab.recyclerView.getAdapter();
            // With a header, the first tile is the custom-editor entry and every glitter moves
            // down one position: the 3 glitters then sit at adapter positions 1 to 3 and
            // getItemCount is 4.
            int custom = adapter.hasHeader ? 1 : 0;
            assertEquals(3 + custom, adapter.getItemCount());

            // A tile opens the preview of its glitter; the first tile (random and latest orders) the custom editor.
            tile(tab, custom).performClick();
            Intent opened = shadowOf(user.app).getNextStartedActivity();
            assertEquals(LiveGlittersPreviewActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals(((GlitterWallpaper) tab.wallpapers.get(0)).imageID, opened.getStringExtra("IMAGEID"));
            shadowOf(main).clickMenuItem(R.id.action_latest);
            user.run(1500);
            // Position 0 is taken without the offset because under the latest order the header is
            // present, so this tile is the editor entry.
            tile(tab, 0).performClick();
            assertEquals(CustomGlitterWallpaperActivity.class.getName(), shadowOf(user.app).getNextStartedActivity().getComponent().getClassName());

            // The tab's menu: glitter settings.
            shadowOf(main).clickMenuItem(R.id.action_customize);
            Intent settings = shadowOf(user.app).getNextStartedActivity();
            assertEquals(LiveClockGlitterSettingsActivity.class.getName(), settings.getComponent().getClassName());
            // The default of true means the assertion only passes if the extra was put explicitly
            // as false, not if it is absent.
            assertFalse(settings.getBooleanExtra("clockWallpaper", true));
        }
    }

    @Test
    public void previewDownloadsUnpacksAndRendersTheLayers() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveGlittersPreviewActivity preview = preview(user, "sparkle_pink");
            assertTrue(user.server.log.contains("GET /glittery_walls/walls/v2/sparkle_pink.zip"));
            // Opening the preview reports exactly one view for this id.
            assertEquals(1, user.server.count("glitter", "viewcount", "sparkle_pink"));
            List<String> files = List.of(preview.itemDir.list());
            // The list of unpacked names is the failure message, so a missing file shows what was
            // unpacked instead.
            assertTrue(files.toString(), files.containsAll(List.of("config.json", "sky.jpg", "hearts.png", "hearts_mask.png", "pink_star.png")));
            assertEquals(View.VISIBLE, preview.findViewById(R.id.set).getVisibility());

            // render() creates the surface and draws three frames, so the config and textures are
            // loaded before the checks below.
            ParticleRenderer renderer = render(preview.glView.renderer);
            assertEquals("sparkle_pink", renderer.lastConfigName);
            // False means every texture was ready within those three frames.
            assertFalse(renderer.texturesPending);
            assertEquals(2, renderer.config.layers.size());
            EmitterSprite sky = (EmitterSprite) renderer.config.layers.get(0), hearts = (EmitterSprite) renderer.config.layers.get(1);
            assertEquals("sky.jpg", sky.filepath);
            // The background layer names no mask, while the hearts layer names a glittery mask,
            // which is loaded into mask.
            assertNull(sky.mask);
            assertEquals("hearts_mask.png", hearts.glitteryMask);
            assertNotNull(hearts.mask);
            // Two particle images of the zip, then the 38 presets.
            assertEquals(2, renderer.maskCount);
            assertEquals(2 + 38, renderer.textureIds.length);
        }
    }

    @Test
    public void setAsksAnUnpaidUserToBuyThenStoresTheIdForAProAndTheEngineRendersIt() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveGlittersPreviewActivity preview = preview(user, "stardust");
            SharedPreferences prefs = preview.prefs;
            user.click(R.id.set);
            user.run(500);
            // The upsell dialog is the only fragment checked; the click is refused before anything
            // is stored.
            assertTrue(preview.getSupportFragmentManager().getFragments().get(0) instanceof ProUpsellDialog);
            // Using the expected value as the default passes whether the key is unset or holds
            // fallback_lc, the id the engine shows an unpaid user.
            assertEquals("fallback_lc", prefs.getString(PrefKeys.CURRENT_WALLPAPER_ID, "fallback_lc"));
            // Every tap on Set is counted, the refused one too.
            assertEquals(1, user.server.count("glitter", "downloadcount", "stardust"));

            makePro(user);
            preview.findViewById(R.id.set).performClick();
            // A pro user is sent to the system live-wallpaper picker, started for a result, with
            // this app's glitter service as the preselected component.
            Intent picker = shadowOf(preview).getNextStartedActivityForResult().intent;
            assertEquals("android.service.wallpaper.CHANGE_LIVE_WALLPAPER", picker.getAction());
            assertEquals(LiveGlitterWallpaperService.class.getName(), ((android.content.ComponentName)
                    picker.getParcelableExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT")).getClassName());
            assertEquals("stardust", prefs.getString(PrefKeys.CURRENT_WALLPAPER_ID, null));
            // The second download count is not there right after the click, so this polls in 100
            // ms steps, up to 50 times (5 s), and stops as soon as the count reaches 2.
            for (int i = 0; i < 50 && user.server.count("glitter", "downloadcount", "stardust") < 2; i++) user.run(100);
            assertEquals(2, user.server.count("glitter", "downloadcount", "stardust"));

            // The engine renders the id that was just stored, stardust, not the preview's own
            // renderer state.
            LiveGlitterEngine engine = startEngine();
            assertTrue(LiveGlitterWallpaperService.running);
            assertTrue(engine.visible);
            ParticleRenderer renderer = render(engine.renderer);
            assertEquals("stardust", renderer.lastConfigName);
            assertEquals(1, renderer.config.layers.size());
            // No particle images in its config: the 9 bundled ones stand first.
            assertEquals(9, renderer.maskCount);
        }
    }

    @Test
    public void favouriteTogglesTheIdInTheGlitterFavourites() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveGlittersPreviewActivity preview = preview(user, "sparkle_blue");
            user.click(R.id.favorite);
            user.run(500);
            // The favourites are a string set under LCFAVORITESLIST, holding ids.
            assertEquals(Set.of("sparkle_blue"), preview.prefs.getStringSet("LCFAVORITESLIST", null));
            assertEquals(1, user.server.count("glitter", "favcount", "sparkle_blue"));
            user.click(R.id.favorite);
            user.run(500);
            assertEquals(Set.of(), preview.prefs.getStringSet("LCFAVORITESLIST", null));
            // The favcount stays at 1 after the second tap: removing a favourite does not report
            // again.
            assertEquals(1, user.server.count("glitter", "favcount", "sparkle_blue"));
        }
    }

    @Test
    public void optionsSheetPicksTheTouchParticlesTheRendererDrawsAndGatesTheBurstPage() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveGlittersPreviewActivity preview = preview(user, "sparkle_pink");
            ParticleRenderer renderer = render(preview.glView.renderer);
            user.click(R.id.wallpaper);
            user.run(500);
            assertTrue(preview.optionsDialog.isShowing());
            ViewPager2 pager = preview.optionsDialog.findViewById(R.id.sheet_view_pager);
            // Page 0 of the sheet holds the touch presets; tiles 2 and 4 pick presets 2 and 4.
            preset(pager, 0, 2).performClick();
            preset(pager, 0, 4).performClick();
            preview.optionsDialog.dismiss();
            user.run(300);
            // The choice is stored as a set of preset numbers in text, under a key that ends with
            // the wallpaper id, so each wallpaper keeps its own.
            assertEquals(Set.of("2", "4"), preview.prefs.getStringSet("touch_particle_selection_sparkle_pink", null));
            // One more frame lets the running renderer take up the selection stored on dismiss.
            renderer.onDrawFrame(null);
            Set<Integer> textures = new HashSet<>();
            // With the two zip images in front, preset 2 becomes texture index 4 and preset 4
            // becomes index 6.
            for (Object entry : renderer.config.touchParticleImages) textures.add(((WeightedEntry) entry).index);
            // Presets stand after the wallpaper's own two particle images.
            assertEquals(Set.of(2 + 2, 2 + 4), textures);

            // Burst particles are for pro users.
            user.click(R.id.wallpaper);
            // Page 1 holds the burst presets; jumping without smooth scrolling leaves no animation
            // to wait for.
            pager.setCurrentItem(1, false);
            user.run(300);
            // An unpaid user tapping a burst preset is sent to the pro purchase screen instead of
            // having it selected.
            preset(pager, 1, 0).performClick();
            assertEquals(InAppProActivity.class.getName(), shadowOf(user.app).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void engineShowsTheBundledBackgroundToAnUnpaidUser() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // The package is downloaded by the preview but never set, so the engine has no applied
            // id to show.
            preview(user, "sparkle_pink");
            LiveGlitterEngine engine = startEngine();
            ParticleRenderer renderer = render(engine.renderer);
            assertEquals("fallback_lc", renderer.lastConfigName);
            assertTrue(renderer.texturesPending);
            // While the fallback's textures are still pending, no emitter exists.
            assertNull(renderer.emitter);
            // Packages other than the applied one are removed.
            assertFalse(new File(WallpaperFileUtils.getGlitterDir(user.app), "sparkle_pink").exists());
        }
    }

    @Test
    public void glitterSettingsShowTheGlitterRowsAndStoreTheChosenValues() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveGlittersPreviewActivity preview = preview(user, "sparkle_pink");
            ParticleRenderer renderer = render(preview.glView.renderer);
            assertEquals(0.35f, renderer.sizeScale, 0.001f); // the screen's defaults: 50% of each slider
            // Velocity's default, 45 on its 30 to 60 range, gives 0.9.
            assertEquals(0.9f, renderer.speedScale, 0.001f);
            user.click(R.id.information);
            LiveClockGlitterSettingsActivity settings = user.runUntil(LiveClockGlitterSettingsActivity.class, 2000);
            // Opened from the glitter preview, the screen hides the system row and shows the
            // second slider, velocity.
            assertEquals(View.GONE, settings.findViewById(R.id.system_select).getVisibility());
            assertEquals(View.VISIBLE, settings.findViewById(R.id.secondSlider).getVisibility());
            // Particle size runs from 0 to 70 and velocity from 30 to 60; the values are stored as text.
            for (int row : new int[] {R.id.min_particles, R.id.min_velocity}) {
                user.click(row);
                user.run(300);
                ((com.google.android.material.slider.Slider) settings.valueDialog.findViewById(R.id.percentSlider)).setValue(100);
                settings.valueDialog.dismiss();
                user.run(300);
            }
            assertEquals("70", settings.prefs.getString(settings.getString(R.string.preference_min_particle_size), null));
            // The percent label shows the slider position, not the stored velocity.
            assertEquals("100%", settings.secondPercentText.getText().toString());
            // The running renderer takes them at once.
            assertEquals(0.7f, renderer.sizeScale, 0.001f);
            assertEquals(1.2f, renderer.speedScale, 0.001f);
            boolean clock = settings.clockSwitch.isChecked();
            user.click(R.id.switchClockRow);
            // The old state is the default, so the assertion fails both if the key is missing and
            // if the row did not flip it.
            assertEquals(!clock, settings.prefs.getBoolean(settings.getString(R.string.preference_time), clock));
        }
    }

    @Test
    public void tabFallsBackOnAnEmptyAnswerThenReportsAndFetchesEachSortOrder() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = openMain(user);
            main.tabLayout.getTabAt(2).performClick();
            user.run(1000);
            WallpaperGalleryFragment tab = fragment(main, WallpaperGalleryFragment.class);
            // An empty list: the other host's full list is asked for, once.
            new TaggedHolder(tab, 2).onResponse(new JSONArray());
            user.run(1000);
            assertEquals("https://media-south.example/scripts_n/glittery_walls/walls_get_gallery.php", tab.galleryUrl);
            assertTrue(user.server.log.contains("GET /scripts_n/glittery_walls/walls_get_gallery.php"));
            assertEquals(3, tab.wallpapers.size());
            // A second empty answer asks for nothing more: loading is cleared and the three items
            // already shown stay.
            new TaggedHolder(tab, 2).onResponse(new JSONArray());
            assertFalse(tab.loading);
            assertEquals(3, tab.wallpapers.size());

            // The most-favourited order fetches its own endpoint, renames the sort label and drops
            // the custom header tile.
            shadowOf(main).clickMenuItem(R.id.action_favoriteCount);
            user.run(1000);
            assertTrue(user.server.log.contains("GET /scripts_n/glittery_walls/walls_get_gallery_favorites.php"));
            assertEquals("Most Favorited", tab.sortLabel.getText().toString());
            assertFalse(((WallpaperAdapter) tab.recyclerView.getAdapter()).hasHeader);
            shadowOf(main).clickMenuItem(R.id.action_TodayHit);
            user.run(1000);
            assertTrue(user.server.log.contains("GET /scripts_n/glittery_walls/walls_get_gallery_todays_views.php"));
        }
    }

    @Test
    public void layerConfigsParseNormaliseAndTheCustomOneComesFirst() throws Exception {
        // No session is opened: the config is copied from the stub server's data into the app's
        // wallpaper folder and parsed directly.
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        File dir = new File(WallpaperFileUtils.getWallpaperDir(app, false), "sparkle_pink");
        dir.mkdirs();
        java.nio.file.Files.copy(java.nio.file.Path.of("stubs/server/data/glitters/sparkle_pink.json"), new File(dir, "config.json").toPath());
        // load reads config.json from the folder named after the id.
        ParticleConfig config = ParticleConfig.load(app, "sparkle_pink");
        EmitterSprite hearts = (EmitterSprite) config.layers.get(1);
        assertEquals(45f, hearts.movement, 0);
        assertEquals(3, hearts.movementDirection);
        assertEquals(2f, hearts.pulsationSpeedFactor, 0);
        assertEquals("Pulse", config.zoomAnimation.name);
        assertEquals(2, config.touchParticleSettings.movementDirection);
        // The second particle image is parsed as a FlipState whose colored flag is false.
        assertFalse(((unnamed.FlipState) config.particleImages.get(1)).colored);
        assertEquals(0.3f, config.whiteColored, 1e-6);
        // Weights 3 and 1 pick the first image three times in four.
        ParticleConfig.normalizeWeights(hearts.glitteryImages);
        WeightedEntry first = (WeightedEntry) hearts.glitteryImages.get(0), second = (WeightedEntry) hearts.glitteryImages.get(1);
        // Each entry gets a cumulative range: 3/(3+1) = 0.75 ends the first, the second runs from
        // 0.75 to 1.
        assertEquals(0.75f, first.rangeEnd, 1e-6);
        assertEquals(0.75f, second.rangeStart, 1e-6);
        assertEquals(1f, second.rangeEnd, 1e-6);
        // What the editor writes reads back the same.
        ParticleConfig copy = new ParticleConfig();
        // The round trip compares the serialised JSON text of both objects, so any field that is
        // dropped or changed on reload fails the check.
        copy.fromJson(config.toJson());
        assertEquals(config.toJson().toString(), copy.toJson().toString());

        // When config_custom.json is present, load reads it in place of config.json.
        write(dir, "config_custom.json", "{\"layers\":[{\"filepath\":\"mine.webp\"}]}");
        assertEquals("mine.webp", ((EmitterSprite) ParticleConfig.load(app, "sparkle_pink").layers.get(0)).filepath);
        write(dir, "config_custom.json", "{\"layers\":[]}");
        // A config with no layers loads as null.
        assertNull(ParticleConfig.load(app, "sparkle_pink"));
        // Glitter images must be objects; a package naming them as plain strings is refused.
        write(dir, "config_custom.json", "{\"layers\":[{\"glitteryImages\":[\"a.png\"]}]}");
        assertNull(ParticleConfig.load(app, "sparkle_pink"));
        // An id with no folder also gives null.
        assertNull(ParticleConfig.load(app, "missing"));
    }

    @Test
    public void customGlitterFromAPickedImageIsSavedWithItsMaskAndPreviewed() throws Exception {
        try (UserSession user = new UserSession(null)) {
            CustomGlitterWallpaperActivity editor = openEditor(user);
            // First run: the intro, once.
            assertTrue(editor.prefs.getBoolean(PrefKeys.KEY_FIRST_RUN, false));
            // Tapping the hint starts an image picker for a result; the picked image is fed back
            // below.
            user.click(R.id.glitter_mask_hint_layout);
            Intent picker = shadowOf(editor).getNextStartedActivityForResult().intent;
            File photo = new File(user.app.getCacheDir(), "photo.png");
            java.nio.file.Files.copy(java.nio.file.Path.of("src/main/res/raw/glitter_fallback_background.png"), photo.toPath());
            // A bundled PNG copied into the cache stands as the user's pick, returned as a file
            // Uri.
            shadowOf(editor).receiveResult(picker, android.app.Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(photo)));
            // The layer is added after the result arrives, so this polls in 100 ms steps, up to 5
            // s.
            for (int i = 0; i < 50 && editor.layerStore.layers.isEmpty(); i++) user.run(100);
            assertEquals(1, editor.layerStore.layers.size());
            assertEquals(0, editor.selectedIndex);
            assertTrue(editor.opacitySlider.isEnabled());
            File folder = new File(WallpaperFileUtils.getGlitterDir(user.app), "CustomWallpaper");
            String layer = ((EmitterSprite) editor.layerStore.layers.get(0)).filepath;
            // The layer's file name is made by the editor, so the test reads it from the layer and
            // checks that the file is in the CustomWallpaper folder.
            assertTrue(new File(folder, layer).exists());

            stroke(editor.maskView, 100, 300, 900, 300);
            assertEquals(1, editor.maskView.strokeCount);
            // Tapping the background card writes both mask.webp and config_custom.json into the
            // custom folder.
            user.click(R.id.background_card);
            assertTrue(new File(folder, "mask.webp").exists());
            ParticleConfig saved = new ParticleConfig();
            // The saved config is read back the same way the preview reads it, with the layer now
            // glitter-enabled and pointing at the mask.
            saved.fromJson(new JSONObject(new String(java.nio.file.Files.readAllBytes(new File(folder, "config_custom.json").toPath()))));
            EmitterSprite savedLayer = (EmitterSprite) saved.layers.get(0);
            assertEquals(layer, savedLayer.filepath);
            assertTrue(savedLayer.glitteryEnabled);
            assertEquals("mask.webp", savedLayer.glitteryMask);

            // The preview of the custom wallpaper renders the saved layer, glitter inside its mask.
            user.run(300);
            // The editor ends on the custom preview; backToPreview gets past the pro screen and
            // waits for its GL view.
            LiveGlittersPreviewActivity preview = backToPreview(user);
            assertEquals("CustomWallpaper", preview.imageId);
            ParticleRenderer renderer = render(preview.glView.renderer);
            assertEquals(1, renderer.config.layers.size());
            assertEquals(layer, ((EmitterSprite) renderer.config.layers.get(0)).filepath);
            assertNotNull(((EmitterSprite) renderer.config.layers.get(0)).mask);
        }
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void maskStrokesPaintEraseUndoRedoAndClear() throws Exception {
        try (UserSession user = new UserSession(null)) {
            CustomGlitterWallpaperActivity editor = openEditor(user);
            MyCustomMaskView mask = editor.maskView;
            stroke(mask, 100, 200, 900, 200);
            stroke(mask, 100, 600, 900, 600);
            assertTrue(painted(mask, 500, 200) && painted(mask, 500, 600));

            user.click(R.id.btn_save); // undo
            // strokeCount drops to the strokes still in force, while the list keeps the undone
            // stroke so it can be redone.
            assertEquals(1, mask.strokeCount);
            assertEquals(2, mask.strokes.size());
            assertTrue(painted(mask, 500, 200));
            assertFalse(painted(mask, 500, 600));
            user.click(R.id.btn_share); // redo
            assertTrue(painted(mask, 500, 600));
            user.click(R.id.btn_save);
            user.click(R.id.btn_save);
            // Undoing past the first stroke leaves the count at 0.
            user.click(R.id.btn_save); // nothing left to undo
            assertEquals(0, mask.strokeCount);
            // This redo restores only the first stroke, making the count 1.
            user.click(R.id.btn_share);
            // A new stroke after an undo drops the strokes that could have been redone.
            stroke(mask, 100, 1000, 900, 1000);
            assertEquals(2, mask.strokes.size());
            // Nothing is left to redo, so the count stays at 2: the first stroke and the new one.
            user.click(R.id.btn_share);
            assertEquals(2, mask.strokeCount);

            user.click(R.id.undo); // eraser
            // A vertical eraser line at x=500 clears the point (500,200) on the first stroke,
            // while (300,200) is left painted.
            stroke(mask, 500, 100, 500, 1100);
            assertFalse(painted(mask, 500, 200));
            assertTrue(painted(mask, 300, 200));
            user.click(R.id.btn_settings); // clear
            assertFalse(painted(mask, 300, 200));
            // Clear wipes the bitmap and also empties the stroke list, so nothing can be redone.
            assertEquals(0, mask.strokes.size());
        }
    }

    // --- the program's steps, as the user takes them --------------------------------------------------------------

    static MainActivity openMain(UserSession user) throws Exception {
        // The consent screen is waited for in 100 ms steps, up to 10 s, before agreeing; the main
        // screen is then waited for in the same way.
        user.launch();
        for (int i = 0; i < 100 && user.current.findViewById(R.id.consent_layout).getVisibility() != View.VISIBLE; i++) user.run(100);
        user.click(R.id.agree_n_continue);
        for (int i = 0; i < 100 && !user.shown.contains("MainActivity"); i++) user.run(100);
        user.run(2000);
        // First run: the onboarding stands over the main screen; the user goes back from it.
        for (int i = 0; i < 10 && !(user.current instanceof MainActivity); i++) {
            // Each back leaves one screen; up to 10 tries, then whatever screen is current is
            // cast, and a failed cast ends the test.
            user.back();
            user.run(500);
        }
        return (MainActivity) user.current;
    }

    static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // Returns the first fragment of the given type; if there is none, the test fails with the
        // type's name.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (type.isInstance(f)) return type.cast(f);
        throw new AssertionError("no " + type.getSimpleName());
    }

    static View tile(WallpaperGalleryFragment tab, int position) {
        RecyclerView list = tab.recyclerView;
        // A RecyclerView binds holders only during layout, so it is measured and laid out at
        // 1080x1920 here; without this the holder lookup gives null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the custom editor as the tab's first tile does; its mask surface comes up at 1080x1600. */
    static CustomGlitterWallpaperActivity openEditor(UserSession user) throws Exception {
        CustomGlitterWallpaperActivity editor = (CustomGlitterWallpaperActivity) user.start(new Intent(user.app, CustomGlitterWallpaperActivity.class));
        user.run(500);
        // The fake surface holder gets no size by itself; emitting 1080x1600 gives the mask view
        // an area that holds every stroke the tests draw.
        shadowOf(editor.maskView).getFakeSurfaceHolder().emitSurfaceChanged(android.graphics.PixelFormat.RGBA_8888, 1080, 1600);
        user.run(300);
        return editor;
    }

    static void stroke(View view, float x0, float y0, float x1, float y1) {
        // All events share one down time, so the view sees them as a single gesture.
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten evenly spaced moves 10 ms apart: from 100 to 900 in x each step adds 80 px, and
            // the up event follows at +120 ms.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x1, y1, 0));
    }

    static boolean painted(MyCustomMaskView mask, int x, int y) {
        // Any alpha above zero counts as painted, so a pixel that was erased reads back as not
        // painted.
        return android.graphics.Color.alpha(mask.getMaskBitmap().getPixel(x, y)) > 0;
    }

    static void write(File dir, String name, String text) throws Exception {
        // writeString replaces an existing file, so each call sets the whole custom config.
        java.nio.file.Files.writeString(new File(dir, name).toPath(), text);
    }

    /** A preset tile of the options sheet's page. */
    static View preset(ViewPager2 pager, int page, int position) {
        // The pager's first child is its internal RecyclerView; it is laid out so the page holder
        // exists, and then the page's own list is laid out so its tiles exist.
        RecyclerView pages = (RecyclerView) pager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 900);
        RecyclerView list = ((GlitterSheetAdapter.PageHolder) pages.findViewHolderForAdapterPosition(page)).list;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 900);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Opens the preview as the tab does. */
    static LiveGlittersPreviewActivity preview(UserSession user, String id) throws Exception {
        // The pro screen may stand over the preview, so the activity is found afterwards rather
        // than taken from start.
        user.start(new Intent(user.app, LiveGlittersPreviewActivity.class).putExtra("IMAGEID", id));
        return backToPreview(user);
    }

    /** An unpaid user meets the pro screen over the preview and goes back from it; the wallpaper loads. */
    static LiveGlittersPreviewActivity backToPreview(UserSession user) throws Exception {
        user.run(500);
        // Backs out of up to 10 screens stacked over the preview.
        for (int i = 0; i < 10 && !(user.current instanceof LiveGlittersPreviewActivity); i++) {
            user.back();
            user.run(300);
        }
        LiveGlittersPreviewActivity preview = (LiveGlittersPreviewActivity) user.current;
        // The GL view comes up once the package is ready, so this polls in 100 ms steps, up to 10
        // s.
        for (int i = 0; i < 100 && preview.glView == null; i++) user.run(100);
        assertNotNull("no GL view", preview.glView);
        return preview;
    }

    /** Only a purchase makes a user pro: Play reports a bought lifetime product. */
    static void makePro(UserSession user) throws Exception {
        // The purchase from ProJobsTest is handled with DeviceKeyStore's provider in place, added
        // just for this step.
        Security.addProvider(new ProJobsTest.DeviceKeyStore());
        try {
            ((AppLoader) user.app).onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                    List.of(ProJobsTest.purchase(PrefKeys.LIFETIME, 0, false, "glitter")));
            user.run(500);
        } finally {
            // Runs even if the purchase update throws, removing the provider registered as
            // AndroidKeyStore.
            Security.removeProvider("AndroidKeyStore");
        }
    }

    /** What the GL thread does with the renderer once a surface exists (no EGL under Robolectric). */
    static ParticleRenderer render(ParticleRenderer renderer) {
        // The GL interfaces are passed as null; the surface is 1080x1920, the same as the
        // gallery's layout.
        renderer.onSurfaceCreated(null, null);
        renderer.onSurfaceChanged(null, 1080, 1920);
        // Three frames give loading that spans frames time to finish, as texturesPending in the
        // tests shows.
        for (int i = 0; i < 3; i++) renderer.onDrawFrame(null);
        return renderer;
    }

    /** The system binds the wallpaper service and attaches an engine to the (switched-on) default display. */
    static LiveGlitterEngine startEngine() throws Exception {
        // The default display is switched on before attaching, so the engine starts with the
        // screen on.
        UserSession.screen(Display.STATE_ON);
        IWallpaperEngine attached = UserSession.attachEngine(Robolectric.setupService(LiveGlitterWallpaperService.class), false);
        // Visibility is set and the main looper is drained so the work the engine posts has run
        // before it is returned.
        attached.setVisibility(true);
        ShadowLooper.idleMainLooper();
        // The attached object wraps the engine; its mEngine field is the LiveGlitterEngine the
        // tests inspect.
        return ReflectionHelpers.getField(attached, "mEngine");
    }
}
