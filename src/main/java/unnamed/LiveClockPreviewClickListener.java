/*
 * Click handler shared by buttons on LiveClockPreviewActivity, with action choosing what a click
 * does. The actions are: recheck the download, set the clock as live wallpaper, toggle a favorite,
 * open glitter settings, open the adjust screen, or by default open the pro purchase screen. It
 * reads and writes the activity's fields directly (download id, prefs, favorites list, preview
 * view, launchers, request queue).
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import com.android.volley.Request;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock.LiveClockWallpaperService;

import java.util.ArrayList;
import java.util.HashSet;

public final class LiveClockPreviewClickListener implements View.OnClickListener {
    public final int action;
    public final LiveClockPreviewActivity activity;

    public LiveClockPreviewClickListener(LiveClockPreviewActivity liveClockPreviewActivity, int i) {
        this.action = i;
        this.activity = liveClockPreviewActivity;
    }

    @Override
    public final void onClick(View view) {
        int state;
        switch (this.action) {
            case 0:
                // The retry counter is cleared so that the recheck starts with no retries counted.
                this.activity.retryCount = 0;
                this.activity.checkDownloadState();
                return;
            case 1:
                LiveClockPreviewActivity previewActivity = this.activity;
                int i = LiveClockPreviewActivity.DEFAULT_ZERO;
                // A download in state 3 is started again through startTask before the rest of the
                // click runs.
                if (Assertions.getState(previewActivity.downloadId) == 3) {
                    Assertions.startTask(this.activity.downloadId);
                }
                // Once setup is done, the wallpaper is set if the preview has loaded. Otherwise,
                // the first click shows the upsell dialog and clears the flag stored under key
                // 584578, and later clicks go straight to InAppProActivity.
                if (AppUtils.isSetupDone(this.activity.prefs)) {
                    if (this.activity.livePreview != null) {
                        String str = this.activity.imageId;
                        ActivityResultLauncher<Intent> liveWallpaperCallback = this.activity.proLauncher;
                        try {
                            // commit writes synchronously, so the image id is stored before the
                            // system chooser opens.
                            this.activity.getSharedPreferences(this.activity.getString(2131951991), 0).edit().putString(PrefKeys.CLOCK_IMAGE_ID, str).commit();
                            Intent intent = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            // This asks the system to preview and apply LiveClockWallpaperService;
                            // the result returns through proLauncher.
                            intent.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(this.activity, LiveClockWallpaperService.class));
                            liveWallpaperCallback.launch(intent, null);
                        } catch (ActivityNotFoundException e) {
                            FirebaseCrashlytics.getInstance().recordException(e);
                            Toast.makeText(this.activity, "Error!", 0).show();
                        }
                    } else {
                        LiveWallpaperUtils.showMessage(this.activity.activity, this.activity.findViewById(2131361978), "Please wait.");
                    }
                } else if (!this.activity.prefs.getBoolean(String.valueOf(584578), true)) {
                    this.activity.activity.startActivity(new Intent(this.activity.activity, InAppProActivity.class));
                } else {
                    new ProUpsellDialog(this.activity, "Set Wallpaper", "You need to have Pro version of the app to set this wallpaper.\n\nTop Benefits of the Pro version").show(this.activity.getSupportFragmentManager(), null);
                    LogUtils.putBoolean(this.activity.prefs, String.valueOf(584578), false);
                }
                // This request is sent on every path of this action, whichever branch ran. Caching
                // is off so Volley always goes to the network, and the tag lets the activity
                // cancel requests in bulk.
                Request request = new LiveClockRequest(this.activity, 2);
                request.setShouldCache(false);
                request.setTag(this.activity.tag);
                this.activity.loaderListener.add(request);
                return;
            case 2:
                ArrayList arrayList = this.activity.favoriteIds;
                // Ids are held as strings, so imageId is converted before the lookup; a hit means
                // the click removes the favorite.
                if (arrayList.contains(String.valueOf(this.activity.imageId))) {
                    arrayList.remove(String.valueOf(this.activity.imageId));
                    this.activity.favoriteButton.setImageResource(2131231076);
                    // The whole list is saved as a string set under LCFAVORITESLIST, so order is
                    // lost and duplicates collapse.
                    HashSet hashSet = new HashSet();
                    hashSet.clear();
                    hashSet.addAll(arrayList);
                    SharedPreferences.Editor edit = this.activity.prefs.edit();
                    edit.putStringSet("LCFAVORITESLIST", hashSet);
                    edit.apply();
                    return;
                }
                // Only adding a favorite sends a request (LiveClockRequest kind 1); removing one
                // sends nothing.
                Request favoriteRequest = new LiveClockRequest(this.activity, 1);
                favoriteRequest.setShouldCache(false);
                favoriteRequest.setTag(this.activity.tag);
                this.activity.loaderListener.add(favoriteRequest);
                arrayList.add(String.valueOf(this.activity.imageId));
                this.activity.favoriteButton.setImageResource(2131231079);
                HashSet hashSet2 = new HashSet();
                hashSet2.clear();
                hashSet2.addAll(arrayList);
                SharedPreferences.Editor edit2 = this.activity.prefs.edit();
                edit2.putStringSet("LCFAVORITESLIST", hashSet2);
                edit2.apply();
                return;
            case 3:
                Intent intent2 = new Intent(this.activity.activity, LiveClockGlitterSettingsActivity.class);
                Bundle bundle = new Bundle();
                // The settings screen receives clockWallpaper=true in its extras.
                bundle.putBoolean("clockWallpaper", true);
                intent2.putExtras(bundle);
                this.activity.startActivity(intent2);
                return;
            case 4:
                LiveClockView preview = this.activity.livePreview;
                if (preview != null) {
                    ClockAdjustInfo adjustInfo = preview.config.adjustInfo;
                    // Adjusting is offered only when the loaded preview's config has adjustInfo
                    // with adjustable set; the image id travels as IMAGEID.
                    if (adjustInfo != null && adjustInfo.adjustable) {
                        Intent intent3 = new Intent(this.activity, AdjustLiveClockActivity.class);
                        Bundle bundle2 = new Bundle();
                        bundle2.putString("IMAGEID", this.activity.imageId);
                        intent3.putExtras(bundle2);
                        this.activity.settingsLauncher.launch(intent3, null);
                    } else {
                        LiveWallpaperUtils.showMessage(this.activity.activity, this.activity.findViewById(2131361978), "This clock can not be adjusted.");
                    }
                } else {
                    // With no preview yet, download state 2 gets "Please wait." and any other
                    // state gets "Not Available.".
                    state = Assertions.getState(this.activity.downloadId);
                    if (state == 2) {
                        LiveWallpaperUtils.showMessage(this.activity.activity, this.activity.findViewById(2131361978), "Please wait.");
                    } else {
                        LiveWallpaperUtils.showMessage(this.activity.activity, this.activity.findViewById(2131361978), "Not Available.");
                    }
                }
                return;
            default:
                // Any action value not handled above opens the pro purchase screen.
                this.activity.startActivity(new Intent(this.activity, InAppProActivity.class));
                return;
        }
    }
}
