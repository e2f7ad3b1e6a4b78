/*
 * One class serves two screens: the mode picks which activity subclass the stored activity is cast
 * to, so pairing a mode with the other screen's activity throws ClassCastException when the
 * callback fires. The two-argument constructor leaves flag false; only run reads it, passing it on
 * to prepareVideo.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Handler;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Mode 0 reloads the changer settings state. Any other mode reschedules the video screen's handler
 * task. As a Runnable, kind 1 applies the saved video on the video screen.
 */
public final class ShowDialogListener implements DialogInterface.OnShowListener, Runnable {
    public final int mode;
    public final AppCompatActivity activity;
    public final boolean flag;
    
    public ShowDialogListener(AppCompatActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.flag = false;
    }

    public ShowDialogListener(int mode, AppCompatActivity activity, boolean flag) {
        this.mode = mode;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 1: {
                // After the video is in f/v (and any ad): save it as the live wallpaper file and
                // open the picker or show the result (prepareVideo -> saveWallpaperSettings).
                VideoDisplayActivity activity = (VideoDisplayActivity) this.activity;
                // The task can run after the screen has closed, so it is skipped for a destroyed
                // or finishing activity.
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    activity.prepareVideo(this.flag);
                }
                return;
            }
            default:
                return;
        }
    }
    
    @Override
    public final void onShow(final DialogInterface di) {
        switch(this.mode)
        {
            case 0:
            {
                LiveWallpaperChangerSettingsActivity activity = (LiveWallpaperChangerSettingsActivity)this.activity;
                // Falls back to index 3 when nothing was saved.
                activity.savedIndex = activity.preferences.getInt(PrefKeys.SELECTED_INDEX, 3);
                ArrayList<String> selectedCategories = activity.selectedCategories;
                // The list is cleared first so that showing the dialog again does not append the
                // saved categories twice.
                selectedCategories.clear();
                Context context = activity.getApplicationContext();
                String string = PrefKeys.SELECTED_CATEGORIES;
                // Reads the default preferences file, whose name is the package name plus
                // "_preferences".
                SharedPreferences sp = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
                // An unsaved value gives an empty string, which TextUtils.split turns into an
                // empty list.
                selectedCategories.addAll(new ArrayList<String>(Arrays.asList(TextUtils.split(sp.getString(string, ""), "‚‗‚"))));
                break;
            }
            
            default:
            {
                VideoDisplayActivity activity = (VideoDisplayActivity)this.activity;
                Handler handler = activity.mainHandler;
                // Drops every pending task and message on the main handler, so at most one copy is
                // posted below.
                handler.removeCallbacks(activity.mainHandlerTask);
                activity.mainHandler.removeCallbacksAndMessages(null);
                AppLoader appLoader = activity.appLoader;
                // The task is rescheduled unless an interstitial is ready and a reward ad is due;
                // in that case the handler is left empty.
                if(appLoader == null || !(appLoader.isInterstitialReady()) || !(AppUtils.shouldShowRewardAd(activity.prefs)))
                {
                    // The delay is 20000 ms when a reward ad is due and 40000 ms otherwise, and
                    // both branches below post it unchanged.
                    int i = (AppUtils.shouldShowRewardAd(activity.prefs)) ? 0 : 20000;
                    if(ActivityUtils.canShowAds(activity, activity.prefs) &&
                    activity.appLoader != null && activity.appLoader.useInterstitial)
                    {
                        activity.mainHandler.postDelayed(activity.mainHandlerTask, (20000 + i));
                    }
                    else
                    {
                        activity.mainHandler.postDelayed(activity.mainHandlerTask, (20000 + i));
                    }
                }
                break;
            }
        }
    }
}
