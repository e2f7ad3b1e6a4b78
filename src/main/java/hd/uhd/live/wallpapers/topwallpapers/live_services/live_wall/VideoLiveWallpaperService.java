/*
 * Hosts the video live wallpaper and keeps the latest engine in a static weak reference that other
 * components read. Each new engine request first destroys the previous engine if it is still
 * reachable, and the reference is cleared when the service is destroyed.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.live_wall;

import android.service.wallpaper.WallpaperService;

import java.lang.ref.WeakReference;

import unnamed.LiveWallpaperEngine;

public class VideoLiveWallpaperService extends WallpaperService {

    public static WeakReference<LiveWallpaperEngine> engineRef = new WeakReference(null);

    @Override
    public final WallpaperService.Engine onCreateEngine() {
        LiveWallpaperEngine engine = VideoLiveWallpaperService.engineRef.get();
        if (engine != null) {
            engine.onDestroy();
        }
        LiveWallpaperEngine newEngine = new LiveWallpaperEngine(this);
        engineRef = new WeakReference(newEngine);
        return newEngine;
    }

    @Override
    public final void onDestroy() {
        engineRef.clear();
        super.onDestroy();
    }

}
