/*
 * One click handler type serves five controls of the glitter wallpaper preview, and kind picks the
 * action. Kind 0 retries the wallpaper load, kind 1 applies the wallpaper or sends the user toward
 * Pro, kind 2 toggles the current image as a favourite, kind 3 opens the settings screen and any
 * other value opens InAppProActivity. Every branch reads or writes state held on the activity,
 * such as prefs, imageId, favoriteIds, resultLauncher and networkObserver. Stats requests are sent
 * from kinds 1 and 2.
 */
package unnamed;

import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import hd.uhd.live.wallpapers.topwallpapers.R;
import androidx.activity.result.ActivityResultLauncher;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import com.android.volley.Request;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.LiveGlitterWallpaperService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;

public final class LiveGlitterClickListener implements View.OnClickListener {
    public final int kind;
    public final LiveGlittersPreviewActivity activity;

    public LiveGlitterClickListener(LiveGlittersPreviewActivity liveGlittersPreviewActivity, int kind) {
        this.kind = kind;
        this.activity = liveGlittersPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        LiveGlittersPreviewActivity liveGlittersPreviewActivity = this.activity;
        switch (kind) {
            case 0:
                // Resets the activity's retry counter before the reload is started.
                liveGlittersPreviewActivity.retryCount = 0;
                liveGlittersPreviewActivity.loadWallpaper();
                return;
            case 1:
                // startTask is called only when Assertions reports state 3 for the download task.
                if (Assertions.getState(liveGlittersPreviewActivity.downloadTaskId) == 3) {
                    Assertions.startTask(liveGlittersPreviewActivity.downloadTaskId);
                }
                if (!AppUtils.isSetupDone(liveGlittersPreviewActivity.prefs)) {
                    // The preference key is the decimal text of this number. Its default of true
                    // means the first tap without setup shows the upsell dialog and stores false,
                    // and every later tap opens InAppProActivity directly.
                    String shouldShowProPopup = String.valueOf(584578);
                    if (liveGlittersPreviewActivity.prefs.getBoolean(shouldShowProPopup, true)) {
                        new ProUpsellDialog(liveGlittersPreviewActivity, "Set Wallpaper", "You need to have Pro version of the app to set this wallpaper.\n\nTop Benefits of the Pro version").show(liveGlittersPreviewActivity.getSupportFragmentManager(), null);
                        LogUtils.putBoolean(liveGlittersPreviewActivity.prefs, shouldShowProPopup, false);
                    } else {
                        liveGlittersPreviewActivity.self.startActivity(new Intent(liveGlittersPreviewActivity.self, InAppProActivity.class));
                    }
                } else if (liveGlittersPreviewActivity.glView != null) {
                    try {
                        // Only when both the shown image and the stored current id are
                        // CustomWallpaper is the custom flag set and an already active live
                        // wallpaper cleared, using clearWallpaper on API 28 and above and clear
                        // below that.
                        if (liveGlittersPreviewActivity.imageId.equals("CustomWallpaper") && liveGlittersPreviewActivity.prefs.getString(PrefKeys.CURRENT_WALLPAPER_ID, "fallback_lc").equals("CustomWallpaper")) {
                            liveGlittersPreviewActivity.prefs.edit().putBoolean(liveGlittersPreviewActivity.getString(R.string.is_custom_clock_lc_selected), true).apply();
                            if (LiveWallpaperUtils.isLiveWallpaperSet(liveGlittersPreviewActivity.self)) {
                                int sdkInt = Build.VERSION.SDK_INT;
                                Context context = liveGlittersPreviewActivity.self;
                                if (sdkInt >= 28) {
                                    WallpaperManager.getInstance(context.getApplicationContext()).clearWallpaper();
                                } else {
                                    WallpaperManager.getInstance(context.getApplicationContext()).clear();
                                }
                            }
                        }
                        String imageId = liveGlittersPreviewActivity.imageId;
                        ActivityResultLauncher<Intent> setWallpaperResultLauncher = liveGlittersPreviewActivity.resultLauncher;
                        SharedPreferences lcWallpaperPreferences = liveGlittersPreviewActivity.getSharedPreferences(liveGlittersPreviewActivity.getString(R.string.lc_wallpaper_pref), 0);
                        // commit writes synchronously, so the new id is stored before the chooser
                        // is launched.
                        lcWallpaperPreferences.edit().putString(PrefKeys.CURRENT_WALLPAPER_ID, imageId).commit();
                        // Asks the system live wallpaper chooser to show
                        // LiveGlitterWallpaperService; its result comes back through
                        // resultLauncher.
                        Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                        intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(liveGlittersPreviewActivity, LiveGlitterWallpaperService.class));
                        setWallpaperResultLauncher.launch(intent);
                    } catch (ActivityNotFoundException activityNotFoundException) {
                        FirebaseCrashlytics.getInstance().recordException(activityNotFoundException);
                        Toast.makeText(liveGlittersPreviewActivity, "Error!", 0).show();
                    } catch (IOException iOException) {
                        // An IOException from clearing the wallpaper returns early, so in that
                        // case no stats request is sent.
                        FirebaseCrashlytics.getInstance().recordException(iOException);
                        return;
                    }
                } else {
                    // While glView is null, only a wait message is shown, but the stats request is
                    // still sent.
                    LiveWallpaperUtils.showMessage(liveGlittersPreviewActivity.self, liveGlittersPreviewActivity.findViewById(2131361978), "Please wait.");
                }
                // Stats request mode 2 is never cached and is tagged with logTag so it can be
                // picked out by that tag later.
                Request setLogData = new PreviewStatsRequest(liveGlittersPreviewActivity, 2);
                setLogData.setShouldCache(false);
                setLogData.setTag(liveGlittersPreviewActivity.logTag);
                liveGlittersPreviewActivity.networkObserver.add(setLogData);
                return;
            case 2:
                ArrayList favLcList = liveGlittersPreviewActivity.favoriteIds;
                String imageId2 = liveGlittersPreviewActivity.imageId;
                // Toggles favourite state: removing only swaps the icon and saves, while adding
                // also sends stats request mode 1.
                if (favLcList.contains(String.valueOf(imageId2))) {
                    favLcList.remove(String.valueOf(imageId2));
                    liveGlittersPreviewActivity.favoriteIcon.setImageResource(R.drawable.icon_favorite);
                    // A new HashSet is built from the list on each save, so the stored set is
                    // never an instance read back from the preferences, and duplicate ids collapse
                    // to one entry.
                    HashSet listOfFavoriteIds = new HashSet<>();
                    listOfFavoriteIds.clear();
                    listOfFavoriteIds.addAll(favLcList);
                    SharedPreferences.Editor setEditor = liveGlittersPreviewActivity.prefs.edit();
                    setEditor.putStringSet("LCFAVORITESLIST", listOfFavoriteIds);
                    setEditor.apply();
                    return;
                }
                Request setLogData2 = new PreviewStatsRequest(liveGlittersPreviewActivity, 1);
                setLogData2.setShouldCache(false);
                setLogData2.setTag(liveGlittersPreviewActivity.logTag);
                liveGlittersPreviewActivity.networkObserver.add(setLogData2);
                favLcList.add(String.valueOf(imageId2));
                liveGlittersPreviewActivity.favoriteIcon.setImageResource(R.drawable.fav_orange);
                HashSet listOfFavoriteIds2 = new HashSet<>();
                listOfFavoriteIds2.clear();
                listOfFavoriteIds2.addAll(favLcList);
                SharedPreferences.Editor setEditor2 = liveGlittersPreviewActivity.prefs.edit();
                setEditor2.putStringSet("LCFAVORITESLIST", listOfFavoriteIds2);
                setEditor2.apply();
                return;
            case 3:
                Intent intent2 = new Intent(liveGlittersPreviewActivity.self, LiveClockGlitterSettingsActivity.class);
                Bundle bundle = new Bundle();
                // Opens the settings screen with clockWallpaper set to false.
                bundle.putBoolean("clockWallpaper", false);
                intent2.putExtras(bundle);
                liveGlittersPreviewActivity.startActivity(intent2);
                return;
            default:
                // Reached for any kind other than 0 to 3, including negative values.
                liveGlittersPreviewActivity.startActivity(new Intent(liveGlittersPreviewActivity, InAppProActivity.class));
                return;
        }
    }
}
