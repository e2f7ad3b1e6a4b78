/*
 * Robolectric tests that drive the app through a UserSession against a local test server and check
 * four things: the home tab's categories, the drawer's "more apps" list, the 4K tab's database
 * sync and sorting, and the category grid's loading, retries and favourites. Each test seeds the
 * database or preferences first, then starts an activity, because the app reads that state when it
 * starts. The helpers poll the app by running its clock in 100 ms steps, read the server's request
 * log to count calls, and query the DAO directly. The static GalleryDatabase instance is shared by
 * all tests and is reset after each one.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.CategoryItem;
import unnamed.DaoAction;
import unnamed.DatabaseQueryFunction;
import unnamed.GalleryDao;
import unnamed.GalleryFragment;
import unnamed.HomeFragment;
import unnamed.LiveAlbumInfo;
import unnamed.WallpaperAdapter2;
import unnamed.WallpaperCategoryAdapter;
import unnamed.WallpaperItem;

/** Home screen jobs: categories and more apps, the 4K tab's database sync, the category grid. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Runs after every test, including failed ones, so rows seeded by one test (such as the 6000
     * images below) never reach another test's counts.
     */
    @After
    public void newProcess() {
        // The database is a process-wide single instance; the next test is a new process.
        if (GalleryDatabase.instance != null) GalleryDatabase.instance.close();
        GalleryDatabase.instance = null;
    }

    // ---- Home tab categories, drawer "more apps" ----

    @Test
    public void homeTabListsServerCategoriesAndMoreApps() throws Exception {
        // Try-with-resources closes the session when the block ends, also when an assertion throws
        // partway through.
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            // Page 0 of the pager is the home tab; page 4, used below, is the 4K gallery tab.
            HomeFragment home = (HomeFragment) main.sectionsPagerAdapter.getPage(0);
            // Both conditions must hold, so the category answer and the two more-apps entries have
            // both arrived before anything is asserted.
            until(user, () -> home.adapter != null && main.itemList.size() == 2);
            // The category with a package name (otherapp) is left out of the list.
            assertEquals(List.of("Nature", "Cars", "Abstract", "Space"), names(((WallpaperCategoryAdapter) home.recyclerView.getAdapter()).items));
            // Position 2 is Abstract and position 0 is Nature, so the label follows the row's
            // kind: Abstract is a live category and Nature a static one, as the grid extras below
            // confirm.
            assertEquals("Live Wallpapers", label(home.recyclerView, 2));
            assertEquals("4K Static Wallpapers", label(home.recyclerView, 0));

            // Drawer: more apps from more_apps.php; a tap on an app not installed opens its store page.
            assertEquals(View.VISIBLE, main.findViewById(R.id.more_layout).getVisibility());
            // The drawer keeps the server's order, which puts Other App at row 0 and Notes at row
            // 1; the clicks below depend on those positions.
            assertEquals(List.of("Other App", "Notes"), names(main.itemList));
            // Notes has no activity registered with the shadow package manager, so the click falls
            // back to a store page VIEW intent.
            row(main.recyclerView, 1).performClick();
            // getNextStartedActivity removes the oldest recorded launch from the queue, so each
            // check consumes exactly one started Intent.
            Intent store = shadowOf(user.app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("https://play.google.com/store/apps/details?id=com.example.notes", store.getDataString());
            // An installed app is launched in its own task.
            ComponentName other = new ComponentName("com.example.otherapp", "com.example.otherapp.Main");
            // Registering an activity with a MAIN/LAUNCHER filter gives the package a resolvable
            // launch intent, and that is what makes Other App count as installed on the next
            // click.
            shadowOf(user.app.getPackageManager()).addActivityIfNotPresent(other);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(user.app.getPackageManager()).addIntentFilterForActivity(other, launcher);
            row(main.recyclerView, 0).performClick();
            Intent launch = shadowOf(user.app).getNextStartedActivity();
            assertEquals(other, launch.getComponent());
            assertTrue((launch.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);

            // A live category opens its grid with the extras of the row.
            main.viewPager.setCurrentItem(0);
            user.run(300);
            row(home.recyclerView, 2).performClick();
            CatGridViewActivity grid = loaded(user);
            Bundle extras = grid.getIntent().getExtras();
            assertEquals("abstract", extras.getString("CAT"));
            assertEquals("Abstract", extras.getString("TITLE"));
            assertTrue(extras.getBoolean("LIVEWALLPAPER"));
            assertEquals(Set.of("ripple", "bubbles", "tunnel"), new HashSet<>(liveIds(grid.gridAdapter)));
            // Going back finishes the grid, and the 500 ms run lets the main activity resume
            // before its rows are clicked.
            user.back();
            user.run(500);
            // A static category has no LIVEWALLPAPER key at all.
            row(home.recyclerView, 0).performClick();
            extras = user.runUntil(CatGridViewActivity.class, 2000).getIntent().getExtras();
            assertEquals("nature", extras.getString("CAT"));
            // containsKey is used because getBoolean would return false whether the key were
            // absent or set to false.
            assertFalse(extras.containsKey("LIVEWALLPAPER"));
        }
    }

    // ---- The 4K tab syncs the database and fills its grid ----

    @Test
    public void galleryTabSyncsDatabaseFillsGridAndOpensViewer() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            GalleryFragment gallery = (GalleryFragment) main.sectionsPagerAdapter.getPage(4);
            GalleryDao dao = GalleryDatabase.getInstance(user.app).galleryDao();
            // All four counts are polled together, and the grid count of 8 matches the album_info
            // rows, which shows the grid is filled from the synced table.
            until(user, () -> count(dao, 12) == 8 && count(dao, 13) == 7 && count(dao, 10) == 5 && gallery.galleryAdapter.getItemCount() == 8);
            assertEquals(8, count(dao, 12));  // album_info from get_gallery_array_GET.php
            assertEquals(7, count(dao, 13));  // livewallpapers_album_info from live_get_latest_array.php
            assertEquals(5, count(dao, 10));  // categories from get_categories.php
            // The sync stores 3 as DATABASEVERSION; the resync test later lowers this value to
            // force a new sync.
            assertEquals(3, prefs(user).getInt("DATABASEVERSION", 0));
            assertEquals(Set.of("forest.jpg", "lake.jpg", "mountain.jpg", "roadster.jpg", "coupe.jpg", "waves.jpg", "prism.jpg", "galaxy.jpg"),
                    new HashSet<>(ids(gallery.galleryAdapter.items)));

            // A tap opens the image viewer on that image, with no ad for an unpaid user without a loaded ad.
            main.viewPager.setCurrentItem(4);
            user.run(300);
            row(gallery.recyclerView, 1).performClick();
            Intent viewer = shadowOf(user.app).getNextStartedActivity();
            assertEquals(ImageDisplayActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(((WallpaperItem) gallery.galleryAdapter.items.get(1)).id, viewer.getStringExtra("IMAGEID"));
            assertEquals(1, viewer.getIntExtra("IMAGENUM", -1));
            // The default of true means a missing ISHOWED extra would also fail this check.
            assertFalse(viewer.getBooleanExtra("ISHOWED", true));
        }
    }

    @Test
    public void galleryReadsFullCurrentDatabaseSortsFromServerAndResyncsOnNewVersion() throws Exception {
        try (UserSession user = new UserSession(null)) {
            GalleryDao dao = GalleryDatabase.getInstance(user.app).galleryDao();
            ArrayList<WallpaperItem> images = new ArrayList<>();
            // Seeded before MainActivity starts, so the start-up check sees a populated database
            // with both version keys equal at 3, and sends no gallery request.
            for (int i = 0; i < 6000; i++) images.add(new WallpaperItem("old" + i + ".jpg", "nature", ""));
            ArrayList<LiveAlbumInfo> videos = new ArrayList<>();
            for (int i = 0; i < 500; i++) videos.add(new LiveAlbumInfo(0, 0, "old" + i, "space", ""));
            // Each insert finishes before the next line runs, so the rows exist before the app
            // reads them.
            DBUtil.performBlocking(dao.database, false, true, new DaoAction(1, dao, images));
            DBUtil.performBlocking(dao.database, false, true, new DaoAction(0, dao, videos));
            // apply updates the in-memory preferences at once, so the activity started next reads
            // these values even before they are written to disk.
            prefs(user).edit().putInt("CURRENTDATABASEVERSION", 3).putInt("DATABASEVERSION", 3).apply();

            MainActivity main = user.toMain();
            GalleryFragment gallery = (GalleryFragment) main.sectionsPagerAdapter.getPage(4);
            // Full and current: no sync; the grid is the database in random order (or, 1 start in 20, today's hits).
            assertFalse(user.server.log.contains("GET /scripts_n/v2/get_gallery_array_GET.php"));
            // At least the 6000 seeded rows are still present, which shows the start cleared
            // nothing.
            assertTrue(count(dao, 12) >= 6000);
            // Only checked for the random order, because a start on today's hits shows a server
            // list instead of the whole table.
            if (gallery.sortOrder.equals("random")) assertEquals(6000, gallery.galleryAdapter.getItemCount());

            // A sort other than random asks the trending script: other users viewed lake twice and coupe once.
            view("lake.jpg", user); view("lake.jpg", user); view("coupe.jpg", user);
            main.viewPager.setCurrentItem(4);
            user.run(300);
            shadowOf(main).clickMenuItem(R.id.action_views);
            // isLoading turns false once the trending answer has been applied to the grid.
            until(user, () -> !gallery.isLoading);
            // Log lines read "METHOD path body"; the "&" after views makes the match cover the
            // whole order value.
            assertTrue(user.server.log.contains("POST /scripts_n/v2/get_trending_order.php order=views&"));
            assertEquals(List.of("lake.jpg", "coupe.jpg"), ids(gallery.galleryAdapter.items).subList(0, 2));
            assertEquals("Most Viewed", gallery.sortLabel.getText().toString());

            // A new version on the server: the next start clears the tables and syncs again.
            main.finish();
            user.run(500);
            prefs(user).edit().putInt("DATABASEVERSION", 2).apply();
            user.start(new Intent(user.app, MainActivity.class));
            // Counts of exactly 8 and 7, rather than 6008 and 507, show the tables were cleared
            // before they were refilled.
            until(user, () -> count(dao, 12) == 8 && count(dao, 13) == 7 && prefs(user).getInt("DATABASEVERSION", 0) == 3);
            assertTrue(user.server.log.contains("GET /scripts_n/v2/get_gallery_array_GET.php"));
            assertEquals(8, count(dao, 12));
            assertEquals(7, count(dao, 13));
            assertEquals(3, prefs(user).getInt("DATABASEVERSION", 0));
        }
    }

    // ---- The category grid ----

    @Test
    public void categoryGridShowsCategoryItemsAndOpensThem() throws Exception {
        try (UserSession user = new UserSession(null)) {
            CatGridViewActivity grid = grid(user, "nature", "Nature", false);
            assertEquals(Set.of("forest.jpg", "lake.jpg", "mountain.jpg"), new HashSet<>(ids(grid.listAdapter.items)));
            assertEquals("Nature", grid.toolbar.getTitle().toString());
            // The first POST for nature carries category=nature, which shows the grid asked the
            // server for this category's list.
            assertTrue(posted(user, "nature").get(0).contains("category=nature"));
            // A static tap opens the image viewer for a result (request code 1).
            row(grid.wallpaperList, 0).performClick();
            // Request code 1 marks the static image viewer launch; the application's queue is then
            // checked for the same viewer Intent.
            assertEquals(1, shadowOf(grid).getNextStartedActivityForResult().requestCode);
            Intent viewer = shadowOf(user.app).getNextStartedActivity();
            assertEquals(ImageDisplayActivity.class.getName(), viewer.getComponent().getClassName());
            assertEquals(((WallpaperItem) grid.listAdapter.items.get(0)).id, viewer.getStringExtra("IMAGEID"));

            // A live category: the live list, and a tap previews the video with its access level.
            grid = grid(user, "space", "Space", true);
            assertEquals(Set.of("aurora", "nebula", "orbit", "planet"), new HashSet<>(liveIds(grid.gridAdapter)));
            // The grid is scrolled to orbit's position and run 200 ms so that row is bound; row()
            // would throw for a position that is off screen.
            int orbit = liveIds(grid.gridAdapter).indexOf("orbit");
            grid.wallpaperList.scrollToPosition(orbit);
            user.run(200);
            row(grid.wallpaperList, orbit).performClick();
            // The preview is started from the grid activity, so its shadow holds the Intent.
            Intent preview = shadowOf(grid).getNextStartedActivity();
            assertEquals(VideoDisplayActivity.class.getName(), preview.getComponent().getClassName());
            assertEquals("orbit", preview.getStringExtra("IMAGEID"));
            assertEquals(2, preview.getIntExtra("av", -1));
            assertTrue(preview.getBooleanExtra("tl", false));
        }
    }

    @Test
    public void drawerOpensExclusiveTopPicksAndAbout() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            main.findViewById(R.id.menu_exclusive).performClick();
            CatGridViewActivity exclusive = user.runUntil(CatGridViewActivity.class, 3000);
            // Waiting on gridAdapter rather than listAdapter, since the exclusive screen fills the
            // live adapter.
            until(user, () -> exclusive.gridAdapter != null);
            assertEquals("Exclusive Wallpapers", exclusive.toolbar.getTitle().toString());
            assertEquals(Set.of("aurora", "orbit", "tunnel"), new HashSet<>(liveIds(exclusive.gridAdapter)));

            // The grid's own drawer: top picks, then About.
            user.click(R.id.topPicksL1);
            CatGridViewActivity toppick = loaded(user);
            assertEquals("toppick", toppick.category);
            assertEquals(Set.of("nebula", "orbit", "bubbles"), new HashSet<>(liveIds(toppick.gridAdapter)));
            user.click(R.id.disclaimerL1);
            CatGridViewActivity about = loaded(user);
            // About is the same grid activity with scrollView1 shown; the version text and toolbar
            // title come from that mode.
            assertEquals(View.VISIBLE, about.findViewById(R.id.scrollView1).getVisibility());
            assertEquals("v1.0", ((TextView) about.findViewById(R.id.aboutVersion)).getText().toString());
            assertEquals("About", about.getSupportActionBar().getTitle().toString());
            user.click(R.id.privacyButton);
            // Each button starts a VIEW intent whose data string is the page address; each check
            // consumes one launch.
            assertEquals("https://www.appserver.example/privacypolicy.html", shadowOf(user.app).getNextStartedActivity().getDataString());
            user.click(R.id.termsButton);
            assertEquals("https://www.appserver.example/terms_of_use.html", shadowOf(user.app).getNextStartedActivity().getDataString());
            // Unpaid: the remove-ads button opens the pro screen.
            user.click(R.id.removeAdsButton);
            assertEquals(InAppProActivity.class.getName(), shadowOf(user.app).getNextStartedActivity().getComponent().getClassName());

            // A category row with the exclusive id and no live flag gets the same live grid.
            assertEquals(Set.of("aurora", "orbit", "tunnel"), new HashSet<>(liveIds(grid(user, "exclusive", "Exclusive", false).gridAdapter)));
        }
    }

    // ---- Rules the jobs rest on ----

    @Test
    public void categoryGridUsesCacheFromTenStaticOrFiveLiveRows() throws Exception {
        try (UserSession user = new UserSession(null)) {
            GalleryDao dao = GalleryDatabase.getInstance(user.app).galleryDao();
            ArrayList<WallpaperItem> images = new ArrayList<>();
            // Ten static rows for cars and four live rows for abstract; these sit on either side
            // of the thresholds this test is named after.
            for (int i = 0; i < 10; i++) images.add(new WallpaperItem("cached" + i + ".jpg", "cars", ""));
            ArrayList<LiveAlbumInfo> videos = new ArrayList<>();
            for (int i = 0; i < 4; i++) videos.add(new LiveAlbumInfo(0, 0, "cached" + i, "abstract", ""));
            DBUtil.performBlocking(dao.database, false, true, new DaoAction(1, dao, images));
            DBUtil.performBlocking(dao.database, false, true, new DaoAction(0, dao, videos));

            // 10 static rows: served from the database (unless the screen opened on today's hits, 1 in 20).
            CatGridViewActivity grid = grid(user, "cars", "Cars", false);
            if (grid.sortOrder.equals("random")) {
                // With no POST for cars, the ten rows must have come from the database; the ids
                // starting with "cached" confirm it.
                assertTrue(posted(user, "cars").isEmpty());
                assertEquals(10, grid.listAdapter.getItemCount());
                assertTrue(((WallpaperItem) grid.listAdapter.items.get(0)).id.startsWith("cached"));
            }
            // 4 live rows are too few: the server's list.
            grid = grid(user, "abstract", "Abstract", true);
            // Four live rows are too few for the cache, so exactly one request for abstract was
            // sent.
            assertEquals(1, posted(user, "abstract").size());
            assertEquals(Set.of("ripple", "bubbles", "tunnel"), new HashSet<>(liveIds(grid.gridAdapter)));

            // A sort from the menu always asks the trending script, with the live flag; one picked
            // while another is loading replaces it.
            shadowOf(grid).clickMenuItem(R.id.monthly);
            shadowOf(grid).clickMenuItem(R.id.weekly);
            CatGridViewActivity sortedGrid = grid;
            until(user, () -> !sortedGrid.isLoading);
            List<String> posts = posted(user, "abstract");
            String sorted = posts.get(posts.size() - 1);
            // The request line is passed as the failure message, so a mismatch prints what was
            // actually sent.
            assertTrue(sorted, sorted.startsWith("POST /scripts_n/v2/get_cat_trending_order.php") && sorted.contains("order=weekly&") && sorted.contains("live=1&"));
            assertEquals("Weekly Hit", grid.titleText.getText().toString());
            assertEquals(Set.of("ripple", "bubbles", "tunnel"), new HashSet<>(liveIds(grid.gridAdapter)));
        }
    }

    @Test
    public void emptyAnswersWalkTheMirrorHostsFourTimesThenStop() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // The listed scripts answer with an empty body, which the app treats as a failure and
            // retries.
            user.server.emptyAnswers.addAll(List.of("get_categories.php", "get_gallery_array_GET.php", "get_info.php", "get_cat_trending_order.php"));
            MainActivity main = user.toMain();
            HomeFragment home = (HomeFragment) main.sectionsPagerAdapter.getPage(0);
            GalleryFragment gallery = (GalleryFragment) main.sectionsPagerAdapter.getPage(4);
            // 6 category GETs are 1 + 4 retries from the home tab plus 1 from the sync; 5 gallery
            // GETs are 1 + 4 retries.
            until(user, () -> requests(user, "GET /scripts_n/v2/get_categories.php") == 6 && requests(user, "GET /scripts_n/v2/get_gallery_array_GET.php") == 5);
            // A retry count of 4 is where the home tab stops, and home.url holds the host it tried
            // last.
            assertEquals(4, home.retryCount);
            assertEquals("https://www.host-one.example/scripts_n/v2/get_categories.php", home.url);
            assertEquals(0, home.realtimeList.size());
            // 5 from the home tab, 1 from the 4K tab's sync (which does not retry).
            assertEquals(6, requests(user, "GET /scripts_n/v2/get_categories.php"));
            assertEquals(5, requests(user, "GET /scripts_n/v2/get_gallery_array_GET.php"));
            // The gallery likewise keeps the last host it tried, and its grid stays empty.
            assertEquals("https://www.gallery-host.example/scripts_n/v2/get_gallery_array_GET.php", gallery.galleryUrl);
            assertEquals(0, gallery.galleryAdapter.getItemCount());

            CatGridViewActivity grid = grid(user, "nature", "Nature", false);
            // With 5 POSTs (1 + 4 retries), pageOffset ends at 4 and loading stops.
            until(user, () -> grid.pageOffset == 4 && !grid.isLoading);
            assertEquals(5, posted(user, "nature").size());
            assertEquals(4, grid.pageOffset);
            // From the second retry on, the order is random again.
            assertEquals("random", grid.sortOrder);
            // No adapter is set when no answer brought items, and the refresh spinner is stopped
            // so it does not spin forever.
            assertNull(grid.listAdapter);
            assertFalse(grid.swipeRefresh.isRefreshing());
        }
    }

    @Test
    public void categoryGridShowsRetrySnackbarWhenServerIsDown() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Stopping the server makes connections fail outright, as opposed to the empty answers
            // in the test above.
            user.server.stop();
            CatGridViewActivity grid = grid(user, "nature", "Nature", false);
            String message = "Network not Available. Please Check Internet Connection!";
            // shows() walks the whole window view tree, so the snackbar text is found wherever it
            // was attached.
            until(user, () -> shows(grid.getWindow().getDecorView(), message));
            assertTrue(shows(grid.getWindow().getDecorView(), message));
            // The grid ends at the same pageOffset of 4 as with empty answers, so both kinds of
            // failure stop after the same number of tries.
            assertEquals(4, grid.pageOffset);
        }
    }

    @Test
    public void favoriteGridListsSavedIdsWithoutAsking() throws Exception {
        try (UserSession user = new UserSession(null)) {
            // Favourite ids are read from the FAVORITESLIST2 string set in the main preferences
            // file.
            prefs(user).edit().putStringSet("FAVORITESLIST2", Set.of("lake.jpg")).apply();
            CatGridViewActivity favorites = grid(user, "favorite", null, false);
            assertEquals(List.of("lake.jpg"), ids(favorites.listAdapter.items));
            // No POST for favorite shows the list is built from the saved ids alone.
            assertTrue(posted(user, "favorite").isEmpty());

            prefs(user).edit().remove("FAVORITESLIST2").apply();
            favorites = grid(user, "favorite", null, false);
            // With the key removed, the noFavorite view is shown and no list adapter is set.
            assertEquals(View.VISIBLE, favorites.findViewById(R.id.noFavorite).getVisibility());
            assertNull(favorites.listAdapter);
        }
    }

    // ---- helpers ----


    /** Opens the grid with the Intent the category row builds (ItemClickListener). */
    static CatGridViewActivity grid(UserSession user, String cat, String title, boolean live) throws Exception {
        // Builds the same extras as a category row; LIVEWALLPAPER is only added when live, so
        // static grids have no key at all, as the home test checks.
        Intent intent = new Intent(user.app, CatGridViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("CAT", cat);
        bundle.putString("TITLE", title);
        if (live) bundle.putBoolean("LIVEWALLPAPER", true);
        intent.putExtras(bundle);
        user.start(intent);
        return loaded(user);
    }

    /** The grid on top, once its list request (if any) has been answered. */
    static CatGridViewActivity loaded(UserSession user) throws Exception {
        // Running 300 ms first lets the started activity become user.current; reading it earlier
        // could return the screen underneath.
        user.run(300);
        CatGridViewActivity grid = (CatGridViewActivity) user.current;
        // Returns even if loading never ends within the polling limit; the caller's assertions
        // then report the failure.
        until(user, () -> !grid.isLoading);
        return grid;
    }

    /** Runs the app until done holds (the server answers in real time), at most about 20 s of app time. */
    static void until(UserSession user, BooleanSupplier done) throws Exception {
        // The condition is checked before each step, so a condition that already holds costs no
        // app time; at most 200 × 100 ms = 20,000 ms are run, after which it returns silently.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) user.run(100);
    }

    static SharedPreferences prefs(UserSession user) {
        // Opens the same named file the app uses, in mode 0 (private).
        return user.app.getSharedPreferences(user.app.getString(R.string.prefs_file_main), 0);
    }

    static int count(GalleryDao dao, int query) {
        // Runs a read-only query that blocks until done; the cast to Integer means only
        // count-returning query numbers may be passed.
        return (Integer) DBUtil.performBlocking(dao.database, true, false, new DatabaseQueryFunction(query));
    }

    static int requests(UserSession user, String line) {
        int n = 0;
        // Exact equality means POST lines, which carry a body, never match; this helper counts GET
        // lines.
        for (String logged : user.server.log) if (logged.equals(line)) n++;
        return n;
    }

    /** The grid's list requests for a category (POST with category=...). */
    static List<String> posted(UserSession user, String category) {
        List<String> out = new ArrayList<>();
        // The trailing "&" stops one category from matching a longer one: "category=cars&" does
        // not match a line containing "category=carsport&".
        for (String logged : user.server.log) if (logged.startsWith("POST ") && logged.contains("category=" + category + "&")) out.add(logged);
        return out;
    }

    /** Another user views an image: the server's view counter moves. */
    static void view(String id, UserSession user) throws Exception {
        // Posts straight to the server's counter script, so the change comes from outside the app,
        // as another user's view would.
        HttpURLConnection http = (HttpURLConnection) new URL(user.server.base() + "/scripts_n/increament/increment_viewcount.php").openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(("imagename=" + id).getBytes());
        }
        // getResponseCode sends the request and waits for the answer; checking for 200 here
        // catches a failed update before the sort assertions.
        assertEquals(200, http.getResponseCode());
        http.disconnect();
    }

    static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for positions that are not laid out, so
        // the error names the missing position.
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) throw new AssertionError("no row " + position);
        return holder.itemView;
    }

    static String label(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.row_type_label)).getText().toString();
    }

    static List<String> names(List<?> items) {
        List<String> out = new ArrayList<>();
        // The cast throws ClassCastException if an item is not a CategoryItem, which fails the
        // test at this point.
        for (Object item : items) out.add(((CategoryItem) item).name);
        return out;
    }

    static List<String> ids(List<?> items) {
        List<String> out = new ArrayList<>();
        for (Object item : items) out.add(((WallpaperItem) item).id);
        return out;
    }

    static List<String> liveIds(WallpaperAdapter2 adapter) {
        List<String> out = new ArrayList<>();
        // Live items are identified by imageId, not by a file name with an extension, which is why
        // the live sets hold bare names such as "orbit".
        for (Object item : adapter.items) out.add(((LiveAlbumInfo) item).imageId);
        return out;
    }

    static boolean shows(View view, String text) {
        // Depth-first search that returns on the first TextView whose whole text equals the
        // target; a partial match does not count.
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) if (shows(group.getChildAt(i), text)) return true;
        }
        return false;
    }
}
