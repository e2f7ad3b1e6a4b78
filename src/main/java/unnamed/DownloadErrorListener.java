package unnamed;

import android.opengl.GLSurfaceView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.android.volley.Response;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.GLAdjustClockPreview;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One listener for several owners; kind picks the job and owner must be the class that case casts
 * to. 25: video listener of the adjust-clock preview. 13: more_apps answer (JSONArray) of
 * CatGridViewActivity. 26: get_categories answer (JSONArray) of GalleryFragment, stored in categories.
 * 29: progress of ImageDisplayActivity's image download.
 */
public final class DownloadErrorListener implements VideoListener, Response.Listener, PlaybackListener {
    public final int kind;
    public final Object owner;

    public DownloadErrorListener(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onPlaybackChanged(boolean playing) {
        switch (this.kind) {
            case 25: {
                // A playing video needs continuous frames; without it the preview renders on
                // request only.
                GLAdjustClockPreview preview = (GLAdjustClockPreview) this.owner;
                preview.setRenderMode(playing ? GLSurfaceView.RENDERMODE_CONTINUOUSLY : GLSurfaceView.RENDERMODE_WHEN_DIRTY);
                preview.requestRender();
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onResponse(Object response) {
        switch (this.kind) {
            case 13: {
                // Rows without an image id are skipped; name falls back to the id and a missing
                // package_name to "". The drawer list shows only when at least one row is read.
                CatGridViewActivity activity = (CatGridViewActivity) this.owner;
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
                JSONArray rows = (JSONArray) response;
                try {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        if (row.has("id")) {
                            String id = row.getString("id");
                            String name = row.has("name") ? row.getString("name") : id;
                            String packageName = row.has("package_name") ? row.getString("package_name") : "";
                            activity.moreAppsItems.add(new CategoryItem(id, name, "", 0, packageName));
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                if (activity.moreAppsItems.size() != 0) {
                    activity.moreAppsList.setLayoutManager(new LinearLayoutManager(activity));
                    activity.moreAppsList.setAdapter(new WallpaperCategoryAdapter(activity, activity.moreAppsItems, "more_apps"));
                    activity.moreAppsList.setNestedScrollingEnabled(false);
                }
                return;
            }
            case 26: {
                // get_categories answer of GalleryFragment: rows without "id" are skipped, a
                // missing name falls back to the id, other missing fields become "" or 0. The rows
                // are stored off the main thread; an empty answer stores nothing.
                GalleryFragment fragment = (GalleryFragment) this.owner;
                if (fragment.viewModel == null) {
                    return;
                }
                JSONArray rows = (JSONArray) response;
                java.util.ArrayList<CategoryItem> items = new java.util.ArrayList<>();
                try {
                    for (int i = 0; i < rows.length(); i++) {
                        JSONObject row = rows.getJSONObject(i);
                        if (row.has("id")) {
                            String id = row.getString("id");
                            items.add(new CategoryItem(id, row.has("name") ? row.getString("name") : id,
                                    row.has("live_wallpapers") ? row.getString("live_wallpapers") : "",
                                    row.has("tl") ? row.getInt("tl") : 0,
                                    row.has("package_name") ? row.getString("package_name") : ""));
                        }
                    }
                } catch (Exception e) {
                    e.getMessage();
                }
                if (items.size() != 0) {
                    GalleryDao dao = (GalleryDao) fragment.viewModel.repository.target;
                    java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();
                    executor.submit(new Runnable() {
                        @Override
                        public void run() {
                            androidx.room.util.DBUtil.performBlocking(dao.database, false, true, new DaoAction(3, dao, items));
                        }
                    });
                    executor.shutdown();
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void updateProgress(ProgressUpdate progress) {
        switch (this.kind) {
            case 29: {
                // The loading dialog's bar and percent text; total is -1 until the server sends a
                // length.
                ImageDisplayActivity activity = (ImageDisplayActivity) this.owner;
                if (progress.total <= 0 || activity.loadingProgressBar == null) {
                    return;
                }
                int percent = (int) (progress.loaded * 100L / progress.total);
                activity.loadingProgressBar.setProgress(percent);
                activity.progressText.setText(percent + "%");
                return;
            }
            default:
                return;
        }
    }
}
