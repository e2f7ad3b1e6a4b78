/*
 * Runs one of many deferred UI steps, picked by the action number stored with a target object.
 * Each branch casts the target to the type it expects, so a caller must pair each number with the
 * matching object, or the cast throws ClassCastException. Many branches reach an activity or
 * fragment through the target's fields and check that it is not finishing or destroyed before
 * acting. The steps they run include toggling a refresh spinner, showing a dialog or ad, or saving
 * a favorite and then opening a preview. Each runnable carries only its action and target, with no
 * state shared between instances.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.recyclerview.widget.RecyclerView;
import androidx.room.util.DBUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

import java.util.Objects;

public final class TaskRunnable3 implements Runnable {
    /**
     * Selects the branch in run; values without their own case fall to the default branch, which
     * treats the target as a LiveWallpaperListFragment.
     */
    public final int action;
    /**
     * The object the chosen branch casts and acts on; its type must match the action, for example
     * an AdjustLiveClockActivity for 1 when the target is not a LiveWallpaperListFragment.
     */
    public final Object target;

    public TaskRunnable3(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // The live clock tab posts 0 (refresh spinner on) and 1 (off); 1 is also the adjust
        // screen's action, so the tab is told apart by its type.
        if (this.target instanceof LiveWallpaperListFragment && this.action < 2) {
            LiveWallpaperListFragment fragment = (LiveWallpaperListFragment) this.target;
            // The spinner field can be null, in which case this is a no-op; action 0 turns the
            // spinner on and 1 turns it off.
            if (fragment.swipeRefresh != null) {
                fragment.swipeRefresh.setRefreshing(this.action == 0);
            }
            return;
        }
        switch (this.action) {
            case 1: {
                // Resets the preview renderer's frame state on this thread, then queues
                // TaskRunnable action 5 on the renderer's own executor, so the queued work sees
                // the reset state; the activity's delayedTask is then posted to run 960 ms later.
                AdjustLiveClockActivity adjustLiveClockActivity = (AdjustLiveClockActivity) this.target;
                GlRenderer glRenderer = adjustLiveClockActivity.previewView.renderer;
                glRenderer.frameState.reset();
                glRenderer.executor.execute(new TaskRunnable(glRenderer, 5));
                adjustLiveClockActivity.handler.postDelayed(adjustLiveClockActivity.delayedTask, 960L);
                return;
            }
            case 3: {
                AutoWallpaperChangerActivity autoWallpaperChangerActivity = (AutoWallpaperChangerActivity) this.target;
                // The load runs only while the activity is alive and its prefs are set; otherwise
                // the step is dropped.
                if (!autoWallpaperChangerActivity.isFinishing() && !autoWallpaperChangerActivity.isDestroyed() && autoWallpaperChangerActivity.prefs != null) {
                    autoWallpaperChangerActivity.tryLoadWallpapers(false);
                    return;
                }
                return;
            }
            case 5: {
                CatGridViewActivity catGridViewActivity = (CatGridViewActivity) this.target;
                // Same guard as action 3, using the preferences field; showInterstitial gets false
                // here, while the favorite branches below pass true.
                if (!catGridViewActivity.isFinishing() && !catGridViewActivity.isDestroyed() && catGridViewActivity.preferences != null) {
                    catGridViewActivity.showInterstitial(false);
                    return;
                }
                return;
            }
            case 6: {
                // Actions 6 to 10 share one sequence: restart the interstitial timer, save the
                // holder's key as a favorite with the activity's isLiveWallpaper flag, show the
                // interstitial, then either launch the holder's intent or open a video preview.
                // They differ only in how the activity is reached from the holder's host; here it
                // is through a DownloadErrorListener whose owner is a CatGridResponseHandler.
                ResourceHolder2 holder = (ResourceHolder2) this.target;
                DownloadErrorListener listener = (DownloadErrorListener) holder.host;
                ((CatGridResponseHandler) listener.owner).activity.updateInterstitialTimer(true);
                CatGridViewActivity activity = ((CatGridResponseHandler) listener.owner).activity;
                activity.saveFavorite((String) holder.key, activity.isLiveWallpaper);
                ((CatGridResponseHandler) listener.owner).activity.showInterstitial(true);
                Bundle bundle = (Bundle) holder.extras;
                // The flag goes into the bundle before putExtras, because Intent.putExtras copies
                // the bundle's entries when called; a later putBoolean would not reach the
                // launched screen.
                bundle.putBoolean("ISHOWED", true);
                Intent intent = (Intent) holder.intent;
                intent.putExtras(bundle);
                ((CatGridResponseHandler) listener.owner).activity.startActivityForResult(intent, 1);
                return;
            }
            case 7: {
                ResourceHolder2 callbacks = (ResourceHolder2) this.target;
                // Reached through an AdapterHost whose delegate is a CatGridResponseHandler; this
                // variant opens the holder's item as a video preview instead of launching an
                // intent.
                AdapterHost gridCallbacks = (AdapterHost) callbacks.host;
                ((CatGridResponseHandler) gridCallbacks.delegate).activity.updateInterstitialTimer(true);
                CatGridViewActivity activity = ((CatGridResponseHandler) gridCallbacks.delegate).activity;
                activity.saveFavorite((String) callbacks.key, activity.isLiveWallpaper);
                ((CatGridResponseHandler) gridCallbacks.delegate).activity.showInterstitial(true);
                ((CatGridResponseHandler) gridCallbacks.delegate).activity.openVideoPreview((LiveAlbumInfo) callbacks.item, true);
                return;
            }
            case 8: {
                ResourceHolder2 callbacks2 = (ResourceHolder2) this.target;
                // Here the AdapterHost's delegate is the CatGridViewActivity itself, followed by
                // the same intent launch with request code 1 as action 6.
                AdapterHost gridCallbacks2 = (AdapterHost) callbacks2.host;
                ((CatGridViewActivity) gridCallbacks2.delegate).updateInterstitialTimer(true);
                CatGridViewActivity activity2 = (CatGridViewActivity) gridCallbacks2.delegate;
                activity2.saveFavorite((String) callbacks2.key, activity2.isLiveWallpaper);
                ((CatGridViewActivity) gridCallbacks2.delegate).showInterstitial(true);
                Bundle bundle2 = (Bundle) callbacks2.extras;
                bundle2.putBoolean("ISHOWED", true);
                Intent intent2 = (Intent) callbacks2.intent;
                intent2.putExtras(bundle2);
                ((CatGridViewActivity) gridCallbacks2.delegate).startActivityForResult(intent2, 1);
                return;
            }
            case 9: {
                ResourceHolder2 responseHandler = (ResourceHolder2) this.target;
                // The host itself is the CatGridResponseHandler; the sequence ends with a video
                // preview, as in action 7.
                CatGridResponseHandler handler = (CatGridResponseHandler) responseHandler.host;
                handler.activity.updateInterstitialTimer(true);
                CatGridViewActivity responseHandler2 = handler.activity;
                responseHandler2.saveFavorite((String) responseHandler.key, responseHandler2.isLiveWallpaper);
                handler.activity.showInterstitial(true);
                handler.activity.openVideoPreview((LiveAlbumInfo) responseHandler.item, true);
                return;
            }
            case 10: {
                ResourceHolder2 provider = (ResourceHolder2) this.target;
                // The host is a CatGridCallbacks holding the activity directly; the sequence ends
                // with the intent launch, as in action 6.
                CatGridCallbacks catGridCallbacks = (CatGridCallbacks) provider.host;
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
            case 12: {
                ResourceHolder2 resourceHolder = (ResourceHolder2) this.target;
                DelegatingCallbackHolder callbackHolder = (DelegatingCallbackHolder) resourceHolder.host;
                ((ContainerLiveWallpapers) callbackHolder.payload).activity.updateChangeSchedule(true);
                AutoWallpaperChangerActivity autoWallpaperChangerActivity2 = ((ContainerLiveWallpapers) callbackHolder.payload).activity;
                String str2 = (String) resourceHolder.key;
                if (!autoWallpaperChangerActivity2.isDestroyed() && !autoWallpaperChangerActivity2.isFinishing()) {
                    SettingsViewModel viewModel = autoWallpaperChangerActivity2.viewModel;
                    // The view model is created on first use and cached in the activity's field,
                    // so later runs reuse it.
                    if (viewModel == null) {
                        ViewModelStore viewModelStore = autoWallpaperChangerActivity2.getViewModelStore();
                        ViewModelProvider.Factory factory = autoWallpaperChangerActivity2.getDefaultViewModelProviderFactory();
                        CreationExtras creationExtras = autoWallpaperChangerActivity2.getDefaultViewModelCreationExtras();
                        ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, creationExtras);
                        String qualifiedName = SettingsViewModel.class.getCanonicalName();
                        // Local and anonymous classes have no qualified name and cannot be view
                        // model keys.
                        if (qualifiedName == null) {
                            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                        }
                        // The key is the default prefix plus the canonical class name, the same
                        // key ViewModelProvider.get(Class) builds, so this resolves to the
                        // instance a plain get(SettingsViewModel.class) would return.
                        viewModel = provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), SettingsViewModel.class);
                        autoWallpaperChangerActivity2.viewModel = viewModel;
                    }
                    // A null key skips the database step, but not the reload and openVideo that
                    // follow.
                    if (str2 != null) {
                        TextKey textKey = new TextKey(str2);
                        GalleryDao dao = (GalleryDao) viewModel.repository.target;
                        // Runs DaoAction 4 with the key on the gallery database as a write inside
                        // a transaction, blocking the calling thread until it finishes.
                        DBUtil.performBlocking(dao.database, false, true, new DaoAction(4, dao, textKey));
                    }
                }
                ((ContainerLiveWallpapers) callbackHolder.payload).activity.tryLoadWallpapers(true);
                ((ContainerLiveWallpapers) callbackHolder.payload).openVideo((LiveAlbumInfo) resourceHolder.item, true);
                return;
            }
            case 14: {
                // LiveWallpaperChangerSettingsActivity opened with SHOULDOPENCATSOPTION.
                LiveWallpaperChangerSettingsActivity settingsActivity = (LiveWallpaperChangerSettingsActivity) this.target;
                // The dialog is shown only while the settings activity is alive.
                if (!settingsActivity.isFinishing() && !settingsActivity.isDestroyed()) {
                    settingsActivity.showGalleryDialog();
                }
                return;
            }
            case 13: {
                // The target is a ViewClickListener whose owner is the ContainerLiveWallpapers;
                // that owner's activity may be null, so it is checked before the lifecycle flags.
                ContainerLiveWallpapers containerLiveWallpapers = (ContainerLiveWallpapers) ((ViewClickListener) this.target).owner;
                Activity activity10 = containerLiveWallpapers.activity;
                if (activity10 != null && !activity10.isDestroyed() && !containerLiveWallpapers.activity.isFinishing()) {
                    containerLiveWallpapers.showUnsupportedDialog();
                    return;
                }
                return;
            }
            case 23:
                ((LiveGlitterEngine) this.target).renderView.onResume();
                return;
            case 30:
            case 31: {
                // The clock list's refresh spinner: 30 shows it while a load runs, 31 hides it.
                SwipeRefreshLayout refreshLayout = ((LiveWallpaperListFragment) this.target).swipeRefresh;
                if (refreshLayout != null) {
                    refreshLayout.setRefreshing(this.action == 30);
                }
                return;
            }
            case 24: {
                ResourceHolder2 bundleContainer = (ResourceHolder2) this.target;
                // The host is a GalleryErrorListener; its fragment's mainActivity gets the banner,
                // record and ad calls, while the launch goes through the fragment so that the
                // result returns to the fragment.
                GalleryErrorListener favoriteRequest = (GalleryErrorListener) bundleContainer.host;
                favoriteRequest.fragment.mainActivity.bannerAutoChanger(true);
                // Same order as the other favorite launches, but through MainActivity and with
                // request code 2.
                favoriteRequest.fragment.mainActivity.recordAction((String) bundleContainer.key, false);
                favoriteRequest.fragment.mainActivity.loadAd(true);
                Bundle extras = (Bundle) bundleContainer.extras;
                extras.putBoolean("ISHOWED", true);
                Intent intent = (Intent) bundleContainer.intent;
                intent.putExtras(extras);
                favoriteRequest.fragment.startActivityForResult(intent, 2);
                return;
            }
            case 25: {
                ResourceHolder2 callbacks = (ResourceHolder2) this.target;
                // Same steps as action 24, reached through a DownloadErrorListener whose owner is
                // a GalleryLoadCallback; that callback's owner fragment launches with request code
                // 2.
                DownloadErrorListener listener = (DownloadErrorListener) callbacks.host;
                ((GalleryLoadCallback) listener.owner).owner.mainActivity.bannerAutoChanger(true);
                ((GalleryLoadCallback) listener.owner).owner.mainActivity.recordAction((String) callbacks.key, false);
                ((GalleryLoadCallback) listener.owner).owner.mainActivity.loadAd(true);
                Bundle extras2 = (Bundle) callbacks.extras;
                // Set before putExtras for the same reason as in action 6.
                extras2.putBoolean("ISHOWED", true);
                Intent intent2 = (Intent) callbacks.intent;
                intent2.putExtras(extras2);
                ((GalleryLoadCallback) listener.owner).owner.startActivityForResult(intent2, 2);
                return;
            }
            case 26: {
                ActionClickListener actionClickListener = (ActionClickListener) ((InterstitialAdCallback) this.target).owner;
                // After the ad closes the pending action runs on the image, as it does without an
                // ad, with a new ad window; nothing runs once the activity is finishing or
                // destroyed.
                if (!actionClickListener.activity.isDestroyed() && !actionClickListener.activity.isFinishing()) {
                    actionClickListener.activity.refreshMediaStoreLookup();
                    actionClickListener.activity.updateAdSchedule(actionClickListener.enabled);
                    actionClickListener.activity.showAdIfDue(true);
                    actionClickListener.activity.cacheImageThenRun(actionClickListener.target);
                    return;
                }
                return;
            }
            case 27: {
                // Identical to action 26; both numbers lead to the same steps on the
                // ActionClickListener behind the ad callback.
                ActionClickListener actionClickListener2 = (ActionClickListener) ((InterstitialAdCallback) this.target).owner;
                if (!actionClickListener2.activity.isDestroyed() && !actionClickListener2.activity.isFinishing()) {
                    actionClickListener2.activity.refreshMediaStoreLookup();
                    actionClickListener2.activity.updateAdSchedule(actionClickListener2.enabled);
                    actionClickListener2.activity.showAdIfDue(true);
                    actionClickListener2.activity.cacheImageThenRun(actionClickListener2.target);
                    return;
                }
                return;
            }
            case 28: {
                LiveClockDownloadListener activityHolder = (LiveClockDownloadListener) this.target;
                // Starts the live clock preview on the activity held by the download listener.
                LiveClockPreviewActivity liveClockPreviewActivity = activityHolder.activity;
                int defaultValue = LiveClockPreviewActivity.DEFAULT_ZERO;
                liveClockPreviewActivity.startPreview();
                return;
            }
            default: {
                // Every action without its own case ends up here, so the target must be a
                // LiveWallpaperListFragment.
                LiveWallpaperListFragment fragment = (LiveWallpaperListFragment) this.target;
                // Skips fragments that are not added, are being removed or are detached, since
                // their views are not in use.
                if (fragment.isAdded() && !fragment.isRemoving() && !fragment.isDetached()) {
                    RecyclerView list = fragment.wallpaperList;
                    // An adapter that is already set means the list was filled before, so the
                    // filling runs once per list view; a null list view also stops here.
                    if (list != null && list.getAdapter() == null) {
                        fragment.wallpaperList.setVisibility(View.VISIBLE);
                        fragment.updateSortLabel();
                        // Items are set before the adapter is attached, so the first layout
                        // already shows them.
                        fragment.wallpaperAdapter.setItems(fragment.wallpapers);
                        fragment.wallpaperList.setAdapter(fragment.wallpaperAdapter);
                        // Restoring scrollPosition is best effort: a null layout manager makes
                        // requireNonNull throw NullPointerException, and that or any other
                        // exception from the scroll is swallowed.
                        try {
                            RecyclerView.LayoutManager layoutManager = fragment.wallpaperList.getLayoutManager();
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
