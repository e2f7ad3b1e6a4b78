package unnamed;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.CoroutineWorker;
import androidx.work.impl.workers.ConstraintTrackingWorker;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.Objects;
import java.util.WeakHashMap;

/**
 * Runs one of many unrelated tasks picked by action. The target must have the type that the chosen
 * case casts it to, or run() throws ClassCastException.
 */
public final class TaskRunnable3 implements Runnable {
    public final int action;
    public final Object target;

    public TaskRunnable3(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0: {
                MetricsHolder referenceHolder = (MetricsHolder) this.target;
                // This loop has no exit, so this run never returns and holds its thread for good.
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued, and each reference is
                            // handed to cleanUp.
                            referenceHolder.cleanUp((WeakResourceReference) ((ReferenceQueue) referenceHolder.payload).remove());
                        }
                    } catch (InterruptedException unused) {
                        // Sets the interrupt flag again so the interrupt is not lost, then goes
                        // back to waiting.
                        Thread.currentThread().interrupt();
                    }
                }
            }
            case 1: {
                AdjustLiveClockActivity adjustLiveClockActivity = (AdjustLiveClockActivity) this.target;
                // The frame state is reset before the renderer task is queued, so that task starts
                // from a cleared state. delayedTask then runs 960 ms later.
                GlRenderer glRenderer = adjustLiveClockActivity.previewView.renderer;
                glRenderer.frameState.reset();
                glRenderer.executor.execute(new TaskRunnable(glRenderer, 5));
                adjustLiveClockActivity.handler.postDelayed(adjustLiveClockActivity.delayedTask, 960L);
                return;
            }
            case 2: {
                // One auto-scroll step. It posts itself again on every animation frame until
                // running is cleared or start timing is missing.
                SmoothScroller scroller = (SmoothScroller) this.target;
                ListView2 listView = scroller.listView;
                ScrollerState scrollerState = scroller.state;
                if (!scroller.running) {
                    return;
                }

                // The first frame sets the timing. An endTime of -1 means no end has been
                // requested yet.
                if (scroller.firstRun) {
                    scroller.firstRun = false;
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    scrollerState.startTime = currentAnimationTimeMillis;
                    scrollerState.endTime = -1;
                    scrollerState.lastTime = currentAnimationTimeMillis;
                    scrollerState.initialVelocity = 0.5f;
                }

                long endTime = scrollerState.endTime;
                // An endTime of 0 or less means the scroll is open-ended. Otherwise scrolling
                // stops once more than duration ms have passed since endTime.
                if (endTime > 0 && AnimationUtils.currentAnimationTimeMillis() > scrollerState.endTime + scrollerState.duration) {
                    scroller.running = false;
                    return;
                }

                if (!scroller.canScroll()) {
                    scroller.running = false;
                    return;
                }

                // Sends one ACTION_CANCEL (action 3), so the list drops any touch gesture in
                // progress before it is scrolled by code.
                if (scroller.sentCancel) {
                    scroller.sentCancel = false;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                    listView.onTouchEvent(obtain);
                    obtain.recycle();
                }

                // A lastTime of 0 means the timing was never set. That path logs an error and does
                // not post again, which ends the loop.
                if (scrollerState.lastTime != 0) {
                    long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                    float interpolate = scrollerState.interpolate(currentAnimationTimeMillis);
                    long elapsed = currentAnimationTimeMillis - scrollerState.lastTime;
                    scrollerState.lastTime = currentAnimationTimeMillis;
                    // The factor 4i - 4i² is 0 at i = 0 and i = 1 and peaks at 1 when i = 0.5.
                    // Example: 16 ms elapsed, i = 0.5 and scale 2 give 16 * 1 * 2 = 32 px. The int
                    // cast truncates toward zero.
                    int lastTime = (int) (elapsed * (interpolate * 4.0f + -4.0f * interpolate * interpolate) * scrollerState.scale);
                    scroller.recycler.scrollListBy(lastTime);
                    WeakHashMap viewAnimators = ViewCompatHelper.viewPropertyAnimators;
                    // Posting this runnable again keeps the scroll going. Every return above that
                    // skips this post stops it.
                    listView.postOnAnimation(this);
                    return;
                }

                ErrorLogger.logError("Cannot compute scroll delta before calling start()");
                return;
            }
            case 3: {
                AutoWallpaperChangerActivity autoWallpaperChangerActivity = (AutoWallpaperChangerActivity) this.target;
                // The runnable may fire after the activity is torn down, so it does nothing when
                // the activity is finishing or destroyed, or when prefs is null.
                if (!autoWallpaperChangerActivity.isFinishing() && !autoWallpaperChangerActivity.isDestroyed() && autoWallpaperChangerActivity.prefs != null) {
                    autoWallpaperChangerActivity.tryLoadWallpapers(false);
                    return;
                }
                return;
            }
            case 4: {
                BufferedDecoder dragHandler = (BufferedDecoder) this.target;
                // While the drag helper is still settling, the update is rescheduled with the same
                // state. Once settling is over, the state is applied only if the sheet is still in
                // state 2.
                dragHandler.released = false;
                BottomSheetBehavior bottomSheet = (BottomSheetBehavior) dragHandler.queue;
                ViewPagerController2 viewPager = bottomSheet.viewDragHelper;
                if (viewPager != null && viewPager.isSettling()) {
                    dragHandler.scheduleUpdate(dragHandler.state);
                    return;
                } else if (bottomSheet.state == 2) {
                    bottomSheet.setStateInternal(dragHandler.state);
                    return;
                } else {
                    return;
                }
            }
            case 5: {
                CatGridViewActivity catGridViewActivity = (CatGridViewActivity) this.target;
                // Same teardown guard as above: no interstitial once the activity is finishing or
                // destroyed, or when preferences is null.
                if (!catGridViewActivity.isFinishing() && !catGridViewActivity.isDestroyed() && catGridViewActivity.preferences != null) {
                    catGridViewActivity.showInterstitial(false);
                    return;
                }
                return;
            }
            case 6: {
                ModelProvider holder = (ModelProvider) this.target;
                // The order is: timer, favorite, interstitial, then launch. ISHOWED is put into
                // the bundle before it is merged into the intent, so the started activity sees it.
                // The request code is 1.
                DownloadErrorListener listener = (DownloadErrorListener) holder.owner;
                ((CatGridResponseHandler) listener.owner).activity.updateInterstitialTimer(true);
                CatGridViewActivity activity = ((CatGridResponseHandler) listener.owner).activity;
                activity.saveFavorite((String) holder.key, activity.isLiveWallpaper);
                ((CatGridResponseHandler) listener.owner).activity.showInterstitial(true);
                Bundle bundle = (Bundle) holder.extras;
                bundle.putBoolean("ISHOWED", true);
                Intent intent = (Intent) holder.intent;
                intent.putExtras(bundle);
                ((CatGridResponseHandler) listener.owner).activity.startActivityForResult(intent, 1);
                return;
            }
            case 7: {
                ResourceHolder2 callbacks = (ResourceHolder2) this.target;
                // Same order as the intent launch, except the video preview is opened directly
                // instead of an activity being started.
                AdapterHost gridCallbacks = (AdapterHost) callbacks.host;
                ((CatGridResponseHandler) gridCallbacks.delegate).activity.updateInterstitialTimer(true);
                CatGridViewActivity activity = ((CatGridResponseHandler) gridCallbacks.delegate).activity;
                activity.saveFavorite((String) callbacks.key, activity.isLiveWallpaper);
                ((CatGridResponseHandler) gridCallbacks.delegate).activity.showInterstitial(true);
                ((CatGridResponseHandler) gridCallbacks.delegate).activity.openVideoPreview((LiveAlbumInfo) callbacks.item, true);
                return;
            }
            case 8: {
                MetricsHolder callbacks2 = (MetricsHolder) this.target;
                AdapterHost gridCallbacks2 = (AdapterHost) callbacks2.owner;
                ((CatGridViewActivity) gridCallbacks2.delegate).updateInterstitialTimer(true);
                CatGridViewActivity activity2 = (CatGridViewActivity) gridCallbacks2.delegate;
                activity2.saveFavorite((String) callbacks2.key, activity2.isLiveWallpaper);
                ((CatGridViewActivity) gridCallbacks2.delegate).showInterstitial(true);
                Bundle bundle2 = (Bundle) callbacks2.extras;
                bundle2.putBoolean("ISHOWED", true);
                Intent intent2 = (Intent) callbacks2.payload;
                intent2.putExtras(bundle2);
                ((CatGridViewActivity) gridCallbacks2.delegate).startActivityForResult(intent2, 1);
                return;
            }
            case 9: {
                ResourceHolder2 responseHandler = (ResourceHolder2) this.target;
                CatGridResponseHandler handler = (CatGridResponseHandler) responseHandler.host;
                handler.activity.updateInterstitialTimer(true);
                CatGridViewActivity responseHandler2 = handler.activity;
                responseHandler2.saveFavorite((String) responseHandler.key, responseHandler2.isLiveWallpaper);
                handler.activity.showInterstitial(true);
                handler.activity.openVideoPreview((LiveAlbumInfo) responseHandler.item, true);
                return;
            }
            case 10: {
                ModelProvider provider = (ModelProvider) this.target;
                CatGridCallbacks catGridCallbacks = (CatGridCallbacks) provider.owner;
                catGridCallbacks.activity.updateInterstitialTimer(true);
                CatGridViewActivity catGridViewActivity2 = catGridCallbacks.activity;
                catGridViewActivity2.saveFavorite((String) provider.key, catGridViewActivity2.isLiveWallpaper);
                catGridCallbacks.activity.showInterstitial(true);
                Bundle args = (Bundle) provider.extras;
                args.putBoolean("ISHOWED", true);
                Intent intent = (Intent) provider.intent;
                intent.putExtras(args);
                catGridCallbacks.activity.startActivityForResult(intent, 1);
                return;
            }
            case 11: {
                ConstraintTrackingWorker constraintTrackingWorker = (ConstraintTrackingWorker) this.target;
                // The delegate worker's class name comes from input data. A missing, empty or
                // non-String value fails the work.
                Object obj = constraintTrackingWorker.getInputData().mValues.get("androidx.work.impl.workers.ConstraintTrackingWorker.ARGUMENT_CLASS_NAME");
                String str = obj instanceof String ? (String) obj : null;
                if (TextUtils.isEmpty(str)) {
                    WorkLogger logger = WorkLogger.get();
                    int tagId = ConstraintTrackingWorker.TAG_ID;
                    logger.error();
                    constraintTrackingWorker.mFuture.set(new WorkFailure());
                    return;
                } else if ((constraintTrackingWorker.mDelegate = constraintTrackingWorker.getWorkerFactory().createWorkerWithDefaultFallback(constraintTrackingWorker.getApplicationContext(), str, constraintTrackingWorker.mWorkerParameters)) == null) {
                    WorkLogger logger = WorkLogger.get();
                    int tagId = ConstraintTrackingWorker.TAG_ID;
                    logger.debug();
                    constraintTrackingWorker.mFuture.set(new WorkFailure());
                    return;
                } else {
                    WorkSpecStore workSpecStore = WorkManagerState.getInstance(constraintTrackingWorker.getApplicationContext()).workDatabase.workSpecDao();
                    String id = constraintTrackingWorker.getId().toString();
                    WorkSpecEntry workSpec = ((WorkSpecStoreImpl) workSpecStore).getWorkSpec(id);
                    // Without a stored work spec, constraints cannot be checked, so the work
                    // fails.
                    if (workSpec == null) {
                        constraintTrackingWorker.mFuture.set(new WorkFailure());
                        return;
                    }
                    ConstraintsTracker constraints2 = new ConstraintsTracker(constraintTrackingWorker.getApplicationContext(), constraintTrackingWorker.getTaskExecutor(), constraintTrackingWorker);
                    // The tracker watches only this one spec.
                    constraints2.replace(Collections.singletonList(workSpec));
                    // Unmet constraints ask for a retry instead of failing.
                    if (!constraints2.areAllConstraintsMet(constraintTrackingWorker.getId().toString())) {
                        WorkLogger logger = WorkLogger.get();
                        int tagId = ConstraintTrackingWorker.TAG_ID;
                        logger.debug();
                        constraintTrackingWorker.mFuture.set(new WorkRetry());
                        return;
                    }
                    WorkLogger logger = WorkLogger.get();
                    int tagId = ConstraintTrackingWorker.TAG_ID;
                    logger.debug();
                    try {
                        PendingResult startWork = constraintTrackingWorker.mDelegate.startWork();
                        // The delegate's result is passed on by a listener that runs on the
                        // background executor.
                        startWork.addListener(new TaskRunnable2(5, constraintTrackingWorker, startWork, false), constraintTrackingWorker.getBackgroundExecutor());
                        return;
                    } catch (Throwable th) {
                        Throwable[] throwables = {th};
                        WorkLogger failureLogger = WorkLogger.get();
                        int failureTagId = ConstraintTrackingWorker.TAG_ID;
                        failureLogger.debugErrors(throwables);
                        // If startWork throws, the outcome depends on mAreConstraintsUnmet, read
                        // under mLock: retry when constraints became unmet, failure otherwise.
                        synchronized (constraintTrackingWorker.mLock) {
                            if (constraintTrackingWorker.mAreConstraintsUnmet) {
                                WorkLogger.get().debug();
                                constraintTrackingWorker.mFuture.set(new WorkRetry());
                            } else {
                                constraintTrackingWorker.mFuture.set(new WorkFailure());
                            }
                        }
                        return;
                    }
                }
            }
            case 12: {
                ResourceHolder2 resourceHolder = (ResourceHolder2) this.target;
                DelegatingCallbackHolder callbackHolder = (DelegatingCallbackHolder) resourceHolder.host;
                ((ContainerLiveWallpapers) callbackHolder.payload).activity.updateChangeSchedule(true);
                AutoWallpaperChangerActivity autoWallpaperChangerActivity2 = ((ContainerLiveWallpapers) callbackHolder.payload).activity;
                String str2 = (String) resourceHolder.key;
                if (!autoWallpaperChangerActivity2.isDestroyed() && !autoWallpaperChangerActivity2.isFinishing()) {
                    SettingsViewModel viewModel = autoWallpaperChangerActivity2.viewModel;
                    // The view model is created lazily once and then cached on the activity.
                    if (viewModel == null) {
                        ModelStore viewModelStore = autoWallpaperChangerActivity2.getViewModelStore();
                        ModelFactory factory = ListUtil.getFactory(autoWallpaperChangerActivity2);
                        ModelExtras creationExtras = ListUtil.getCreationExtras(autoWallpaperChangerActivity2);
                        ModelProvider provider = new ModelProvider(viewModelStore, factory, creationExtras);
                        KotlinClassRef modelClass = ClassRefs.classOf(SettingsViewModel.class);
                        String qualifiedName = modelClass.getQualifiedName();
                        // Local and anonymous classes have no qualified name and cannot be view
                        // model keys. This return is reached only if fail() returns.
                        if (qualifiedName == null) {
                            ErrorUtil.fail("Local and anonymous classes can not be ViewModels");
                            return;
                        }
                        // The key uses the same default-key prefix ViewModelProvider uses, so this
                        // lookup finds the instance that a plain get(Class) would return.
                        viewModel = (SettingsViewModel) provider.get(modelClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
                        autoWallpaperChangerActivity2.viewModel = viewModel;
                    }
                    // With a null key, no favorite query is run.
                    if (str2 != null) {
                        TextKey textKey = new TextKey(str2);
                        GalleryDao dao = (GalleryDao) viewModel.repository.dao;
                        ContainerHelpers.performQuery((WallpaperDatabase) dao.database, false, true, new DaoTask(4, dao, textKey));
                    }
                }
                ((ContainerLiveWallpapers) callbackHolder.payload).activity.tryLoadWallpapers(true);
                ((ContainerLiveWallpapers) callbackHolder.payload).openVideo((LiveAlbumInfo) resourceHolder.item, true);
                return;
            }
            case 13: {
                ContainerLiveWallpapers containerLiveWallpapers = ((ContainerHolder) this.target).container;
                Activity activity10 = containerLiveWallpapers.activity;
                // The dialog is shown only while the activity exists and is neither destroyed nor
                // finishing.
                if (activity10 != null && !activity10.isDestroyed() && !containerLiveWallpapers.activity.isFinishing()) {
                    containerLiveWallpapers.showUnsupportedDialog();
                    return;
                }
                return;
            }
            case 14: {
                // A cancelled future also cancels the coroutine job, so the work body stops as
                // well.
                boolean isCancelled = ((CoroutineWorker) this.target).getFuture$work_runtime_ktx_release().value instanceof FutureCancellation;
                if (isCancelled) {
                    ((CoroutineJob) ((CoroutineWorker) this.target).getJob$work_runtime_ktx_release()).cancel(null);
                    return;
                }
                return;
            }
            case 15: {
                ViewTransitionTask transitionTask = (ViewTransitionTask) this.target;
                // The view transition is ended before the finisher is notified.
                transitionTask.container.endViewTransition(transitionTask.view);
                transitionTask.finisher.finish();
                return;
            }
            case 16: {
                DismissTask dismissTask = (DismissTask) this.target;
                dismissTask.dismissListener.onDismiss(dismissTask.dialog);
                return;
            }
            case 17: {
                DiskCache cache = (DiskCache) this.target;
                synchronized (cache) {
                    DiskCache lockedCache = (DiskCache) this.target;
                    // Proceeds only when closed is true and terminated is false. The
                    // non-short-circuit | evaluates both fields.
                    if (!(!lockedCache.closed | lockedCache.terminated)) {
                        try {
                            // keeps the IOException handler below valid
                            if (false) {
                                throw (IOException) null;
                            }
                            // A failed flush only sets writeFailed. The journal rebuild below is
                            // still tried.
                            lockedCache.flushJournal();
                        } catch (IOException unused2) {
                            ((DiskCache) this.target).writeFailed = true;
                        }
                        try {
                            // redundantOpCount is reset only after a successful rebuild.
                            if (((DiskCache) this.target).journalRebuildRequired()) {
                                ((DiskCache) this.target).rebuildJournal();
                                ((DiskCache) this.target).redundantOpCount = 0;
                            }
                        } catch (IOException unused3) {
                            DiskCache failedCache = (DiskCache) this.target;
                            failedCache.rebuildFailed = true;
                            // After a failed rebuild, journalWriter is replaced, so later writes
                            // do not go through the previous writer.
                            failedCache.journalWriter = new JournalSink(new JournalBuffer());
                        }
                    }
                }
                return;
            }
            case 18: {
                DrawerDragTask task = (DrawerDragTask) this.target;
                DrawerLayout drawerLayout = task.drawerLayout;
                int peekDistance = task.dragHelper.edgeSize;
                int minVel = task.gravity;
                // Gravity 3 is LEFT and 5 is RIGHT. A left drawer peeks to -width + edgeSize, e.g.
                // -300 + 20 = -280. A right drawer peeks to layoutWidth - edgeSize, e.g. 1080 - 20
                // = 1060.
                boolean isLeading = minVel == 3;
                View drawer = isLeading ? drawerLayout.findDrawerWithGravity(3) : drawerLayout.findDrawerWithGravity(5);
                int offsetValue = isLeading ? (drawer != null ? -drawer.getWidth() : 0) + peekDistance : drawerLayout.getWidth() - peekDistance;

                // The drawer slides only if it is hidden further than the peek position and its
                // lock mode is 0 (unlocked).
                if (drawer != null && ((isLeading && drawer.getLeft() < offsetValue) || (!isLeading && drawer.getLeft() > offsetValue)) && drawerLayout.getDrawerLockMode(drawer) == 0) {
                    WeightedLayoutParams layoutParams = (WeightedLayoutParams) drawer.getLayoutParams();
                    task.dragHelper.smoothSlideViewTo(drawer, offsetValue, drawer.getTop());
                    layoutParams.fillParent = true;
                    drawerLayout.invalidate();
                    int edgeDirection = minVel == 3 ? 5 : 3;
                    View oppositeDrawer = drawerLayout.findDrawerWithGravity(edgeDirection);
                    if (oppositeDrawer != null) {
                        drawerLayout.closeDrawer(oppositeDrawer);
                    }
                    // Children get a single ACTION_CANCEL. The flag stops it from being sent again
                    // on later peeks.
                    if (!drawerLayout.mChildrenCanceledTouch) {
                        long now = SystemClock.uptimeMillis();
                        MotionEvent cancelEvent = MotionEvent.obtain(now, now, 3, 0.0f, 0.0f, 0);
                        int childCount = drawerLayout.getChildCount();
                        for (int i = 0; i < childCount; i++) {
                            drawerLayout.getChildAt(i).dispatchTouchEvent(cancelEvent);
                        }
                        cancelEvent.recycle();
                        drawerLayout.mChildrenCanceledTouch = true;
                    }
                }
                return;
            }
            case 19: {
                ListView2 dropDownListView = (ListView2) this.target;
                // pendingView is cleared first so the drawable state refresh no longer reflects
                // it.
                dropDownListView.pendingView = null;
                dropDownListView.drawableStateChanged();
                return;
            }
            case 20: {
                androidx.recyclerview.widget.FastScroller view = (androidx.recyclerview.widget.FastScroller) this.target;
                ValueAnimator state = view.mShowHideAnimator;
                int currentState = view.mAnimationState;
                // State 1 cancels the running animation before fading out. State 2 fades out
                // directly. Any other state leaves the scroller alone.
                if (currentState == 1) {
                    state.cancel();
                } else if (currentState != 2) {
                    return;
                }
                view.mAnimationState = 3;
                // The fade starts from the current animated value, so a cancelled animation does
                // not jump. It reaches 0 over 500 ms.
                state.setFloatValues((float) ((Float) state.getAnimatedValue()).floatValue(), 0.0f);
                state.setDuration(500);
                state.start();
                return;
            }
            case 21:
                ((BottomSheetHolder) this.target).setExpanded(true);
                return;
            case 22: {
                PlaybackTask controller = (PlaybackTask) this.target;
                // active is cleared before restart().
                controller.active = false;
                controller.restart();
                return;
            }
            case 23:
                ((LiveGlitterEngine) this.target).renderView.onResume();
                return;
            case 24: {
                ModelProvider bundleContainer = (ModelProvider) this.target;
                FavoriteRequest favoriteRequest = (FavoriteRequest) bundleContainer.owner;
                favoriteRequest.activity.favorites.setInterstitialPending(true);
                // Same order as the other favorite launches, but through favorites and with
                // request code 2.
                favoriteRequest.activity.favorites.storeFavorite((String) bundleContainer.key, false);
                favoriteRequest.activity.favorites.setInterstitialShown(true);
                Bundle extras = (Bundle) bundleContainer.extras;
                extras.putBoolean("ISHOWED", true);
                Intent intent = (Intent) bundleContainer.intent;
                intent.putExtras(extras);
                favoriteRequest.activity.startActivityForResult(intent, 2);
                return;
            }
            case 25: {
                MetricsHolder callbacks = (MetricsHolder) this.target;
                DownloadErrorListener listener = (DownloadErrorListener) callbacks.owner;
                ((GalleryLoadCallback) listener.owner).owner.favorites.setInterstitialPending(true);
                ((GalleryLoadCallback) listener.owner).owner.favorites.storeFavorite((String) callbacks.key, false);
                ((GalleryLoadCallback) listener.owner).owner.favorites.setInterstitialShown(true);
                Bundle extras2 = (Bundle) callbacks.extras;
                extras2.putBoolean("ISHOWED", true);
                Intent intent2 = (Intent) callbacks.payload;
                intent2.putExtras(extras2);
                ((GalleryLoadCallback) listener.owner).owner.startActivityForResult(intent2, 2);
                return;
            }
            case 26: {
                ActionClickListener actionClickListener = (ActionClickListener) ((InterstitialAdCallback) this.target).owner;
                // The ad is not loaded once the activity is finishing or destroyed.
                if (!actionClickListener.activity.isDestroyed() && !actionClickListener.activity.isFinishing()) {
                    actionClickListener.activity.setLoading(true);
                    actionClickListener.activity.updateInterstitialTimer(actionClickListener.enabled);
                    actionClickListener.activity.showInterstitial(true);
                    actionClickListener.activity.loadAd();
                    return;
                }
                return;
            }
            case 27: {
                ActionClickListener actionClickListener2 = (ActionClickListener) ((InterstitialAdCallback) this.target).owner;
                if (!actionClickListener2.activity.isDestroyed() && !actionClickListener2.activity.isFinishing()) {
                    actionClickListener2.activity.setLoading(true);
                    actionClickListener2.activity.updateInterstitialTimer(actionClickListener2.enabled);
                    actionClickListener2.activity.showInterstitial(true);
                    actionClickListener2.activity.loadAd();
                    return;
                }
                return;
            }
            case 28: {
                PreviewHolder activityHolder = (PreviewHolder) this.target;
                LiveClockPreviewActivity liveClockPreviewActivity = activityHolder.activity;
                int defaultValue = LiveClockPreviewActivity.DEFAULT_ZERO;
                liveClockPreviewActivity.startPreview();
                return;
            }
            default: {
                LiveWallpaperListFragment fragment = (LiveWallpaperListFragment) this.target;
                if (fragment.isReady() && !fragment.isPaused && !fragment.isDestroyedView) {
                    RecyclerView list = fragment.recyclerView;
                    // The list is filled only while it has no adapter, so running this again does
                    // not reset the list or the scroll position.
                    if (list != null && list.getAdapter() == null) {
                        fragment.recyclerView.setVisibility(0);
                        fragment.updateSortLabel();
                        fragment.wallpaperAdapter.setItems(fragment.wallpapers);
                        fragment.recyclerView.setAdapter(fragment.wallpaperAdapter);
                        try {
                            RecyclerView.LayoutManager layoutManager = fragment.recyclerView.getLayoutManager();
                            // A missing layout manager throws here. The empty catch swallows it,
                            // and the scroll position is simply not restored.
                            Objects.requireNonNull(layoutManager);
                            layoutManager.scrollToPosition(fragment.scrollPosition);
                        } catch (Exception unused4) {
                        }
                        return;
                    }
                    return;
                }
                return;
            }
        }
    }
}
