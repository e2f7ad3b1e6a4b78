/*
 * Drives the static image viewer, ImageDisplayActivity, through a user session, opening it from
 * the gallery tab, from a category grid and from the favourites grid. The tests then check paging,
 * the returned position, view and favourite counts on the server, and the rows and bytes that Save
 * writes to MediaStore. They also check the chooser intents that Set as and Share start. The
 * static helpers tap a grid cell and wait for the viewer, run the app until a condition holds,
 * pick the dialog option and poll for started activities. Each test owns its session through
 * try-with-resources, and the @After method drops the process-wide database between tests.
 */
package hd.uhd.live.wallpapers.topwallpapers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.room.GalleryDatabase;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import unnamed.GalleryFragment;
import unnamed.HomeFragment;
import unnamed.WallpaperItem;

/** The static image viewer (view, save, set as, share, favourites) from the program's start. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class ImageViewerJobsTest {
    /**
     * Runs after every test, pass or fail, so the next test's session does not find the previous
     * test's database in the static field.
     */
    @After
    public void newProcess() {
        // The instance is closed before the static is cleared, so its handle is not left open once
        // nothing refers to it.
        if (GalleryDatabase.instance != null) GalleryDatabase.instance.close();
        GalleryDatabase.instance = null;
    }


    /** The user taps the grid's cell at position. */
    static ImageDisplayActivity tap(UserSession user, RecyclerView grid, int position) throws Exception {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out, so
        // every caller first runs the app until the adapter has enough items, plus 300 ms for
        // layout; otherwise this line throws NullPointerException.
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        // Waits up to 10000 ms for the viewer to be the shown activity, and fails if it never
        // appears.
        ImageDisplayActivity viewer = user.runUntil(ImageDisplayActivity.class, 10000);
        // Started on top of the grid's activity, so not the task's root (Robolectric answers true for every activity).
        shadowOf(viewer).setIsTaskRoot(false);
        return viewer;
    }

    /** Home tab: the user taps category row 0 (Nature) and its grid loads. */
    static CatGridViewActivity categoryGrid(UserSession user, MainActivity main) throws Exception {
        // Page 0 of the pager adapter is the Home tab; its list's row 0 is the first category.
        HomeFragment home = (HomeFragment) main.sectionsPagerAdapter.getPage(0);
        home.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        CatGridViewActivity grid = user.runUntil(CatGridViewActivity.class, 10000);
        // The grid's adapter is created and filled asynchronously, so both the null check and the
        // item count are needed. The extra 300 ms lets the RecyclerView lay out the cells that tap
        // looks up.
        await(user, () -> grid.listAdapter != null && grid.listAdapter.getItemCount() > 0);
        user.run(300);
        return grid;
    }

    /** The user picks an option of the action dialog the button opened. */
    static void pickOption(ImageDisplayActivity viewer) {
        // Idles the main looper so the dialog that the button's click posted is actually showing
        // before isShowing is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(viewer.actionDialog.isShowing());
        // The same share_option view is clicked after Save, Set as and Share, and the tests see
        // different results, so the action depends on which button opened the dialog.
        viewer.actionDialog.findViewById(R.id.share_option).performClick();
    }

    /** Runs the main looper until the app starts an activity (a chooser), without following it. */
    static Intent nextStarted(UserSession user, long ms) throws InterruptedException {
        // Each round idles 50 ms of looper time and sleeps 10 ms of real time so background
        // downloads can progress; with ms = 20000 that is up to 400 rounds. getNextStartedActivity
        // removes the intent it returns, so a later call sees only newer starts.
        for (long t = 0; t < ms; t += 50) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(10);
            Intent next = shadowOf(user.app).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("nothing started");
    }

    /**
     * Keeps the items' order, so comparing two id lists checks both membership and order.
     */
    static List<String> ids(List<WallpaperItem> items) {
        List<String> ids = new ArrayList<>();
        for (WallpaperItem item : items) ids.add(item.id);
        return ids;
    }

    @Test
    public void openFromFourKTabCountsOneViewSwipesAndReturnsPosition() throws Exception {
        // The session is closed even when an assertion fails.
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            // Tab index 4 and pager page 4 are the same gallery fragment.
            main.tabLayout.getTabAt(4).performClick();
            GalleryFragment gallery = (GalleryFragment) main.sectionsPagerAdapter.getPage(4);
            // More than 3 items are needed because the test taps position 2 and later swipes to
            // position 3.
            await(user, () -> gallery.galleryAdapter.getItemCount() > 3);
            user.run(300);
            ImageDisplayActivity viewer = tap(user, gallery.recyclerView, 2);

            // The viewer receives the whole gallery list in the same order and starts at the
            // tapped position.
            assertEquals(ids(gallery.galleryAdapter.items), ids(viewer.images));
            String id = viewer.images.get(2).id;
            assertEquals(2, viewer.currentPosition);
            // Exactly one view is counted for the opened image. The request line ends in "&"
            // because more form fields follow the image name.
            await(user, () -> user.server.count("static", "viewcount", id) == 1);
            assertTrue(user.server.log.contains("POST /scripts_n/increament/increment_viewcount.php imagename=" + id + "&"));

            // A swipe moves currentPosition to 3, but the next assertion shows that no view is
            // counted for the image swiped to.
            viewer.viewPager.setCurrentItem(3);
            user.run(500);
            assertEquals(3, viewer.currentPosition);
            assertEquals(0, user.server.count("static", "viewcount", viewer.images.get(3).id));

            // Unpaid: the remove-ads button shows and opens the pro screen.
            assertEquals(View.VISIBLE, viewer.removeAdsButton.getVisibility());
            // An unpaid user sees the remove-ads button; its click opens the pro screen, and back
            // returns to the same viewer.
            user.click(R.id.removeAdsButton2);
            user.runUntil(InAppProActivity.class, 10000);
            user.back();
            user.runUntil(ImageDisplayActivity.class, 10000);

            // Back: Android's Activity.onBackPressed ends in the activity's finish() (Robolectric's shadow skips the override).
            viewer.finish();
            // Reference equality shows that back returns to the existing MainActivity rather than
            // a recreated one.
            assertTrue(user.runUntil(MainActivity.class, 10000) == main);
            // The result carries the last page shown (3), not the tapped one (2). Delivering it to
            // main makes the gallery smooth-scroll toward that position.
            Intent result = shadowOf(viewer).getResultIntent();
            assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
            assertEquals(3, result.getIntExtra("ARRAYPOSITION", -1));
            shadowOf(main).receiveResult(viewer.getIntent(), Activity.RESULT_OK, result);
            assertTrue(gallery.recyclerView.getLayoutManager().isSmoothScrolling());
        }
    }

    /** Runs the app until done holds, or fails. */
    static void await(UserSession user, BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 100 ms of app time, about 10 s. The final assertTrue evaluates done
        // again, so a condition that turns true on the last round still passes.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) user.run(100);
        assertTrue(done.getAsBoolean());
    }

    static void toast(UserSession user, String text) throws InterruptedException {
        // String.valueOf turns a missing toast (null) into "null", so startsWith does not throw
        // while waiting. The match is by prefix because the full text ends with a path.
        await(user, () -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith(text));
    }

    /** Saved images, as MediaStore lists them (the app saves into Pictures/Live Wallpapers/ only). */
    static int savedCopies(UserSession user) {
        // The query uses no projection and no selection, so it counts every image row the device's
        // MediaStore holds.
        try (Cursor rows = user.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, null, null, null)) {
            return rows.getCount();
        }
    }

    static byte[] bytes(UserSession user, Uri uri) throws Exception {
        // Reads the whole stream; try-with-resources closes it even if reading fails.
        try (InputStream in = user.app.getContentResolver().openInputStream(uri)) {
            return in.readAllBytes();
        }
    }

    @Test
    public void saveFromCategoryGridWritesShownJpegToMediaStoreOnceAndSetAsReusesIt() throws Exception {
        try (UserSession user = new UserSession(null)) {
            CatGridViewActivity grid = categoryGrid(user, user.toMain());
            // Cell 1 is tapped but page 2 is shown before Save, so the saved id is the one at
            // index 2.
            ImageDisplayActivity viewer = tap(user, grid.wallpaperList, 1);
            assertEquals(ids(grid.staticItems), ids(viewer.images));
            // Every action takes the page on screen.
            viewer.viewPager.setCurrentItem(2);
            String id = viewer.images.get(2).id;

            user.click(R.id.save_button);
            pickOption(viewer);
            toast(user, "Image saved as: ");
            // The toast's path ends in the file name "_fhd" + id under Pictures/Live Wallpapers/.
            assertTrue(ShadowToast.getTextOfLatestToast().endsWith("/Pictures/Live Wallpapers/_fhd" + id));
            String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                    MediaStore.MediaColumns.RELATIVE_PATH, MediaStore.MediaColumns.MIME_TYPE};
            Uri saved;
            // The projection's order fixes the column indexes 0 to 3 read below.
            try (Cursor rows = user.app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, null, null, null)) {
                assertEquals(1, rows.getCount());
                rows.moveToFirst();
                assertEquals("_fhd" + id, rows.getString(1));
                assertEquals("Pictures/Live Wallpapers/", rows.getString(2));
                assertEquals("image/jpeg", rows.getString(3));
                // The row's _ID is appended to the collection URI to address this image for
                // reading.
                saved = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, rows.getString(0));
            }
            byte[] jpeg = bytes(user, saved);
            // Bytes 0xFF 0xD8 open every JPEG, and the length check rules out an empty or
            // placeholder file.
            assertTrue(jpeg.length > 100 && (jpeg[0] & 0xff) == 0xff && (jpeg[1] & 0xff) == 0xd8);

            // Saved again: the user is told it exists, and MediaStore keeps one row.
            user.click(R.id.save_button);
            pickOption(viewer);
            toast(user, "Image already Exists!");
            assertEquals(1, savedCopies(user));

            // Set as: the saved copy is found in MediaStore and used, nothing is downloaded again.
            int download = viewer.downloadId;
            user.click(R.id.set_as_button);
            pickOption(viewer);
            Intent chooser = nextStarted(user, 20000);
            // The chooser wraps the ACTION_ATTACH_DATA intent in EXTRA_INTENT.
            assertEquals(Intent.ACTION_ATTACH_DATA, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
            assertEquals(download, viewer.downloadId);
            // The cached copy at cacheDir/images/<id> is the file that the chooser's content URI
            // refers to.
            assertTrue(new java.io.File(viewer.getCacheDir(), "images/" + id).length() > 100);
        }
    }

    @Test
    public void setAsAndShareGiveChoosersTheDownloadedImageThroughFileProvider() throws Exception {
        try (UserSession user = new UserSession(null)) {
            ImageDisplayActivity viewer = tap(user, categoryGrid(user, user.toMain()).wallpaperList, 0);
            WallpaperItem item = viewer.images.get(0);
            // Uri.encode escapes the id for use as a single path segment under the provider's
            // images/ path.
            Uri uri = Uri.parse("content://hd.uhd.live.wallpapers.topwallpapers.fileprovider/images/" + Uri.encode(item.id));

            user.click(R.id.set_as_button);
            pickOption(viewer);
            Intent chooser = nextStarted(user, 20000);
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            assertEquals("Set as:", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent setAs = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_ATTACH_DATA, setAs.getAction());
            assertEquals(uri, setAs.getData());
            assertEquals("image/*", setAs.getType());
            // Without the grant flag, the receiving app could not open the content URI.
            assertTrue((setAs.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
            byte[] image = java.nio.file.Files.readAllBytes(new java.io.File(viewer.getCacheDir(), "images/" + item.id).toPath());
            assertTrue((image[0] & 0xff) == 0xff && (image[1] & 0xff) == 0xd8);
            // One MediaStore row exists here although Save was never pressed.
            assertEquals(1, savedCopies(user)); // auto-save is on by default

            user.click(R.id.share_button);
            pickOption(viewer);
            chooser = nextStarted(user, 20000);
            assertEquals("Choose an app", chooser.getStringExtra(Intent.EXTRA_TITLE));
            Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, share.getAction());
            assertEquals(uri, share.getParcelableExtra(Intent.EXTRA_STREAM));
            assertEquals("image/jpeg", share.getType());
            assertEquals(user.app.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));

            // "More": the grid of the image's category.
            user.click(R.id.set_home_button);
            CatGridViewActivity more = user.runUntil(CatGridViewActivity.class, 10000);
            assertEquals(item.category, more.getIntent().getStringExtra("CAT"));
            assertEquals(item.category, more.getIntent().getStringExtra("TITLE"));
        }
    }

    @Test
    public void favouriteIsStoredCountedListedAndRemovedWithoutCount() throws Exception {
        try (UserSession user = new UserSession(null)) {
            MainActivity main = user.toMain();
            GalleryFragment gallery = (GalleryFragment) main.sectionsPagerAdapter.getPage(4);
            // At least two items are needed because the test swipes to page 1.
            await(user, () -> gallery.galleryAdapter.getItemCount() > 1);
            user.run(300);
            ImageDisplayActivity viewer = tap(user, gallery.recyclerView, 0);
            String id = viewer.images.get(0).id;

            user.click(R.id.favoriteIcon);
            // The id is in the FAVORITESLIST2 set right after the click.
            assertEquals(java.util.Set.of(id), viewer.prefs.getStringSet("FAVORITESLIST2", null));
            await(user, () -> user.server.count("static", "favcount", id) == 1);
            assertEquals(2131231079, shadowOf(viewer.favoriteButton.getDrawable()).getCreatedFromResId());
            // The icon follows the page shown: page 1's image is not a favourite, and going back
            // to page 0 shows the favourite icon again.
            viewer.viewPager.setCurrentItem(1);
            assertEquals(R.drawable.ic_favorite_icon_white, shadowOf(viewer.favoriteButton.getDrawable()).getCreatedFromResId());
            viewer.viewPager.setCurrentItem(0);
            assertEquals(R.drawable.ic_favorite_icon, shadowOf(viewer.favoriteButton.getDrawable()).getCreatedFromResId());

            // The favourites grid (a category row with id "favorite" opens it so) lists the id; its tap opens it.
            viewer.finish();
            user.run(500);
            // The grid reads the favourites from the stored set, so it lists only the id added
            // above.
            Intent favourites = new Intent(user.app, CatGridViewActivity.class).putExtra("CAT", "favorite").putExtra("TITLE", "Favorites");
            CatGridViewActivity grid = (CatGridViewActivity) user.start(favourites);
            user.run(500);
            assertEquals(List.of(id), ids(grid.staticItems));
            viewer = tap(user, grid.wallpaperList, 0);
            assertEquals(id, viewer.images.get(viewer.currentPosition).id);
            assertEquals(R.drawable.ic_favorite_icon, shadowOf(viewer.favoriteButton.getDrawable()).getCreatedFromResId());

            // Removing the favourite empties the stored set, but the server's favcount stays at 1,
            // so a removal is not counted.
            user.click(R.id.favoriteIcon);
            user.run(1000);
            assertTrue(viewer.prefs.getStringSet("FAVORITESLIST2", null).isEmpty());
            assertEquals(1, user.server.count("static", "favcount", id));
            assertEquals(2131231077, shadowOf(viewer.favoriteButton.getDrawable()).getCreatedFromResId());
        }
    }
}
