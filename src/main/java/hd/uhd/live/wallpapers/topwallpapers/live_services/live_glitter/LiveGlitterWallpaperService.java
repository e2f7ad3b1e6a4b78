/*
 * Wallpaper service that returns a new LiveGlitterEngine for each engine request; running is a
 * static flag.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter;

import android.service.wallpaper.WallpaperService;

import unnamed.LiveGlitterEngine;

public class LiveGlitterWallpaperService extends WallpaperService {
    public static boolean running = false;

    @Override
    public final Engine onCreateEngine() {
        return new LiveGlitterEngine(this);
    }
}
