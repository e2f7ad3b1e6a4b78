/*
 * Runs the live video wallpaper flows as a user and the system would: the live tab and its sort
 * menu, and VideoDisplayActivity's download, muted looping playback, favourites, speed, pro lock,
 * ad unlock and Set. It also runs VideoLiveWallpaperService's engine, which plays the stored
 * video, decrypts .file copies, falls back to a bundled clip and changes videos by interval,
 * unlock or time of day. Tests drive the UI with clicks and looper time, then check prefs, saved
 * files, the server's log and counters, and the engine's fields. LiveWallpaperFiles and the
 * service's engineRef hold process-wide static state, so setUp and tearDown reset it, and tearDown
 * destroys every engine that startEngine attached. The helpers alternate short main-looper idles
 * with real sleeps so background threads can finish downloads and decoding.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

import android.app.Activity;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.service.wallpaper.IWallpaperEngine;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.media3.common.Player;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_wall.VideoLiveWallpaperService;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.security.Security;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import unnamed.AppUtils;
import unnamed.DateFormats;
import unnamed.LiveAlbumInfo;
import unnamed.LiveGalleryFragment;
import unnamed.LiveWallpaperEngine;
import unnamed.LiveWallpaperFiles;
import unnamed.PrefKeys;
import unnamed.TaskRunnable2;
import unnamed.WallpaperViewHolder;

/**
 * Live video wallpapers: the live tab, the preview, unlock and set, favourites and speed, and the wallpaper
 * engine, run as the program runs them against the local server.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveVideoJobsTest {
    /**
     * The action of the system live-wallpaper picker intent that Set asks for.
     */
    private static final String PICKER = "android.service.wallpaper.CHANGE_LIVE_WALLPAPER";
    /**
     * Every engine attached during one test is kept here, so tearDown can destroy it and no engine
     * keeps playing into the next test.
     */
    private final List<IWallpaperEngine> engines = new ArrayList<>();

    @Before
    public void setUp() {
        // Static fields outlive a single test, so they are reset before each test as well as after
        // it.
        resetFiles();
        // The device plays what it is given: every clip is a 1 s video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @After
    public void tearDown() throws Exception {
        // Destroys the engines first, then idles 300 ms so their posted cleanup runs before the
        // statics they write are reset.
        for (IWallpaperEngine engine : engines) engine.destroy();
        idle(300);
        resetFiles();
    }

    /** The process-wide file list and flags start as in a new process. */
    private static void resetFiles() {
        LiveWallpaperFiles.files.clear();
        LiveWallpaperFiles.currentIndex = 99999;
        LiveWallpaperFiles.rescanNeeded = true;
        LiveWallpaperFiles.changing = LiveWallpaperFiles.autoChangeTriggered = LiveWallpaperFiles.changePending = false;
        LiveWallpaperFiles.active = false;
        LiveWallpaperFiles.pendingDeleteFile = null;
        LiveWallpaperFiles.currentName = LiveWallpaperFiles.specificFileName = "";
        LiveWallpaperFiles.favoritePosition = -2;
        // Clears the service's engine reference, so engineRef.get() in the next test returns only
        // an engine that test started.
        VideoLiveWallpaperService.engineRef.clear();
    }

    @Test
    public void fromTheStartAVideoOfTheLiveTabIsOpenedSetAndPlayedByTheEngine() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveGalleryFragment tab = openLiveTab(user);
            // The server's latest list (planet first), the first pro-only video put on top for an unpaid user.
            assertEquals(Arrays.asList("tunnel", "planet", "bubbles", "ripple", "orbit", "nebula", "aurora"), ids(tab.items));
            assertTrue(user.server.log.contains("GET /scripts_n/v2/live_get_latest_array.php"));
            assertNotNull(((WallpaperViewHolder) tab.recyclerView.findViewHolderForAdapterPosition(0)).thumbnail.getDrawable());
            assertEquals(View.GONE, tab.header_text.getVisibility());

            // Position 1 is planet, the second id in the list checked above.
            tab.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
            VideoDisplayActivity video = user.runUntil(VideoDisplayActivity.class, 2000);
            assertEquals("planet", video.getIntent().getStringExtra("IMAGEID"));
            // The tap passes the id and the extras that previewIntent also sets, but with tl true
            // instead of false.
            assertEquals(0, video.getIntent().getIntExtra("av", -1));
            assertFalse(video.getIntent().getBooleanExtra("ISHOWED", true));
            assertTrue(video.getIntent().getBooleanExtra("tl", false));

            // The user sets it: the picker is asked for, and the engine the system then starts plays it.
            play(user, video);
            setAndAwaitPicker(user);
            // The stored name is the id plus videoFileSuffix, and the engine later plays the saved
            // file with that name.
            assertEquals("planet" + VideoDisplayActivity.videoFileSuffix, mainPrefs(user.app).getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            startEngine(false);
            assertPlaying(VideoLiveWallpaperService.engineRef.get(), "planet");
        }
    }

    @Test
    public void previewDownloadsTheVideoAndPlaysItMutedAndLooping() throws Exception {
        try (UserSession user = new UserSession(null)) {
            VideoDisplayActivity video = openPreview(user, "aurora", 0);
            assertTrue(user.server.log.contains("GET /livewallpapers_n/720p/v2/aurora" + VideoDisplayActivity.videoFileSuffix));
            // The preview downloads into cacheDir/caches/<id><suffix>.
            assertEquals(new File(user.app.getCacheDir(), "caches/aurora" + VideoDisplayActivity.videoFileSuffix), video.currentVideoFile);
            assertEquals(Player.STATE_READY, video.player.getPlaybackState());
            assertTrue(video.player.isPlaying());
            assertEquals(Player.REPEAT_MODE_ONE, video.player.getRepeatMode());
            // The preview is muted (volume 0) and loops one clip (REPEAT_MODE_ONE).
            assertEquals(0f, video.player.getVolume(), 0f);
            assertEquals(1f, video.player.getPlaybackParameters().speed, 0f);
            // counted waits until the view count reaches 1, or 3 s; a result of exactly 1 means
            // the preview counted one view.
            assertEquals(1, counted(user, "viewcount", "aurora", 1));
            assertNotNull(video.thumbnailView.getDrawable());
            assertEquals(View.VISIBLE, video.shareButton.getVisibility());
        }
    }

    @Test
    public void settingAFreeVideoSavesItStoresItsNameAndAsksForThePicker() throws Exception {
        try (UserSession user = new UserSession(null)) {
            VideoDisplayActivity video = openPreview(user, "aurora", 0);
            assertEquals("Set", video.actionButton.getText().toString());
            Intent picker = setAndAwaitPicker(user);
            assertEquals(new ComponentName(user.app, VideoLiveWallpaperService.class),
                    picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
            // Set leaves a copy of the clip in the saved directory that the engine plays from.
            assertTrue(savedDir(user.app).toPath().resolve("aurora" + VideoDisplayActivity.videoFileSuffix).toFile().exists());
            SharedPreferences prefs = video.prefs;
            assertEquals("aurora" + VideoDisplayActivity.videoFileSuffix, prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            // Both flags are written along with the name.
            assertTrue(prefs.getBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", false));
            assertTrue(prefs.getBoolean("VIDEOCHANGED", false));

            // The picker previews it (a preview engine, which marks nothing as applied)...
            startEngine(true);
            assertPlaying(VideoLiveWallpaperService.engineRef.get(), "aurora");
            assertFalse(AppUtils.isLiveWallpaperSet(user.app));
            // ...and comes back with the wallpaper set: the success dialog.
            shadowOf(video).receiveResult(picker, Activity.RESULT_OK, null);
            user.run(500);
            assertEquals("Successfully Applied", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.statusTitle)).getText().toString());
        }
    }

    @Test
    public void favouriteTogglesTheListAndSpeedIsStoredForTheVideo() throws Exception {
        try (UserSession user = new UserSession(null)) {
            VideoDisplayActivity video = openPreview(user, "ripple", 0);
            user.click(R.id.likeBtn);
            user.run(300);
            // Liking stores the id in VIDEOFAVORITESLIST2, and the server counts one favourite.
            assertEquals(new java.util.HashSet<>(List.of("ripple")), video.prefs.getStringSet("VIDEOFAVORITESLIST2", null));
            assertEquals(1, counted(user, "favcount", "ripple", 1));
            user.click(R.id.likeBtn);
            user.run(300);
            assertTrue(video.prefs.getStringSet("VIDEOFAVORITESLIST2", null).isEmpty());
            // Unliking empties the set, but the server's count stays at 1, so a removal is not
            // counted.
            assertEquals(1, user.server.count("live", "favcount", "ripple"));

            user.click(R.id.liveBtn);
            user.run(300);
            Dialog speed = ShadowDialog.getLatestDialog();
            ((Slider) speed.findViewById(R.id.playback_speed_slider)).setValue(1.3f);
            speed.findViewById(R.id.close_btn).performClick();
            user.run(300);
            assertEquals(1.3f, video.player.getPlaybackParameters().speed, 0.001f);
            assertEquals(1.3f, video.adViewModel.getScaleFor("ripple"), 0.001f);
            // user.current is the preview here; closing it means the next preview is a new
            // activity, which must read the stored speed.
            user.current.finish();
            user.run(300);

            // The next preview of the same video plays at its stored speed.
            VideoDisplayActivity again = openPreview(user, "ripple", 0);
            assertEquals(1.3f, again.player.getPlaybackParameters().speed, 0.001f);
        }
    }

    @Test
    public void enginePlaysTheSetVideoAndChangesItWhenDue() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Setting two videos leaves both saved, and the stored name is that of the last one
            // set, ripple.
            setVideo(user, "aurora");
            setVideo(user, "ripple");
            SharedPreferences prefs = ((VideoDisplayActivity) user.current).prefs;
            assertEquals("ripple" + VideoDisplayActivity.videoFileSuffix, prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            // The changer, as its settings screen stores it: every minute, in order.
            prefs.edit().putBoolean("AUTOLIVECHANGERENABLED", true).putString("CONDITIONMODETOCHANGEWALL", "INTERVAL")
                    .putInt("TIMETOCHANGEBACKGROUND", 60).apply();

            IWallpaperEngine wallpaper = startEngine(false);
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            assertPlaying(engine, "ripple");
            assertTrue(AppUtils.isLiveWallpaperSet(user.app));
            // Running a non-preview engine marks the wallpaper as set, which the preview engine
            // did not.
            assertEquals(117, prefs.getInt("AWC_VERSION_CODE", 0));

            // Home again before the minute is up: the same video.
            wallpaper.setVisibility(false);
            idle(1000);
            wallpaper.setVisibility(true);
            idle(2500);
            assertPlaying(engine, "ripple");

            // A minute later the change is due.
            wallpaper.setVisibility(false);
            idle(1000);
            // The stored due time is set 1 s in the past, so the next time the wallpaper becomes
            // visible the change is due.
            prefs.edit().putString("LIVETOBECHANGEWALLDATENTIME", DateFormats.FORMATTER.print(DateTime.now().minusSeconds(1))).apply();
            wallpaper.setVisibility(true);
            // With two saved videos, the change from ripple goes to aurora, and the stored name
            // follows the played video.
            assertPlaying(engine, "aurora");
            assertEquals("aurora" + VideoDisplayActivity.videoFileSuffix, prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            // After the change, the next due time is rescheduled about one interval ahead.
            assertTrue(DateFormats.FORMATTER.parseDateTime(prefs.getString("LIVETOBECHANGEWALLDATENTIME", "")).isAfter(DateTime.now().plusSeconds(50)));
        }
    }

    // ---- The rules the jobs rest on ----

    @Test
    public void proOnlyVideoStaysLockedForAnUnpaidUser() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // The first opening of this video immediately shows the pro screen on top of the
            // preview.
            VideoDisplayActivity video = (VideoDisplayActivity) user.start(previewIntent(user.app, "orbit", 2));
            user.run(1500);
            // Opening it offers pro at once, then not again for four hours.
            assertEquals("InAppProActivity", user.shown.get(user.shown.size() - 1));
            // The locked preview's window has FLAG_SECURE set.
            assertTrue((video.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
            user.current.finish();
            user.run(500);
            // A second opening within the four hours stays on the preview, and its button reads
            // Unlock.
            VideoDisplayActivity second = openPreview(user, "orbit", 2);
            assertEquals("VideoDisplayActivity", user.shown.get(user.shown.size() - 1));
            assertEquals("Unlock", second.actionButton.getText().toString());

            // Set: the pro dialog the first time, the pro screen after; nothing saved, the click counted.
            user.click(R.id.downloadBtn);
            user.run(500);
            assertEquals("ProUpsellDialog", second.getSupportFragmentManager().getFragments().get(0).getClass().getSimpleName());
            user.click(R.id.downloadBtn);
            user.run(500);
            assertEquals("InAppProActivity", user.shown.get(user.shown.size() - 1));
            // Neither click saves a file or stores a name.
            assertFalse(new File(savedDir(user.app), "orbit" + VideoDisplayActivity.videoFileSuffix).exists());
            assertNull(second.prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            // Both clicks are counted as downloads on the server, so the count is 2.
            assertEquals(2, counted(user, "downloadcount", "orbit", 2));
        }
    }

    @Test
    public void adUnlockWithoutAnAdOffersTheDownloadAfterTheWaits() throws Exception {
        try (UserSession user = new UserSession(null)) {
            VideoDisplayActivity video = openPreview(user, "nebula", 1);
            user.click(R.id.downloadBtn);
            user.run(300);
            assertTrue(video.downloadDialog.isShowing());
            assertEquals("Ad Loading", video.primaryButton.getText().toString());
            // While the ad loads, the button can't be clicked and nothing is stored.
            assertFalse(video.primaryButton.isClickable());
            assertNull(video.prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));

            // No ad comes: after two waits for one the button downloads without it.
            ShadowLooper.idleMainLooper(70, TimeUnit.SECONDS);
            assertEquals("Download", video.primaryButton.getText().toString());
            video.primaryButton.performClick();
            // The download then ends in the same picker request that a free video's Set gives.
            Intent picker = awaitStarted(10000);
            assertEquals(PICKER, picker.getAction());
            assertEquals("nebula" + VideoDisplayActivity.videoFileSuffix, video.prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
        }
    }

    @Test
    public void settingAnotherVideoWhileAppliedShowsSuccessAndTheEngineSwitches() throws Exception {
        try (UserSession user = new UserSession(null)) {
            setVideo(user, "aurora");
            IWallpaperEngine wallpaper = startEngine(false);
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            assertPlaying(engine, "aurora");
            wallpaper.setVisibility(false);
            // The engine is hidden while the other video is set from the preview.
            idle(500);

            openPreview(user, "bubbles", 0);
            user.click(R.id.downloadBtn);
            // Polls for up to about 10 s until the latest dialog has a statusTitle view, that is,
            // the status dialog.
            for (int i = 0; i < 100 && (ShadowDialog.getLatestDialog() == null || ShadowDialog.getLatestDialog().findViewById(R.id.statusTitle) == null); i++) idle(100);
            // While a live wallpaper of this app is applied, Set shows success and does not ask
            // for the picker.
            assertNull(shadowOf(user.app).getNextStartedActivity());
            assertEquals("Successfully Applied", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.statusTitle)).getText().toString());
            wallpaper.setVisibility(true);
            // The hidden engine switches to the new video when it becomes visible again.
            assertPlaying(engine, "bubbles");
        }
    }

    @Test
    public void engineOnEveryUnlockChangesOnlyAfterTheScreenSlept() throws Exception {
        try (UserSession user = new UserSession(null)) {
            setVideo(user, "aurora");
            setVideo(user, "ripple");
            SharedPreferences prefs = ((VideoDisplayActivity) user.current).prefs;
            prefs.edit().putBoolean("AUTOLIVECHANGERENABLED", true).putString("CONDITIONMODETOCHANGEWALL", "INTERVAL")
                    .putInt("TIMETOCHANGEBACKGROUND", 0).putBoolean("LIVECHANGEONPHONEUNLOCK", true).apply();
            IWallpaperEngine wallpaper = startEngine(false);
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            assertPlaying(engine, "ripple");
            // An app covers the home screen: no change.
            wallpaper.setVisibility(false);
            idle(1000);
            wallpaper.setVisibility(true);
            idle(2500);
            assertPlaying(engine, "ripple");
            // The screen goes off and comes on again: the next video.
            UserSession.screen(Display.STATE_OFF);
            idle(1000);
            UserSession.screen(Display.STATE_ON);
            assertPlaying(engine, "aurora");
        }
    }

    @Test
    public void engineWithoutSavedVideosPlaysAFallbackClipAndDownloadsNothingForAnUnpaidUser() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Auto-download is on, but for an unpaid user it requests nothing.
            mainPrefs(user.app).edit().putBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, true).apply();
            startEngine(false);
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            // With no saved video, the engine plays nullvideo2.mp4 from its cacheDir.
            assertTrue(played(engine, file -> file.equals(new File(engine.cacheDir, "nullvideo2.mp4"))).length() > 0);
            idle(1000);
            // An empty log means the engine made no server request at all.
            assertTrue(user.server.log.isEmpty());
        }
    }

    @Test
    public void engineDecryptsAFileCopyBeforePlayingIt() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // A saved .file copy: the clip under the video's own key and iv.
            byte[] clip = Files.readAllBytes(Path.of("stubs/server/data/clip.mp4"));
            // getKeyPair gives two hex strings for this video: first is used as the AES key and
            // second as the IV.
            android.util.Pair<String, String> key = unnamed.AssetCopier.getKeyPair(user.app, "orbit");
            // The clip is encrypted with AES/CBC/PKCS5Padding; the engine must decrypt it to
            // cacheDir/r/orbit with exactly the original bytes.
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(javax.crypto.Cipher.ENCRYPT_MODE, new javax.crypto.spec.SecretKeySpec(hex(key.first), "AES"),
                    new javax.crypto.spec.IvParameterSpec(hex(key.second)));
            savedDir(user.app).mkdirs();
            Files.write(new File(savedDir(user.app), "orbit.file").toPath(), cipher.doFinal(clip));
            // Both prefs are written, so the engine starts with the name "orbit.file".
            mainPrefs(user.app).edit()
                    .putString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", "orbit.file")
                    .putBoolean("STARTLIVEWALLPAPERCHANGERWITHSPECIFICFILENAME", true).apply();
            startEngine(false);
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            File played = played(engine, file -> file.equals(new File(engine.cacheDir, "r/orbit")));
            assertTrue(Arrays.equals(clip, Files.readAllBytes(played.toPath())));
        }
    }

    @Test
    public void engineDownloadsTheNextVideoForAProUserWhoTurnedItOn() throws Exception {
        // The provider is added before the session starts. The finally block removes the provider
        // named AndroidKeyStore even when the test fails.
        Security.addProvider(new ProJobsTest.DeviceKeyStore());
        try (UserSession user = new UserSession(null)) {
            // The catalogue is synced from the start; the user buys pro and turns auto-download on.
            openLiveTab(user);
            ((AppLoader) user.app).onPurchasesUpdated(ProJobsTest.ok(), List.of(ProJobsTest.purchase(PrefKeys.LIFETIME, 0, false, "life")));
            user.run(300);
            SharedPreferences prefs = mainPrefs(user.app);
            assertTrue(AppUtils.isSetupDone(prefs));
            prefs.edit().putBoolean(PrefKeys.AUTO_DOWNLOAD_ENABLED, true).apply();
            // The log size is noted before the engine starts, so the check below covers only the
            // engine's own requests.
            int before = user.server.log.size();

            startEngine(false);
            // An exclusive (pro-only) video, the default source, downloaded into caches/d and played.
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            // The engine downloads into its subCacheDir and plays from there.
            File video = played(engine, file -> file.getParentFile().equals(engine.subCacheDir));
            // orbit and tunnel are the two pro-only videos in the catalogue, so either may be
            // chosen.
            assertTrue(video.getName().matches("(orbit|tunnel)" + java.util.regex.Pattern.quote(VideoDisplayActivity.videoFileSuffix)));
            // Exactly one request is made: the GET of the chosen video.
            assertEquals(List.of("GET /livewallpapers_n/720p/v2/" + video.getName()), user.server.log.subList(before, user.server.log.size()));
        } finally {
            Security.removeProvider("AndroidKeyStore");
        }
    }

    @Test
    public void liveTabSortsNeedTheFullCatalogueStoredAndFailedOrEmptyAnswersTryOtherHosts() throws Exception {
        try (UserSession user = new UserSession(null)) {
            LiveGalleryFragment tab = openLiveTab(user);
            MainActivity main = (MainActivity) user.current;
            // The server's 7 videos are stored, fewer than 850: a sort choice still loads the latest list.
            shadowOf(main).clickMenuItem(R.id.action_most_viewed);
            user.run(1000);
            assertEquals("latest", tab.sort_mode);
            assertEquals(View.GONE, tab.header_text.getVisibility());

            // The latest list comes back empty twice (two hosts): the full (random) list is asked for instead.
            user.server.emptyAnswers.add("live_get_latest_array.php");
            int latest = count(user.server.log, "GET /scripts_n/v2/live_get_latest_array.php");
            int random = count(user.server.log, "GET /scripts_n/v2/live_get_gallery_array_GET.php");
            shadowOf(main).clickMenuItem(R.id.action_latest);
            user.run(1000);
            assertEquals(latest + 2, count(user.server.log, "GET /scripts_n/v2/live_get_latest_array.php"));
            assertEquals(random + 1, count(user.server.log, "GET /scripts_n/v2/live_get_gallery_array_GET.php"));
            // The random list fills the tab with the server's 7 videos.
            assertEquals(7, tab.items.size());
            user.server.emptyAnswers.clear();

            // With the full catalogue stored, the trending list is asked for in the chosen order.
            ArrayList<LiveAlbumInfo> catalogue = new ArrayList<>();
            // 850 entries are stored directly through TaskRunnable2, so the catalogue counts as
            // full.
            for (int i = 0; i < 850; i++) catalogue.add(new LiveAlbumInfo(0, 0, "video" + i, "space", ""));
            new TaskRunnable2(12, main.viewModel.repository, catalogue, false).run();
            // Opening ripple's preview counts a view for it on the server before the trending list
            // is asked for.
            user.start(previewIntent(user.app, "ripple", 0));
            user.run(500);
            user.current.finish();
            user.run(500);
            int asked = user.server.log.size();
            shadowOf(main).clickMenuItem(R.id.action_most_viewed);
            user.run(1000);
            // The first request after opening the preview is the trending POST, with order=views
            // for Most Viewed.
            String trending = user.server.log.get(asked);
            assertTrue(trending, trending.startsWith("POST /scripts_n/v2/get_trending_order.php ") && trending.contains("order=views"));
            assertEquals("ripple", tab.items.get(0).imageId);
            assertEquals("Most Viewed", tab.header_text.getText().toString());

            // The server is down: after a second host fails too, the stored catalogue is shown at random.
            user.server.stop();
            shadowOf(main).clickMenuItem(R.id.action_latest);
            user.run(500);
            // The tab falls back to the stored catalogue at random: 857 items are the 850 stored
            // entries plus the server's 7.
            assertEquals(2, tab.page);
            assertEquals("random", tab.sort_mode);
            assertEquals(857, tab.items.size());
        }
    }

    @Test
    public void engineAtTheTimeOfDayChangesToAnotherVideoPickedAtRandom() throws Exception {
        try (UserSession user = new UserSession(null)) {
            for (String id : new String[]{"aurora", "ripple", "bubbles"}) setVideo(user, id);
            SharedPreferences prefs = mainPrefs(user.app);
            // With time-of-day mode and randomise on, the next video is picked at random.
            prefs.edit().putBoolean("AUTOLIVECHANGERENABLED", true).putString("CONDITIONMODETOCHANGEWALL", "TIMEOFTHEDAY")
                    .putBoolean("LIVEWALLPAPERRANDOMISE", true).apply();
            IWallpaperEngine wallpaper = startEngine(false);
            LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
            // bubbles was set last, so it plays first.
            assertPlaying(engine, "bubbles");
            wallpaper.setVisibility(false);
            idle(1000);
            // The time of day has come.
            prefs.edit().putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", DateFormats.FORMATTER.print(DateTime.now().minusSeconds(1))).apply();
            wallpaper.setVisibility(true);
            // Any saved video other than bubbles is accepted, because the pick is random.
            played(engine, file -> !file.getName().startsWith("bubbles"));
            // After the change, the time of day is moved into the future.
            assertTrue(DateFormats.FORMATTER.parseDateTime(prefs.getString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", "")).isAfterNow());
        }
    }

    @Test
    public void withTheServerDownThePreviewOffersARetryAndSetShowsAnErrorAfterFourHosts() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // The server is stopped before the preview opens, so every download attempt fails.
            user.server.stop();
            VideoDisplayActivity video = (VideoDisplayActivity) user.start(previewIntent(user.app, "aurora", 0));
            // The preview stops retrying after 4 attempts, hides its loader and shows the retry
            // layout.
            for (int i = 0; i < 100 && video.retryCount < 4; i++) user.run(100);
            assertEquals(4, video.retryCount);
            assertEquals(View.GONE, video.findViewById(R.id.layoutPreviewLoader).getVisibility());
            assertEquals(View.VISIBLE, video.loadingLayout.getVisibility());

            user.click(R.id.downloadBtn);
            // Set also tries 4 times and then shows the Error dialog, with nothing stored and no
            // picker requested.
            for (int i = 0; i < 100 && video.downloadAttempts < 4; i++) idle(100);
            idle(300);
            assertEquals(4, video.downloadAttempts);
            assertEquals("Error", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.statusTitle)).getText().toString());
            assertNull(video.prefs.getString("SPECIFICFILENAMEFORLIVEWALLPAPERSERVICE", null));
            assertNull(shadowOf(user.app).getNextStartedActivity());
        }
    }

    // ---- How the program is driven ----

    /** From the launcher to the live tab, MainActivity's first tab, as a first-run user gets there. */
    private static LiveGalleryFragment openLiveTab(UserSession user) throws Exception {
        // Launches the app and waits up to 10 s for the consent layout, then agrees.
        user.launch();
        for (int i = 0; i < 100 && user.current.findViewById(R.id.consent_layout).getVisibility() != View.VISIBLE; i++) user.run(100);
        user.click(R.id.agree_n_continue);
        user.run(3000);
        // Presses back on whatever screen is shown until MainActivity is the current activity.
        while (!(user.current instanceof MainActivity)) {
            user.back();
            user.run(1000);
        }
        // Returns the first LiveGalleryFragment after waiting up to 5 s for its items; it may
        // still be empty if they never load.
        for (Fragment f : ((MainActivity) user.current).getSupportFragmentManager().getFragments()) {
            if (!(f instanceof LiveGalleryFragment)) continue;
            for (int i = 0; i < 50 && ((LiveGalleryFragment) f).items.isEmpty(); i++) user.run(100);
            return (LiveGalleryFragment) f;
        }
        throw new AssertionError("no live tab");
    }

    private static SharedPreferences mainPrefs(Context context) {
        // Mode 0 is Context.MODE_PRIVATE.
        return context.getSharedPreferences(context.getString(R.string.prefs_file_main), 0);
    }

    /** The server's live counter for id, once it reached n or after 3 s. */
    private static int counted(UserSession user, String counter, String id, int n) throws InterruptedException {
        // 30 rounds of 100 ms give the 3 s limit, and the count is returned as it is then, even if
        // it is below n.
        for (int i = 0; i < 30 && user.server.count("live", counter, id) < n; i++) user.run(100);
        return user.server.count("live", counter, id);
    }

    /**
     * Counts only lines equal to request; a POST line with a body never matches a bare GET line.
     */
    private static int count(List<String> log, String request) {
        int n = 0;
        for (String line : log) if (line.equals(request)) n++;
        return n;
    }

    /** The Intent the live tab builds for a tap (LiveGalleryFragment.openVideo). */
    private static Intent previewIntent(Context context, String id, int av) {
        // Unlike the live tab's tap checked above, tl is false here.
        return new Intent(context, VideoDisplayActivity.class).putExtra("IMAGEID", id).putExtra("av", av)
                .putExtra("ISHOWED", false).putExtra("tl", false);
    }

    /** Opens a preview, waits for its download and gives its TextureView the surface the window would. */
    private static VideoDisplayActivity openPreview(UserSession user, String id, int av) throws Exception {
        return play(user, (VideoDisplayActivity) user.start(previewIntent(user.app, id, av)));
    }

    private static VideoDisplayActivity play(UserSession user, VideoDisplayActivity video) throws Exception {
        // Waits up to 10 s for the downloaded file to exist. It then hands the TextureView a 720 x
        // 1280 surface and waits up to 5 s for playback.
        for (int i = 0; i < 100 && (video.currentVideoFile == null || !video.currentVideoFile.exists()); i++) user.run(100);
        video.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
        for (int i = 0; i < 50 && (video.player == null || !video.player.isPlaying()); i++) user.run(100);
        return video;
    }

    /** Taps Set on the preview and returns the system picker it asks for. */
    private static Intent setAndAwaitPicker(UserSession user) throws Exception {
        // The button's click leads either to the picker or to a dialog; this helper expects the
        // picker.
        user.click(R.id.downloadBtn);
        Intent picker = awaitStarted(10000);
        assertEquals(PICKER, picker.getAction());
        return picker;
    }

    /** A user sets a free video from its preview; the picker is asked for and left. */
    private static void setVideo(UserSession user, String id) throws Exception {
        openPreview(user, id, 0);
        // The picker's intent is consumed and no result is sent back.
        setAndAwaitPicker(user);
    }

    /** Runs the main looper (and gives background threads time) until an activity start is asked for. */
    private static Intent awaitStarted(long ms) throws InterruptedException {
        // Same polling as the viewer test's nextStarted but with a 20 ms sleep, and it reads the
        // application from RuntimeEnvironment, so no session is needed.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("no activity started");
    }

    private static void idle(long ms) throws InterruptedException {
        // Each 100 ms step of looper time is followed by 30 ms of real sleep. ms is rounded up to
        // whole steps: idle(250) runs three steps.
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(30);
        }
    }

    /**
     * The system binds the wallpaper service and attaches an engine to the screen, then shows it: the engine is
     * created, gets its surface and becomes visible.
     */
    private IWallpaperEngine startEngine(boolean preview) throws Exception {
        // The screen is turned on first, because the engine's visibility reads the display state.
        UserSession.screen(Display.STATE_ON);
        // Builds and creates the service, then attaches an engine to it; preview true gives the
        // picker's preview engine.
        IWallpaperEngine attached = UserSession.attachEngine(Robolectric.buildService(VideoLiveWallpaperService.class).create().get(), preview);
        engines.add(attached);
        attached.setVisibility(true);
        // Three seconds let the engine prepare and start its video before callers check it.
        idle(3000);
        return attached;
    }

    /** The screen goes on or off; Robolectric's display keeps no committed state, which the engine's visibility reads. */
    /** Waits (up to 5 s) until the engine plays a file that passes the check, and returns it. */
    private static File played(LiveWallpaperEngine engine, Predicate<File> check) throws InterruptedException {
        // Up to 50 idles of 100 ms, about 5 s, until the engine's file passes the check and
        // playbackState is 1; the assertion message is the file's path.
        for (int i = 0; i < 50 && !(engine.videoFile != null && check.test(engine.videoFile) && engine.playbackState == 1); i++) idle(100);
        assertTrue(String.valueOf(engine.videoFile), check.test(engine.videoFile));
        assertEquals(1, engine.playbackState);
        assertTrue(engine.mediaPlayer.isPlaying());
        return engine.videoFile;
    }

    private static void assertPlaying(LiveWallpaperEngine engine, String id) throws InterruptedException {
        // The name must equal id plus videoFileSuffix exactly, so a .file copy or a fallback clip
        // does not match.
        played(engine, file -> file.getName().equals(id + VideoDisplayActivity.videoFileSuffix));
    }

    private static File savedDir(Context context) {
        // Uses getDir with the files directory's name as the directory name, then caches/f/v under
        // it.
        return new File(context.getDir(context.getFilesDir().getName(), 0), "caches/f/v");
    }

    private static List<String> ids(List<LiveAlbumInfo> items) {
        List<String> ids = new ArrayList<>();
        for (LiveAlbumInfo item : items) ids.add(item.imageId);
        return ids;
    }

    /**
     * Two hex digits per byte, so "0aff" gives {0x0a, (byte) 0xff}, which is {10, -1}; a trailing
     * odd digit is ignored.
     */
    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        return bytes;
    }
}
