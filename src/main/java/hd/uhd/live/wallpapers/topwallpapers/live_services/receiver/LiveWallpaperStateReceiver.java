/*
 * Listens for a broadcast with a fixed action string and, when Analytics reports the live
 * wallpaper as active, tells VideoLiveWallpaperService to release its hidden engine; other actions
 * are ignored.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import hd.uhd.live.wallpapers.topwallpapers.VideoLiveWallpaperService;
import hd.uhd.live.wallpapers.topwallpapers.utils.Analytics;

public class LiveWallpaperStateReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("LIVE_WALLPAPER_STATE_ACTION")) {

            if (Analytics.isLiveWallpaperActive(context)) {
                VideoLiveWallpaperService.releaseHiddenEngine();
            }

        }
    }
}
