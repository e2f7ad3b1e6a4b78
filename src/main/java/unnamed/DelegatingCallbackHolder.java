/*
 * Routes callbacks from ads, network errors, install-referrer setup, preview progress and page
 * events to the object held in payload, which each method casts to the type it expects. The
 * constructor's type value only changes toString; every other method trusts the caller to have
 * paired this holder with a matching payload, or the cast fails. The ad callbacks forward to the
 * listener inside an InterstitialShowRunnable, then update its AppLoader's adLoadAllowed flag and
 * re-attach the loader's own listener. The gallery error handler moves to a fallback address, then
 * falls back to the cache, then asks the user to retry.
 */
package unnamed;

import android.app.Activity;
import android.os.RemoteException;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.room.util.DBUtil;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.android.volley.NetworkError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAd;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

// Serves many callback roles; {@code type} tells which role {@code payload} belongs to.
public class DelegatingCallbackHolder implements LevelPlayInterstitialAdListener, ActionHandler, InstallReferrerStateListener, PlaybackListener, PreviewListener, Response.ErrorListener, MaskViewListener
{
    /**
     * Owner of the callbacks; not final so it can be swapped after construction, and each callback
     * casts it to its own expected type.
     */
    public Object payload;
    /**
     * Only read by toString, where 11 selects the bracketed form; callbacks do not consult it.
     */
    public final int type;

    public DelegatingCallbackHolder(final Object payload, final int type) {
        this.type = type;
        this.payload = payload;
    }
    
    /**
     * Opens the album's video, possibly after an interstitial ad; skipChecks true, or an activity
     * that is null, finishing or destroyed, skips every check and opens directly.
     */
    @Override
    public final void handle(final LiveAlbumInfo album, final String itemId, final boolean skipChecks) {
        final ContainerLiveWallpapers containerLiveWallpapers = (ContainerLiveWallpapers)this.payload;
        if (!skipChecks) {
            final AutoWallpaperChangerActivity activity = containerLiveWallpapers.activity;
            if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
                // Lazily builds the shared view model; the key prefix plus the qualified class
                // name matches the provider's default key, so the same instance as other default
                // lookups is returned.
                if (activity.viewModel == null) {
                    final ViewModelStore viewModelStore = activity.getViewModelStore();
                    final ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                    final CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                    final ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                    final KClass key = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                    final String name = key.getQualifiedName();
                    // Anonymous or local classes have no qualified name, so no key can be formed
                    // and nothing is opened.
                    if (name == null) {
                        Checks.fail("Local and anonymous classes can not be ViewModels");
                        return;
                    }
                    activity.viewModel = (SettingsViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), key);
                }
                // When ads are not allowed the whole block is skipped and the video opens at the
                // end without an ad.
                if (ActivityUtils.canShowAds(activity.getApplicationContext(), activity.prefs)) {
                    SettingsViewModel viewModel = activity.viewModel;
                    // Repeats the lazy creation because the earlier block may not have stored a
                    // model; the local copy keeps the later calls off a null field.
                    if (viewModel == null) {
                        final ViewModelStore viewModelStore = activity.getViewModelStore();
                        final ViewModelProvider.Factory factory = activity.getDefaultViewModelProviderFactory();
                        final CreationExtras extras = activity.getDefaultViewModelCreationExtras();
                        final ViewModelProvider provider = new ViewModelProvider(viewModelStore, factory, extras);
                        final KClass key = JvmClassMappingKt.getKotlinClass(SettingsViewModel.class);
                        final String name = key.getQualifiedName();
                        if (name == null) {
                            Checks.fail("Local and anonymous classes can not be ViewModels");
                            return;
                        }
                        viewModel = (SettingsViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), key);
                        activity.viewModel = viewModel;
                    }
                    // An item already known to the view model, either counted, returned by the
                    // blocking database lookup, or contained, opens at once without an ad.
                    if (itemId != null) {
                        if (viewModel.countFor(itemId) > 0) {
                            containerLiveWallpapers.openVideo(album, false);
                            return;
                        }
                        // Runs the query synchronously on the calling thread; the result only
                        // counts when it equals itemId exactly.
                        final String s = (String)DBUtil.performBlocking(((GalleryDao)activity.viewModel.repository.target).database, true, false, new DatabaseQueryFunction2(itemId, 10));
                        if ((s != null && s.equals(itemId)) || activity.viewModel.contains(itemId)) {
                            containerLiveWallpapers.openVideo(album, false);
                            return;
                        }
                    }
                    // The ad is shown only when setup is not done, the interstitial rule agrees,
                    // and an ad is already loaded; otherwise the video opens directly.
                    if (!AppUtils.isSetupDone(activity.prefs) && AppUtils.shouldShowInterstitial(activity.prefs, false, true) && activity.appLoader.isInterstitialReady()) {
                        // The listener carries this holder, the album and itemId so the show
                        // callback has what it needs; returning here leaves the open to that path.
                        final ResourceHolder2 listener = new ResourceHolder2(this, album, itemId, 21);
                        final AutoWallpaperChangerActivity host = containerLiveWallpapers.activity;
                        host.getClass();
                        host.appLoader.showInterstitial(host, listener);
                        return;
                    }
                }
            }
        }
        containerLiveWallpapers.openVideo(album, false);
    }
    
    /**
     * Runs only while the activity, its view model and the added fragment all exist; otherwise the
     * error is ignored.
     */
    @Override
    public void onErrorResponse(final VolleyError loadError) {
        final WallpaperGalleryFragment wallpaperGalleryFragment = (WallpaperGalleryFragment)this.payload;
        final MainActivity mainActivity = wallpaperGalleryFragment.mainActivity;
        if (mainActivity != null) {
            if (mainActivity.viewModel != null) {
                if (wallpaperGalleryFragment.isAdded()) {
                    // pageIndex counts failed attempts: if it was 0 it becomes 1, the second
                    // address is chosen and the fetch is repeated; a further failure makes it 2,
                    // which ends retrying.
                    final int pageIndex = wallpaperGalleryFragment.pageIndex + 1;
                    wallpaperGalleryFragment.pageIndex = pageIndex;
                    if (pageIndex < 2) {
                        if (pageIndex != 0) {
                            // Indexes below zero also pass the bound and take the first branch's
                            // address.
                            if (pageIndex != 1) {
                                wallpaperGalleryFragment.galleryUrl = "https://www.galleryserver.example/scripts_n/glittery_walls/walls_get_gallery.php";
                            }
                            else {
                                wallpaperGalleryFragment.galleryUrl = "https://galleryserver.example/scripts_n/glittery_walls/walls_get_gallery.php";
                            }
                        }
                        else {
                            wallpaperGalleryFragment.galleryUrl = "https://www.galleryserver.example/scripts_n/glittery_walls/walls_get_gallery.php";
                        }
                        wallpaperGalleryFragment.fetchFromNetwork();
                        return;
                    }
                    // Out of retries: the refresh spinner and loading flag are cleared before
                    // choosing between cache and an error message.
                    final SwipeRefreshLayout swipeRefreshLayout = wallpaperGalleryFragment.swipeRefreshLayout;
                    if (swipeRefreshLayout != null) {
                        swipeRefreshLayout.setRefreshing(false);
                    }
                    wallpaperGalleryFragment.loading = false;
                    // With more than 10 stored items the cached list is shown instead of an error.
                    if (wallpaperGalleryFragment.mainActivity.viewModel.getTotalCount() > 10) {
                        wallpaperGalleryFragment.loadFromCache();
                        return;
                    }
                    // The retry code 0, 1 or 2 given to each RetryListener records which error
                    // kind was shown.
                    if (loadError instanceof NetworkError) {
                        final MainActivity activity = wallpaperGalleryFragment.mainActivity;
                        final RecyclerView recyclerView = wallpaperGalleryFragment.recyclerView;
                        final RetryListener snackbarAction = new RetryListener(this, 0);
                        LiveWallpaperUtils.showRetrySnackbar(0, activity, snackbarAction, recyclerView, "Network not Available. Please Check Internet Connection!", "Retry!");
                    }
                    else if (loadError instanceof ServerError) {
                        final MainActivity activity2 = wallpaperGalleryFragment.mainActivity;
                        final RecyclerView recyclerView2 = wallpaperGalleryFragment.recyclerView;
                        final RetryListener snackbarAction2 = new RetryListener(this, 1);
                        LiveWallpaperUtils.showRetrySnackbar(0, activity2, snackbarAction2, recyclerView2, "Server might be down. Please Try Again after few minutes!", "Retry!");
                    }
                    else {
                        final MainActivity activity3 = wallpaperGalleryFragment.mainActivity;
                        final RecyclerView recyclerView3 = wallpaperGalleryFragment.recyclerView;
                        final RetryListener snackbarAction3 = new RetryListener(this, 2);
                        LiveWallpaperUtils.showRetrySnackbar(0, activity3, snackbarAction3, recyclerView3, "Something went wrong. Please Try Again!", "Retry!");
                    }
                }
            }
        }
    }
    
    /**
     * Mirrors download progress on the preview's bar, taking the maximum from total and the
     * position from loaded, each narrowed by an int cast.
     */
    @Override
    public void updateProgress(final ProgressUpdate progressUpdate) {
        final LiveClockPreviewActivity liveClockPreviewActivity = (LiveClockPreviewActivity)this.payload;
        liveClockPreviewActivity.progressBar.setMax((int)progressUpdate.total);
        liveClockPreviewActivity.progressBar.setProgress((int)progressUpdate.loaded);
    }
    
    /**
     * Only type 11 gets the bracketed text built from the payload; every other type keeps the
     * default object text.
     */
    @Override
    public String toString() {
        switch (this.type) {
            default: {
                return super.toString();
            }
            case 11: {
                final StringBuilder sb = new StringBuilder("ContentInfoCompat{");
                sb.append(this.payload);
                sb.append("}");
                return sb.toString();
            }
        }
    }
    
    @Override
    public void onAdClicked(final LevelPlayAdInfo levelPlayAdInfo) {
        ((LevelPlayInterstitialAdListener)((InterstitialShowRunnable)this.payload).listener).onAdClicked(levelPlayAdInfo);
    }
    
    /**
     * After forwarding, the loader's own listener is put back on the ad and a new interstitial is
     * requested for the same activity.
     */
    @Override
    public void onAdClosed(final LevelPlayAdInfo levelPlayAdInfo) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdClosed(levelPlayAdInfo);
        final AppLoader appLoader = (AppLoader)interstitialShowRunnable.loader;
        final LevelPlayInterstitialAd interstitialAd = appLoader.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setListener(appLoader.adListener);
        }
        appLoader.loadInterstitial((Activity)interstitialShowRunnable.activity, false);
    }
    
    /**
     * Re-enables loading before forwarding, restores the loader's listener, then starts a fresh
     * load.
     */
    @Override
    public void onAdDisplayFailed(final LevelPlayAdError levelPlayAdError, final LevelPlayAdInfo levelPlayAdInfo) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        final AppLoader appLoader = (AppLoader)interstitialShowRunnable.loader;
        appLoader.adLoadAllowed = true;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdDisplayFailed(levelPlayAdError, levelPlayAdInfo);
        final LevelPlayInterstitialAd interstitialAd = appLoader.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setListener(appLoader.adListener);
        }
        appLoader.loadInterstitial((Activity)interstitialShowRunnable.activity, false);
    }
    
    @Override
    public void onAdDisplayed(final LevelPlayAdInfo levelPlayAdInfo) {
        ((LevelPlayInterstitialAdListener)((InterstitialShowRunnable)this.payload).listener).onAdDisplayed(levelPlayAdInfo);
    }
    
    @Override
    public void onAdInfoChanged(final LevelPlayAdInfo levelPlayAdInfo) {
        ((LevelPlayInterstitialAdListener)((InterstitialShowRunnable)this.payload).listener).onAdInfoChanged(levelPlayAdInfo);
    }
    
    /**
     * Re-enables loading and restores the listener but, unlike the close and display-failure
     * paths, requests no new ad.
     */
    @Override
    public void onAdLoadFailed(final LevelPlayAdError levelPlayAdError) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdLoadFailed(levelPlayAdError);
        final AppLoader appLoader = (AppLoader)interstitialShowRunnable.loader;
        appLoader.adLoadAllowed = true;
        final LevelPlayInterstitialAd interstitialAd = appLoader.interstitialAd;
        if (interstitialAd != null) {
            interstitialAd.setListener(appLoader.adListener);
        }
    }
    
    /**
     * A loaded ad blocks further loads until a failure resets the flag.
     */
    @Override
    public void onAdLoaded(final LevelPlayAdInfo levelPlayAdInfo) {
        final InterstitialShowRunnable interstitialShowRunnable = (InterstitialShowRunnable)this.payload;
        ((LevelPlayInterstitialAdListener)interstitialShowRunnable.listener).onAdLoaded(levelPlayAdInfo);
        ((AppLoader)interstitialShowRunnable.loader).adLoadAllowed = false;
    }
    
    /**
     * Ends the referrer connection and clears the field so later code sees no open client.
     */
    @Override
    public void onInstallReferrerServiceDisconnected() {
        final MainActivity mainActivity = (MainActivity)this.payload;
        final InstallReferrerClient referrerClient = mainActivity.dialogHelper;
        if (referrerClient != null) {
            referrerClient.endConnection();
            mainActivity.dialogHelper = null;
        }
    }
    
    /**
     * A response code other than 0 (not OK in the referrer library) closes the client and returns
     * without writing the preference.
     */
    @Override
    public void onInstallReferrerSetupFinished(int n) {
        final MainActivity mainActivity = (MainActivity)this.payload;
        final InstallReferrerClient referrerClient = mainActivity.dialogHelper;
        if (n != 0) {
            if (referrerClient != null) {
                referrerClient.endConnection();
                mainActivity.dialogHelper = null;
            }
            return;
        }
        // The referrer data is both queued as a network request with caching off and passed to a
        // task on a one-off single-thread executor, which shutdown lets finish before the thread
        // ends.
        try {
            final ReferrerDetails bundle = referrerClient.getInstallReferrer();
            final String string = bundle.getInstallReferrer();
            final long long1 = bundle.getReferrerClickTimestampSeconds();
            final long long2 = bundle.getInstallBeginTimestampSeconds();
            final String string2 = bundle.getInstallVersion();
            final Request referrerLoggingRequest = new ReferrerLoggingRequest(mainActivity, string, long1, long2, string2);
            referrerLoggingRequest.setShouldCache(false);
            mainActivity.requestQueue.add(referrerLoggingRequest);
            final ExecutorService referrerExecutor = Executors.newSingleThreadExecutor();
            referrerExecutor.submit(new ReferrerTask(this, string, long1, long2, string2));
            referrerExecutor.shutdown();
        }
        catch (RemoteException ex) {
            return;
        }
        finally {
            final InstallReferrerClient connectedClient = mainActivity.dialogHelper;
            if (connectedClient != null) {
                connectedClient.endConnection();
                mainActivity.dialogHelper = null;
            }
            mainActivity.prefs.edit().putBoolean(PrefKeys.UPDATE_CHECKED, true).apply();
        }
    }
    
    /**
     * Posts work code 3 to the UI thread only while glView is null; once a view exists the call
     * does nothing.
     */
    @Override
    public void onPreviewReady() {
        final LiveGlittersPreviewActivity liveGlittersPreviewActivity = (LiveGlittersPreviewActivity)this.payload;
        if (liveGlittersPreviewActivity.glView == null) {
            liveGlittersPreviewActivity.self.runOnUiThread(new DispatchRunnable2(this, 3));
        }
    }
    
    /**
     * Counts another attempt before reloading so the activity can see how many loads have
     * happened.
     */
    @Override
    public void onPageChanged(final PageInfo pageInfo) {
        final LiveGlittersPreviewActivity liveGlittersPreviewActivity = (LiveGlittersPreviewActivity)this.payload;
        ++liveGlittersPreviewActivity.retryCount;
        liveGlittersPreviewActivity.loadWallpaper();
    }
    
}
