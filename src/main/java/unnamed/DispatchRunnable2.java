/*
 * Runs one deferred task chosen by taskKind against a target object, and the target's expected
 * type differs from kind to kind. The tasks include opening a gallery video, rebuilding a
 * wallpaper grid, showing a dialog, deleting files, following up a download, advancing the live
 * wallpaper and handling ad callbacks. Most cases cast the target and then read or change the
 * state of the activity, fragment or wallpaper engine it leads to. Some kinds chain: kind 18 posts
 * a new kind-17 instance onto the activity's UI thread with itself as the target. Kinds 22 and 23
 * post TaskRunnable work that wraps this runnable to the engine's work handler.
 */
package unnamed;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.view.Display;
import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import java.io.File;
import java.util.Objects;

public final class DispatchRunnable2
implements Runnable {
    /**
     * Selects the case in run(). The field is final, so one instance always does the same task.
     */
    public final int taskKind;
    /**
     * Must be of the type that the chosen case casts to, or run() throws ClassCastException. Kind
     * 17 expects another DispatchRunnable2 whose own target is a DownloadHelper.
     */
    public final Object target;

    /**
     * taskKind picks the branch in run(). A value without its own case does nothing.
     */
    public DispatchRunnable2(Object target, int taskKind) {
        this.taskKind = taskKind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.taskKind) {
            case 1: {
                ResourceHolder2 task = (ResourceHolder2) this.target;
                // Cases 1 and 2 do the same four steps in the same order: schedule, category, ad,
                // then the video. They differ only in how the fragment is reached from
                // task.host.
                ActivityHolder holder = (ActivityHolder) task.host;
                ((LiveGalleryFragment) holder.owner).mainActivity.bannerAutoChanger(true);
                ((LiveGalleryFragment) holder.owner).mainActivity.recordAction(task.key, true);
                ((LiveGalleryFragment) holder.owner).mainActivity.loadAd(true);
                ((LiveGalleryFragment) holder.owner).openVideo(task.item, true);
                return;
            }
            case 2: {
                ResourceHolder2 task = (ResourceHolder2) this.target;
                // Here the fragment sits one level deeper: the DispatchHolder's target is a
                // TaggedHolder, and that holder's value is the LiveGalleryFragment.
                DispatchHolder holder = (DispatchHolder) task.host;
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).mainActivity.bannerAutoChanger(true);
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).mainActivity.recordAction(task.key, true);
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).mainActivity.loadAd(true);
                ((LiveGalleryFragment) ((TaggedHolder) holder.target).value).openVideo(task.item, true);
                return;
            }
            case 3: {
                // The target wraps the preview activity in its payload field.
                LiveGlittersPreviewActivity activity = (LiveGlittersPreviewActivity) ((DelegatingCallbackHolder) this.target).payload;
                activity.initGlView();
                return;
            }
            case 4: {
                WallpaperGalleryFragment fragment = (WallpaperGalleryFragment) this.target;
                // The grid is rebuilt only while the fragment is added, not being removed and not
                // hidden. Otherwise this run does nothing.
                if (fragment.isAdded() && !fragment.isRemoving() && !fragment.isHidden()) {
                    RecyclerView recyclerView = fragment.recyclerView;
                    // An attached adapter means the grid is already built, so the rebuild is
                    // skipped. A null recyclerView is skipped too.
                    if (recyclerView != null && recyclerView.getAdapter() == null) {
                        fragment.recyclerView.setVisibility(View.VISIBLE);
                        fragment.adapter = null;
                        String sortOrder = fragment.sortOrder;
                        // A missing sort order counts as random-or-latest. For example,
                        // "latest_first" gives true and "popular" gives false. The same flag goes
                        // to the adapter and to the span lookup below.
                        boolean randomOrLatest = sortOrder == null || sortOrder.contains("random") || fragment.sortOrder.contains("latest");
                        fragment.adapter = new WallpaperAdapter(fragment.mainActivity, fragment, randomOrLatest);
                        GridLayoutManager manager = new GridLayoutManager(fragment.getContext(), 2);
                        fragment.recyclerView.setLayoutManager(manager);
                        fragment.recyclerView.setAdapter(null);
                        fragment.recyclerView.setAdapter(fragment.adapter);
                        fragment.updateSortLabel();
                        fragment.adapter.setItems(fragment.wallpapers);
                        manager.setSpanSizeLookup(new GallerySpanLookup(randomOrLatest, 0));
                        // Restores the saved scroll position. Any failure here, including a
                        // missing layout manager, is swallowed, so the rebuilt grid still shows.
                        try {
                            RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
                            Objects.requireNonNull(layoutManager);
                            layoutManager.scrollToPosition(fragment.scrollPosition);
                        }
                        catch (Exception e) {}
                    }
                }
                return;
            }
            case 5: {
                TimePickerDialog dialog = (TimePickerDialog) this.target;
                // create() builds the dialog's views, and show() then displays it.
                dialog.create();
                dialog.show();
                return;
            }
            case 8: {
                OnBoardingActivity activity = (OnBoardingActivity) this.target;
                // No view lookup or insets listener is set once the activity is finishing or
                // destroyed.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    View view = activity.findViewById(2131362279);
                    // The insets listener is an ActivityHolder of kind 11 built around this
                    // runnable.
                    ActivityHolder holder = new ActivityHolder(this, 11);
                    ViewCompat.setOnApplyWindowInsetsListener(view, holder);
                }
                return;
            }
            case 9: {
                ((RecyclerView.Adapter) this.target).notifyDataSetChanged();
                return;
            }
            case 10: {
                ((ThumbnailListener) this.target).holder.titleView.setText("LOADING\nERROR");
                return;
            }
            case 16: {
                File file = (File) this.target;
                // A directory's entries go through AppUtils.deleteRecursively before the directory
                // itself is deleted, and a plain file is deleted directly. A null target, or a
                // path that is neither, does nothing.
                if (file != null) {
                    if (file.isDirectory()) {
                        String[] names = file.list();
                        // list() gives null when the entries can't be read, and then only the
                        // directory delete below is tried. Delete results are ignored, so a
                        // directory whose entries remain stays in place and no error is raised.
                        if (names != null) {
                            for (String name : names) {
                                AppUtils.deleteRecursively(new File(file, name));
                            }
                        }
                        file.delete();
                    } else if (file.isFile()) {
                        file.delete();
                    }
                }
                return;
            }
            case 17: {
                // The target is the kind-18 runnable that posted this one, so the DownloadHelper
                // is one level further down.
                DownloadHelper helper = (DownloadHelper) ((DispatchRunnable2) this.target).target;
                // If the cache directory is missing, it is recreated, retryCount goes up by one
                // and the download is retried. If it exists, the downloaded video is played.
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
                // Ad offset, preview info and ad display are updated in this order before the
                // activity leaves.
                activity.updateAdOffset(true);
                activity.loadPreviewInfo();
                activity.maybeShowAd(true);
                // When this activity is the root of its task, MainActivity is started with the
                // extra EXIT set to true before this one finishes. Otherwise the activity only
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
                LiveWallpaperEngine engine = ((EngineHolder) this.target).videoEngine;
                // Runs only for a visible, non-preview engine whose surfaceReady flag is still
                // false. The flag is set below once a tap is handled, so later runs do nothing
                // until something clears it.
                if (engine.visibleNow && !engine.isPreview() && !engine.surfaceReady) {
                    File videoFile = engine.videoFile;
                    // A name containing "fallback" opens the splash screen unless it also contains
                    // "o_fallback" or "downloading". For example, "x_fallback.mp4" launches it and
                    // "o_fallback.mp4" does not.
                    if (videoFile != null && videoFile.getName().contains("fallback") && !engine.videoFile.getName().contains("o_fallback")
                            && !engine.videoFile.getName().contains("downloading")) {
                        Intent intent = new Intent(engine.themedContext, SplashScreenNew.class);
                        intent.setFlags(335544320);
                        engine.service.startActivity(intent);
                    }
                    // Advancing needs the double-tap preference turned on and no download in
                    // progress, judged by "downloading" in the current file name. A null file also
                    // allows it.
                    if (engine.prefs.getBoolean("LIVEWALLPAPERDOUBLETAP", false)) {
                        File currentFile = engine.videoFile;
                        if (currentFile == null || !currentFile.getName().contains("downloading")) {
                            DisplayManager displayManager = engine.displayManager;
                            if (displayManager != null) {
                                // Advance only if some display is not switched off
                                Display[] displays = displayManager.getDisplays();
                                for (Display display : displays) {
                                    // Only the first such display counts: it triggers one advance
                                    // and the loop ends. With every display off nothing advances,
                                    // but the flag and the delayed task below still apply.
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
                                // Without a DisplayManager, the advance happens unconditionally.
                                Context context = engine.themedContext;
                                boolean randomise = engine.prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                                engine.isPreview();
                                LiveWallpaperFiles.advanceWallpaper(context, engine.prefs, randomise);
                                engine.runInBackground();
                            }
                            engine.surfaceReady = true;
                            // Posts a TaskRunnable of kind 18 that wraps this runnable to the
                            // engine's work handler, to run after 1500 ms.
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
                    // An existing pending-delete file is kept. Only when none is set, or the set
                    // one no longer exists, does a file in the engine's sub-cache directory take
                    // its place. Its name is the listener's file name plus the activity's suffix.
                    if (pending == null || !pending.exists()) {
                        LiveWallpaperFiles.pendingDeleteFile = new File(engine.subCacheDir, (String) listener.fileName + VideoDisplayActivity.videoFileSuffix);
                    }
                    // While a fallback video shows on a visible engine, a TaskRunnable of kind 21
                    // is posted. Any exception here, such as from a null video file, is swallowed.
                    if (engine.isVisible() && FileNames.baseName(engine.videoFile.getName()).contains("fallback")) {
                        engine.workHandler.post(new TaskRunnable(this, 21));
                    }
                }
                catch (Exception e) {}
                return;
            }
            case 24: {
                // The unlock interstitial could not be shown: the same fallback as when no ad is
                // ready (unlock after repeated failures, else reload the ad).
                VideoDisplayClickHandler.unlockWithoutAd(((VideoDisplayClickHandler) ((InterstitialAdCallback) this.target).owner).activity);
                return;
            }
            case 25: {
                // The unlock interstitial was watched (its display stored the unlock): the button
                // updates and the video is fetched.
                VideoDisplayActivity activity = ((VideoDisplayClickHandler) ((InterstitialAdCallback) this.target).owner).activity;
                activity.updateUnlockButton();
                activity.fetchVideoFile();
                return;
            }

        }
    }
}
