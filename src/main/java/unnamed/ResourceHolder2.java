package unnamed;

import android.content.Intent;
import android.os.Bundle;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import androidx.room.util.DBUtil;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

/**
 * A preview held back while an interstitial shows. When the ad closes, or cannot be shown, the
 * preview opens with ISHOWED true. The kind says how host leads to the screen:
 * 18: host is an AdapterHost whose delegate is the CatGridResponseHandler; 19: host is the
 * CatGridResponseHandler (both open a live preview); 25: host is a GalleryErrorListener and the
 * static image intent starts from its GalleryFragment with request code 2; 3: host is the
 * CatGridCallbacks or an AdapterHost(CatGridViewActivity), the intent starts with request code 1;
 * 7: host is the live gallery tab's DispatchHolder; 21: host is ContainerLiveWallpapers'
 * DelegatingCallbackHolder (both open a live preview); 4: host is the live gallery tab's
 * ActivityHolder (opens like 7).
 */
public final class ResourceHolder2 implements LevelPlayInterstitialAdListener {
    public final Object host;
    public final LiveAlbumInfo item;
    public final Bundle extras;
    public final Intent intent;
    public final String key;
    public final int kind;
    // Set by the first callback, so a display failure followed by a close opens only once.
    public boolean done;

    public ResourceHolder2(Object host, LiveAlbumInfo item, String key, int kind) {
        this.host = host;
        this.item = item;
        this.extras = null;
        this.intent = null;
        this.key = key;
        this.kind = kind;
    }

    public ResourceHolder2(Object host, Bundle extras, Intent intent, String key, int kind) {
        this.host = host;
        this.item = null;
        this.extras = extras;
        this.intent = intent;
        this.key = key;
        this.kind = kind;
    }

    public final CatGridViewActivity activity() {
        switch (this.kind) {
            case 3:
                // host is the CatGridCallbacks, or an AdapterHost whose delegate is the activity.
                if (this.host instanceof CatGridCallbacks) {
                    return ((CatGridCallbacks) this.host).activity;
                }
                return (CatGridViewActivity) ((AdapterHost) this.host).delegate;
            case 18:
                return ((CatGridResponseHandler) ((AdapterHost) this.host).delegate).activity;
            default:
                return ((CatGridResponseHandler) this.host).activity;
        }
    }

    // Order: new ad window, mark the item as shown with an ad, preload the next ad, open.
    public final void run() {
        if (this.done) {
            return;
        }
        this.done = true;
        if (this.kind == 25) {
            GalleryFragment fragment = ((GalleryErrorListener) this.host).fragment;
            MainActivity main = fragment.mainActivity;
            if (main == null || main.isDestroyed() || main.isFinishing() || !fragment.isAdded()) {
                return;
            }
            main.bannerAutoChanger(true);
            main.recordAction(this.key, false);
            main.loadAd(true);
            this.extras.putBoolean("ISHOWED", true);
            this.intent.putExtras(this.extras);
            fragment.startActivityForResult(this.intent, 2);
            return;
        }
        if (this.kind == 4) {
            // Live gallery tab: host is the ActivityHolder that holds the fragment.
            LiveGalleryFragment fragment = (LiveGalleryFragment) ((ActivityHolder) this.host).owner;
            MainActivity main = fragment.mainActivity;
            if (main == null || main.isDestroyed() || main.isFinishing() || !fragment.isAdded()) {
                return;
            }
            // DispatchRunnable2 case 1 schedules, records, preloads and opens on the UI thread.
            main.runOnUiThread(new DispatchRunnable2(this, 1));
            return;
        }
        if (this.kind == 7) {
            // Live gallery tab: host is the DispatchHolder whose TaggedHolder holds the fragment.
            LiveGalleryFragment fragment = (LiveGalleryFragment) ((TaggedHolder) ((DispatchHolder) this.host).target).value;
            MainActivity main = fragment.mainActivity;
            if (main == null || main.isDestroyed() || main.isFinishing() || !fragment.isAdded()) {
                return;
            }
            main.bannerAutoChanger(true);
            main.recordAction(this.key, true);
            main.loadAd(true);
            fragment.openVideo(this.item, true);
            return;
        }
        if (this.kind == 21) {
            // Auto changer list: host is the DelegatingCallbackHolder of ContainerLiveWallpapers.
            ContainerLiveWallpapers container = (ContainerLiveWallpapers) ((DelegatingCallbackHolder) this.host).payload;
            AutoWallpaperChangerActivity changer = container.activity;
            if (changer == null || changer.isDestroyed() || changer.isFinishing()) {
                return;
            }
            changer.updateChangeSchedule(true);
            if (this.key != null && changer.viewModel != null) {
                GalleryDao dao = (GalleryDao) changer.viewModel.repository.target;
                DBUtil.performBlocking(dao.database, false, true, new DaoAction(4, dao, new TextKey(this.key)));
            }
            changer.tryLoadWallpapers(true);
            container.openVideo(this.item, true);
            return;
        }
        CatGridViewActivity activity = activity();
        if (activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (this.kind == 3) {
            // Category grid item screen held back: started for result 1 with ISHOWED true.
            activity.updateInterstitialTimer(true);
            activity.saveFavorite(this.key, activity.isLiveWallpaper);
            activity.showInterstitial(true);
            this.extras.putBoolean("ISHOWED", true);
            this.intent.putExtras(this.extras);
            activity.startActivityForResult(this.intent, 1);
            return;
        }
        activity.updateInterstitialTimer(true);
        activity.saveFavorite(this.key, activity.isLiveWallpaper);
        activity.showInterstitial(true);
        activity.openVideoPreview(this.item, true);
    }

    @Override
    public final void onAdLoaded(LevelPlayAdInfo adInfo) {
    }

    @Override
    public final void onAdLoadFailed(LevelPlayAdError error) {
    }

    @Override
    public final void onAdDisplayed(LevelPlayAdInfo adInfo) {
    }

    @Override
    public final void onAdDisplayFailed(LevelPlayAdError error, LevelPlayAdInfo adInfo) {
        run();
    }

    @Override
    public final void onAdClosed(LevelPlayAdInfo adInfo) {
        run();
    }
}
