/*
 * Click handler for the video preview screen, with behavior chosen by an integer code. Codes 0 and
 * 1 open the changer settings and pro screens. Codes 2 to 4 dismiss the download dialog and may go
 * on to an interstitial ad or the pro screen. Code 5 retries the preview download and code 6 opens
 * a playback speed dialog. Code 7 starts the download, and any other code toggles the video in
 * favorites. After each toggle, the activity's favorites list is written to SharedPreferences
 * under VIDEOFAVORITESLIST2. unlockWithoutAd is the fallback when no interstitial is ready.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

public final class VideoDisplayClickHandler implements View.OnClickListener {

    public final int action;

    public final VideoDisplayActivity activity;

    public VideoDisplayClickHandler(VideoDisplayActivity videoDisplayActivity, int i) {
        this.action = i;
        this.activity = videoDisplayActivity;
    }

    @Override
    public final void onClick(View view) {

        int action = this.action;
        VideoDisplayActivity activity = this.activity;
        // Codes 0 to 7 have their own cases. Every other value, including negatives, toggles the
        // favorite.
        switch (action) {
            case 0:

                activity.startActivity(new Intent(activity, LiveWallpaperChangerSettingsActivity.class));

                break;
            case 1:

                activity.startActivity(new Intent(activity, InAppProActivity.class));

                break;
            case 2:

                // Code 2 only closes the download dialog.
                activity.downloadDialog.dismiss();

                break;
            case 3:

                activity.downloadDialog.dismiss();
                // With an interstitial ready, the ad is shown with InterstitialAdCallback(this,
                // 2). Otherwise unlockWithoutAd decides between unlocking and reloading.
                if (activity.appLoader.isInterstitialReady()) {
                    activity.appLoader.showInterstitial(activity, new InterstitialAdCallback(this, 2));
                } else {
                    unlockWithoutAd(activity);
                }
                break;
            case 4:

                activity.downloadDialog.dismiss();
                activity.startActivity(new Intent(activity, InAppProActivity.class));

                break;
            case 5:

                // retryCount is set to 0 before downloading again.
                activity.retryCount = 0;
                activity.downloadPreviewVideo();

                break;
            case 6:
                // The speed dialog is built only while a player exists and is playing. Otherwise a
                // "Please wait." message is shown on main_view.
                if (activity.player != null && activity.player.isPlaying()) {
                    Dialog fullScreenDialog = new Dialog(activity, 2132017455);
                    try {
                        // Feature 1 is Window.FEATURE_NO_TITLE. It must be requested before
                        // setContentView, and any exception from it is swallowed so the dialog
                        // still opens.
                        Objects.requireNonNull(fullScreenDialog.getWindow()).requestFeature(1);
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    View contentView = activity.getLayoutInflater().inflate(2131558472, null);
                    fullScreenDialog.setContentView(contentView);
                    // On API 35 and up, AppUtils adjusts the dialog's status bar.
                    if (Build.VERSION.SDK_INT >= 35) {
                        AppUtils.setStatusBarDefault(fullScreenDialog);
                    }
                    TextView textView = (TextView) fullScreenDialog.findViewById(R.id.speed_value_text);
                    View resetButton = (TextView) fullScreenDialog.findViewById(R.id.reset_btn);
                    View closeButton = (TextView) fullScreenDialog.findViewById(R.id.close_btn);
                    Slider slider = (Slider) fullScreenDialog.findViewById(R.id.playback_speed_slider);
                    closeButton.setOnClickListener(new DialogClickListener(fullScreenDialog, 11));
                    resetButton.setOnClickListener(new SliderClickListener(slider, 1));
                    // The range 0.9 to 1.6 with step 0.1 gives eight positions: 0.9, 1.0 and so on
                    // up to 1.6.
                    slider.setValueFrom(0.9f);
                    slider.setValueTo(1.6f);
                    slider.setStepSize(0.1f);
                    SliderChangeListener sliderChangeListener = new SliderChangeListener(activity, slider);
                    // SliderChangeListener is registered as the touch listener with the activity
                    // and slider. SliderTouchListener is registered as the change listener with
                    // the speed text view.
                    slider.addOnSliderTouchListener(sliderChangeListener);
                    SliderTouchListener sliderTouchListener = new SliderTouchListener(textView, 1);
                    slider.addOnChangeListener(sliderTouchListener);
                    String videoId = activity.imageId;
                    SettingsViewModel viewModel = activity.adViewModel;
                    // The starting value is the stored speed for this video id. Material Slider
                    // requires it to lie in 0.9 to 1.6 and on a 0.1 step, or it throws when drawn.
                    slider.setValue(viewModel.getScaleFor(videoId));
                    fullScreenDialog.setOnDismissListener(new SliderDismissListener(activity, slider));
                    // The dialog is shown through runOnUiThread with DialogShowRunnable code 10.
                    activity.runOnUiThread(new DialogShowRunnable(fullScreenDialog, 10));
                } else {
                    LiveWallpaperUtils.showMessage(activity, activity.findViewById(R.id.main_view), "Please wait.");
                }
                break;
            case 7:

                AppLoader appLoader = activity.appLoader;
                // Both ad counters are reset only when an interstitial is ready. A null appLoader
                // skips the reset, and handleDownloadClick runs either way.
                if (appLoader != null && appLoader.isInterstitialReady()) {
                    activity.adRetryCount = 0;
                    activity.adLoadAttempts = 0;
                }
                activity.handleDownloadClick();

                break;
            default:

                ArrayList arrayList = activity.favoritesList;
                // Membership is tested on the String form of imageId, so stored entries must match
                // that exact text.
                if (arrayList.contains(String.valueOf(activity.imageId))) {
                    arrayList.remove(String.valueOf(activity.imageId));
                    activity.favoriteIcon.setImageResource(2131231076);
                    // A fresh HashSet is written on every toggle. Duplicates in the list collapse,
                    // and the list order is not kept in storage. apply() writes asynchronously.
                    HashSet hashSet = new HashSet();
                    hashSet.clear();
                    hashSet.addAll(arrayList);
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putStringSet("VIDEOFAVORITESLIST2", hashSet);

                    editor.apply();
                } else {
                    String videoId = activity.imageId;
                    // Only adding sends a FavoriteRequest, uncached and tagged with the activity's
                    // TAG, through activity.analytics.add. Removing sends nothing.
                    FavoriteRequest favoriteRequest = new FavoriteRequest(videoId, 0);
                    favoriteRequest.setShouldCache(false);
                    favoriteRequest.setTag(VideoDisplayActivity.TAG);
                    activity.analytics.add(favoriteRequest);
                    arrayList.add(String.valueOf(activity.imageId));
                    activity.favoriteIcon.setImageResource(2131231079);
                    HashSet hashSet2 = new HashSet();
                    hashSet2.clear();
                    hashSet2.addAll(arrayList);
                    SharedPreferences.Editor editor = activity.prefs.edit();
                    editor.putStringSet("VIDEOFAVORITESLIST2", hashSet2);

                    editor.apply();
                }

                break;
        }
    }

    // No unlock ad to show: after repeated failures the video is unlocked anyway, else the ad is
    // loaded again.
    static void unlockWithoutAd(VideoDisplayActivity activity) {
        // Either counter above 1 unlocks. With adLoadAttempts at 2, the button is updated and the
        // video file fetched. With both counters at 0 or 1, a toast is shown and
        // showInterstitial(false) runs.
        if (activity.adLoadAttempts > 1 || activity.adRetryCount > 1) {
            activity.updateUnlockButton();
            activity.fetchVideoFile();
        } else {
            LiveWallpaperUtils.showToast(activity, "Something went wrong!", 0);
            activity.showInterstitial(false);
        }
    }
}
