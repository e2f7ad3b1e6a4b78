/*
 * Reacts to interstitial ad events for the image and video preview screens. Each callback switches
 * on kind to reach the owning activity. It checks that the activity is neither finishing nor
 * destroyed before touching it, then reschedules ads, continues the pending image action, or posts
 * a delayed runnable on the main looper. Clicks are recorded in the activity's SharedPreferences,
 * and load events are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.unity3d.mediation.LevelPlayAdError;
import com.unity3d.mediation.LevelPlayAdInfo;
import com.unity3d.mediation.interstitial.LevelPlayInterstitialAdListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

/**
 * One listener serves several screens, and kind decides how owner is cast. Kinds 0 and 1 expect an
 * ActionClickListener, kind 2 a VideoDisplayClickHandler, and any other value a
 * VideoDisplayActivity. A mismatched pair throws ClassCastException on the first callback.
 */
public final class InterstitialAdCallback implements LevelPlayInterstitialAdListener {
    // 0 and 1: image screen helper, 2: video click handler, anything else: the video screen itself
    public final int kind;
    public final Object owner;

    /**
     * Nothing ties owner to kind here; the pair is checked only by the casts inside each callback.
     */
    public InterstitialAdCallback(Object owner, int kind){
        this.kind = kind;
        this.owner = owner;
    }

 @Override
 public final void onAdDisplayed(LevelPlayAdInfo adInfo) {
     // Only kind 2 reacts, storing the video's imageId through the activity's adViewModel. The
     // other kinds do nothing.
     switch (this.kind) {
         case 0:
         case 1:
             break;
         case 2: {
             VideoDisplayActivity activity = ((VideoDisplayClickHandler) this.owner).activity;
             activity.adViewModel.saveText(activity.imageId);
             break;
         }
         default:
             return;
     }
 }

 @Override
 public final void onAdDisplayFailed(LevelPlayAdError adError, LevelPlayAdInfo adInfo) {
     switch (this.kind) {
         // Kinds 0 and 1 run the same steps: update the schedule with false, run helper.target
         // through cacheImageThenRun, then call showAdIfDue with true.
         case 0: {
             LevelPlayInterstitialAdListener.super.onAdDisplayFailed(adError, adInfo);
             ActionClickListener helper = (ActionClickListener) this.owner;
             ImageDisplayActivity imageActivity = helper.activity;
             // Ad callbacks can arrive after the screen has closed, so every branch checks
             // isDestroyed and isFinishing before acting.
             if (!imageActivity.isDestroyed() && !imageActivity.isFinishing()) {
                 imageActivity.updateAdSchedule(false);
                 imageActivity.cacheImageThenRun(helper.target);
                 imageActivity.showAdIfDue(true);
             }
             return;
         }
         case 1: {
             LevelPlayInterstitialAdListener.super.onAdDisplayFailed(adError, adInfo);
             ActionClickListener helper = (ActionClickListener) this.owner;
             ImageDisplayActivity imageActivity = helper.activity;
             if (!imageActivity.isDestroyed() && !imageActivity.isFinishing()) {
                 imageActivity.updateAdSchedule(false);
                 imageActivity.cacheImageThenRun(helper.target);
                 imageActivity.showAdIfDue(true);
             }
             return;
         }
         case 2: {
             LevelPlayInterstitialAdListener.super.onAdDisplayFailed(adError, adInfo);
             Activity videoActivity = ((VideoDisplayClickHandler) this.owner).activity;
             if (!videoActivity.isFinishing() && !videoActivity.isDestroyed()) {
                 // Posted 100 ms later on the main looper, so the work runs on the UI thread
                 // whichever thread delivered this callback.
                 new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, 24), 100L);
             }
             return;
         }
         default: {
             LevelPlayInterstitialAdListener.super.onAdDisplayFailed(adError, adInfo);
             VideoDisplayActivity videoActivity = (VideoDisplayActivity) this.owner;
             if (!videoActivity.isDestroyed() && !videoActivity.isFinishing()) {
                 // The default kind updates the ad offset with false and calls maybeShowAd with
                 // true before closing the screen in either branch below.
                 videoActivity.updateAdOffset(false);
                 videoActivity.maybeShowAd(true);
                 // When this video screen is the task root, finishing it alone would leave no
                 // screen behind. MainActivity is therefore started first, with the EXIT extra set
                 // to true.
                 if (videoActivity.isTaskRoot()) {
                     Intent intent = new Intent(videoActivity.getApplicationContext(), MainActivity.class);
                     intent.setFlags(67108864);
                     intent.putExtra("EXIT", true);
                     videoActivity.startActivity(intent);
                     videoActivity.finish();
                 } else {
                     // When it is not the task root, finishing returns to the screen underneath it
                     // in the task.
                     videoActivity.finish();
                 }
             }
             return;
         }
     }
 }

 /**
  * Load success and failure are ignored; only display, click and close events act.
  */
 @Override
 public final void onAdLoadFailed(LevelPlayAdError levelPlayAdError) {
 }

 @Override
 public final void onAdLoaded(LevelPlayAdInfo levelPlayAdInfo) {
 }

 @Override
 public final void onAdClicked(LevelPlayAdInfo adInfo) {
             // Every kind records the click through AppUtils.recordUnityInterstitialClick on the
             // owning activity's preferences.
             switch (this.kind) {
                 case 0:
                     LevelPlayInterstitialAdListener.super.onAdClicked(adInfo);
                     AppUtils.recordUnityInterstitialClick(((ActionClickListener) this.owner).activity.prefs);
                     return;

                 case 1:
                     LevelPlayInterstitialAdListener.super.onAdClicked(adInfo);
                     AppUtils.recordUnityInterstitialClick(((ActionClickListener) this.owner).activity.prefs);
                     return;

                 case 2: {
                     LevelPlayInterstitialAdListener.super.onAdClicked(adInfo);

                     VideoDisplayActivity videoActivity = ((VideoDisplayClickHandler) this.owner).activity;
                     AppUtils.recordUnityInterstitialClick(videoActivity.prefs);

                     SharedPreferences localSharedPreferences = videoActivity.prefs;
                     SharedPreferences.Editor localEditor = localSharedPreferences.edit();
                     // Counts reward clicks from 0 when the key is absent, so the first click
                     // stores 1. The first apply saves this count.
                     localEditor.putInt("UREWARDCLICKCOUNT", localSharedPreferences.getInt("UREWARDCLICKCOUNT", 0) + 1);
                     localEditor.apply();
                     DateTime now = DateTime.now(DateTimeZone.getDefault());
                     // The click time is printed with DateFormats.FORMATTER in the default time
                     // zone and saved by the second apply.
                     localEditor.putString("TIMEWHENUREWARDCLICKED", DateFormats.FORMATTER.print(now));
                     localEditor.apply();
                     return;
                 }

                 default:
                     LevelPlayInterstitialAdListener.super.onAdClicked(adInfo);
                     AppUtils.recordUnityInterstitialClick(((VideoDisplayActivity) this.owner).prefs);
                     return;
             }
 }

 @Override
 public final void onAdClosed(LevelPlayAdInfo adInfo) {
     // Every kind posts its follow-up 200 ms after the close, on the main looper. The kinds differ
     // only in the runnable class and the number passed to it: 26, 27, 25 or 21.
     switch (this.kind) {
         case 0: {
             LevelPlayInterstitialAdListener.super.onAdClosed(adInfo);
             Activity imageActivity = ((ActionClickListener) this.owner).activity;
             if (!imageActivity.isDestroyed() && !imageActivity.isFinishing()) {
                 new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable3(this, 26), 200L);
             }
             return;
         }
         case 1: {
             LevelPlayInterstitialAdListener.super.onAdClosed(adInfo);
             Activity imageActivity = ((ActionClickListener) this.owner).activity;
             if (!imageActivity.isDestroyed() && !imageActivity.isFinishing()) {
                 new Handler(Looper.getMainLooper()).postDelayed(new TaskRunnable3(this, 27), 200L);
             }
             return;
         }
         case 2: {
             LevelPlayInterstitialAdListener.super.onAdClosed(adInfo);
             Activity videoActivity = ((VideoDisplayClickHandler) this.owner).activity;
             if (!videoActivity.isFinishing() && !videoActivity.isDestroyed()) {
                 new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, 25), 200L);
             }
             return;
         }
         default: {
             LevelPlayInterstitialAdListener.super.onAdClosed(adInfo);
             Activity videoActivity = (VideoDisplayActivity) this.owner;
             if (!videoActivity.isDestroyed() && !videoActivity.isFinishing()) {
                 new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable2(this, 21), 200L);

             }
             return;
         }
     }
 }
}
