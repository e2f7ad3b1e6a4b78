package unnamed;

import android.app.Activity;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;
import androidx.work.Worker;

import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.common.api.internal.zaar;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.io.File;
import java.util.Objects;

/**
 * Carries a task kind and a target. run() casts the target to the type its kind expects, so a kind
 * paired with the wrong target type fails with ClassCastException.
 */
public final class DispatchRunnable2
implements Runnable {
    public final int taskKind;
    public final Object target;

    /**
     * taskKind picks the branch in run(). Any value outside 0 to 28 runs the default branch.
     */
    public DispatchRunnable2(Object target, int taskKind) {
        this.taskKind = taskKind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 0: {
                // Take the pending value under the lock, then deliver it outside of it
                PendingValueHolder holder = (PendingValueHolder) this.target;
                Object pending;
                synchronized (holder.lock) {
                    pending = holder.pendingValue;
                    // The read and the reset share one critical section, so each stored value is
                    // taken by at most one run of this branch.
                    holder.pendingValue = PendingValueHolder.NOT_SET;
                }
                // setValue runs after holder.lock is released, so it is never called while holding
                // that lock.
                holder.setValue(pending);
                return;
            }
            case 1: {
                PlaybackTask task = (PlaybackTask) this.target;
                // Cases 1 and 2 do the same four steps in the same order: schedule, category, ad,
                // then the video. They differ only in how the fragment is reached from
                // task.holder.
                ActivityHolder holder = (ActivityHolder) task.holder;
                ((LiveGalleryFragment) holder.fragment).mainActivity.updateChangeSchedule(true);
                ((LiveGalleryFragment) holder.fragment).mainActivity.loadCategory((String) task.category, true);
                ((LiveGalleryFragment) holder.fragment).mainActivity.tryLoadAd(true);
                ((LiveGalleryFragment) holder.fragment).openVideo((LiveAlbumInfo) task.item, true);
                return;
            }
            case 2: {
                PlaybackTask task = (PlaybackTask) this.target;
                DispatchHolder holder = (DispatchHolder) task.holder;
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).mainActivity.updateChangeSchedule(true);
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).mainActivity.loadCategory((String) task.category, true);
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).mainActivity.tryLoadAd(true);
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).openVideo((LiveAlbumInfo) task.item, true);
                return;
            }
            case 3: {
                LiveGlittersPreviewActivity activity = (LiveGlittersPreviewActivity) ((DelegatingCallbackHolder) this.target).payload;
                activity.initGlView();
                return;
            }
            case 4: {
                WallpaperGalleryFragment fragment = (WallpaperGalleryFragment) this.target;
                // The grid is rebuilt only when the view is ready, no load is running and the
                // fragment is not released. Otherwise this run does nothing.
                if (fragment.isViewReady() && !fragment.loadingInProgress && !fragment.released) {
                    RecyclerView recyclerView = fragment.recyclerView;
                    // An adapter that is already set means the grid was built earlier, so a
                    // repeated run is a no-op.
                    if (recyclerView != null && recyclerView.getAdapter() == null) {
                        fragment.recyclerView.setVisibility(0);
                        fragment.adapter = null;
                        String sortOrder = fragment.sortOrder;
                        // A null sort order counts as random or latest. The same flag goes to both
                        // the adapter and the span lookup.
                        boolean randomOrLatest = sortOrder == null || sortOrder.contains("random") || fragment.sortOrder.contains("latest");
                        fragment.adapter = new WallpaperAdapter(fragment.mainActivity, fragment, randomOrLatest);
                        GridLayoutManager manager = new GridLayoutManager(fragment.getHostContext(), 2);
                        fragment.recyclerView.setLayoutManager(manager);
                        fragment.recyclerView.setAdapter(null);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                        fragment.updateSortLabel();
                        fragment.adapter.setItems(fragment.wallpapers);
                        manager.K = new GridSpanLookup(randomOrLatest, 1);
                        // Restoring the scroll position is best effort. A null layout manager
                        // throws from requireNonNull, and that or any other exception is
                        // swallowed, leaving the default position.
                        try {
                            RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
                            Objects.requireNonNull(layoutManager);
                            layoutManager.r0(fragment.scrollPosition);
                        }
                        catch (Exception e) {}
                    }
                }
                return;
            }
            case 5: {
                TimePickerDialog dialog = (TimePickerDialog) this.target;
                dialog.create();
                dialog.show();
                return;
            }
            case 6: {
                ImageTaskHolder taskHolder = (ImageTaskHolder) this.target;
                // Every request is marked cancelled before the shared extractor is released.
                // Clearing cancelHandle and pendingTask keeps a second run from cancelling again.
                for (ImageRequest request : taskHolder.requests) {
                    request.setCancelled(true);
                    CancelHandle cancelHandle = request.cancelHandle;
                    if (cancelHandle != null) {
                        cancelHandle.cancel(request.key);
                        request.cancelHandle = null;
                        request.pendingTask = null;
                    }
                }
                ResourceHolder2 resourceHolder = taskHolder.resourceHolder;
                Extractor extractor = (Extractor) resourceHolder.resource;
                // The null check and reset make the release happen once even if this branch runs
                // twice. The context is cleared either way.
                if (extractor != null) {
                    extractor.release();
                    resourceHolder.resource = null;
                }
                resourceHolder.context = null;
                return;
            }
            case 7: {
                VideoTaskHolder taskHolder = (VideoTaskHolder) this.target;
                // Same teardown as case 6, using request callbacks and a VideoSource.
                for (VideoRequest request : taskHolder.requests) {
                    request.setCancelled(true);
                    DelegatingCallbackHolder callback = request.callback;
                    if (callback != null) {
                        callback.onTeardown(request.key);
                        request.callback = null;
                        request.pendingTask = null;
                    }
                }
                ResourceHolder2 resourceHolder = taskHolder.resourceHolder;
                VideoSource source = (VideoSource) resourceHolder.resource;
                if (source != null) {
                    source.release();
                    resourceHolder.resource = null;
                }
                resourceHolder.context = null;
                return;
            }
            case 8: {
                OnBoardingActivity activity = (OnBoardingActivity) this.target;
                // No view lookup or animation is posted once the activity is finishing or
                // destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    View view = activity.findViewById(2131362279);
                    ActivityHolder holder = new ActivityHolder(this, 11);
                    ViewAnimationHelper.postOnAnimation(view, holder);
                }
                return;
            }
            case 9: {
                ((GalleryAdapter) this.target).dataSource.refresh();
                return;
            }
            case 10: {
                ((WallpaperViewHolder) ((ViewHolder) this.target).target).titleView.setText("LOADING\nERROR");
                return;
            }
            case 11: {
                ActionRunner runner = (ActionRunner) this.target;
                runner.handler.dispatch(runner);
                return;
            }
            case 12: {
                SearchView.SearchAutoComplete searchText = (SearchView.SearchAutoComplete) this.target;
                if (searchText.f) {
                    ((InputMethodManager) searchText.getContext().getSystemService("input_method")).showSoftInput(searchText, 0);
                    searchText.f = false;
                }
                return;
            }
            case 13: {
                ((StaggeredGridLayoutManager) this.target).E0();
                return;
            }
            case 14: {
                ((Toolbar) this.target).u();
                return;
            }
            case 15: {
                MenuHolder menuHolder = (MenuHolder) this.target;
                Window.Callback callback = menuHolder.callback;
                Menu menu = menuHolder.createMenu();
                MenuBuilder menuBuilder;
                // A Menu that is not a MenuBuilder is still cleared and refilled, just without
                // pausing change dispatch.
                if (menu instanceof MenuBuilder) {
                    menuBuilder = (MenuBuilder) menu;
                } else {
                    menuBuilder = null;
                }
                if (menuBuilder != null) {
                    menuBuilder.stopDispatchingItemsChanged();
                }
                // The finally block resumes item-change dispatch even if a callback throws.
                try {
                    menu.clear();
                    // Feature id 0 is Window.FEATURE_OPTIONS_PANEL. If either callback declines,
                    // the menu is left empty rather than half built.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                }
                finally {
                    if (menuBuilder != null) {
                        menuBuilder.startDispatchingItemsChanged();
                    }
                }
                return;
            }
            case 16: {
                File file = (File) this.target;
                if (file != null) {
                    if (file.isDirectory()) {
                        // list() returns null for an unreadable directory. Then only the directory
                        // delete is tried, and File.delete() does not remove a directory that
                        // still has entries.
                        String[] names = file.list();
                        if (names != null) {
                            for (String name : names) {
                                AppUtils.deleteRecursively(new File(file, name));
                            }
                        }
                        // Children go first because File.delete() fails on a non-empty directory.
                        file.delete();
                    } else if (file.isFile()) {
                        file.delete();
                    }
                }
                return;
            }
            case 17: {
                // The target here is the kind-18 runnable, so the helper sits one level deeper.
                DownloadHelper helper = (DownloadHelper) ((DispatchRunnable2) this.target).target;
                // A missing cache directory is recreated, the retry count goes up and the download
                // restarts. An existing one means the video is played.
                if (!helper.activity.videoCacheDir.exists()) {
                    helper.activity.videoCacheDir.mkdirs();
                    VideoDisplayActivity activity = helper.activity;
                    activity.retryCount++;
                    activity.downloadPreviewVideo();
                } else {
                    helper.activity.playDownloadedVideo();
                }
                return;
            }
            case 18: {
                ((DownloadHelper) this.target).activity.runOnUiThread(new DispatchRunnable2(this, 17));
                return;
            }
            case 19: {
                Activity activity = ((ActivityWrapper) this.target).activity;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    AppUtils.maybeRequestReview(activity, true);
                }
                return;
            }
            case 20: {
                VideoDisplayActivity activity = ((ActivityTask) this.target).activity;
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.openLiveWallpaperPicker();
                }
                return;
            }
            case 21: {
                VideoDisplayActivity activity = (VideoDisplayActivity) ((InterstitialAdCallback) this.target).owner;
                activity.updateAdOffset(true);
                activity.loadPreviewInfo();
                activity.maybeShowAd(true);
                // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP. MainActivity is started with the
                // EXIT extra only when this activity is the task root; otherwise it simply
                // finishes.
                if (activity.isTaskRoot()) {
                    Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
                    intent.setFlags(67108864);
                    intent.putExtra("EXIT", true);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    activity.finish();
                }
                return;
            }
            case 22: {
                LiveWallpaperEngine engine = (LiveWallpaperEngine) ((EngineHolder) this.target).engine;
                // This runs only while visible, outside preview, and before surfaceReady is set.
                // Setting it below keeps this block from repeating until it is cleared elsewhere.
                if (engine.visibleNow && !engine.isPreview() && !engine.surfaceReady) {
                    File videoFile = engine.videoFile;
                    // Only names containing "fallback" qualify, and not those containing
                    // "o_fallback" or "downloading".
                    if (videoFile != null && videoFile.getName().contains("fallback") && !engine.videoFile.getName().contains("o_fallback")
                            && !engine.videoFile.getName().contains("downloading")) {
                        Intent intent = new Intent(engine.themedContext, SplashScreenNew.class);
                        // 335544320 is FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP. NEW_TASK
                        // is required because the start comes from a service context.
                        intent.setFlags(335544320);
                        engine.service.startActivity(intent);
                    }
                    if (engine.prefs.getBoolean("LIVEWALLPAPERDOUBLETAP", false)) {
                        File currentFile = engine.videoFile;
                        if (currentFile == null || !currentFile.getName().contains("downloading")) {
                            DisplayManager displayManager = engine.displayManager;
                            if (displayManager != null) {
                                // Advance only if some display is not switched off
                                Display[] displays = displayManager.getDisplays();
                                for (Display display : displays) {
                                    // 1 is Display.STATE_OFF. The break makes the advance happen
                                    // once, however many displays are on.
                                    if (display.getState() != 1) {
                                        Context context = engine.themedContext;
                                        boolean randomise = engine.prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                                        engine.isPreview();
                                        LiveWallpaperFiles.advanceWallpaper(context, engine.prefs, randomise);
                                        engine.runInBackground();
                                        break;
                                    }
                                }
                            } else {
                                // Without a DisplayManager the wallpaper advances unconditionally.
                                Context context = engine.themedContext;
                                boolean randomise = engine.prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                                engine.isPreview();
                                LiveWallpaperFiles.advanceWallpaper(context, engine.prefs, randomise);
                                engine.runInBackground();
                            }
                            // surfaceReady is set and the follow-up is posted 1500 ms later, even
                            // when no display was on and nothing advanced.
                            engine.surfaceReady = true;
                            engine.workHandler.postDelayed(new TaskRunnable(this, 18), 1500L);
                        }
                    }
                }
                return;
            }
            case 23: {
                DownloadCompleteListener listener = (DownloadCompleteListener) this.target;
                LiveWallpaperEngine engine = (LiveWallpaperEngine) listener.engine;
                try {
                    File pending = LiveWallpaperFiles.pendingDeleteFile;
                    // An existing pending file is kept. A new one, named subCacheDir/fileName plus
                    // the video suffix, is set only when none exists on disk.
                    if (pending == null || !pending.exists()) {
                        LiveWallpaperFiles.pendingDeleteFile = new File(engine.subCacheDir, (String) listener.fileName + VideoDisplayActivity.videoFileSuffix);
                    }
                    // A null videoFile throws here. That exception, like any other in this block,
                    // is swallowed.
                    if (engine.isVisible() && FileNames.normalize(engine.videoFile.getName()).contains("fallback")) {
                        engine.workHandler.post(new TaskRunnable(this, 21));
                    }
                }
                catch (Exception e) {}
                return;
            }
            case 24: {
                ((ViewPagerController2) this.target).setCurrentPage(0);
                return;
            }
            case 25: {
                ViewPager viewPager = (ViewPager) this.target;
                // 0 is ViewPager.SCROLL_STATE_IDLE.
                viewPager.setScrollState(0);
                viewPager.q();
                return;
            }
            case 26: {
                Worker worker = (Worker) this.target;
                try {
                    WorkResult result = worker.a();
                    worker.a.j(result);
                }
                catch (Throwable throwable) {
                    worker.a.k(throwable);
                }
                return;
            }
            case 27: {
                ((TextView) ((ViewHolder) this.target).target).setText("LOADING\nERROR");
                return;
            }
            case 28: {
                ((LoadingBinding) ((ViewHolder) this.target).target).statusView.setText("LOADING\nERROR");
                return;
            }
            default: {
                zaar task = (zaar) this.target;
                Context context = task.c;
                if (!GooglePlayServicesUtilLight.a.getAndSet(true)) {
                    try {
                        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                        if (notificationManager != null) {
                            notificationManager.cancel(10436);
                        }
                    }
                    catch (SecurityException e) {}
                }
                return;
            }
        }
    }
}
