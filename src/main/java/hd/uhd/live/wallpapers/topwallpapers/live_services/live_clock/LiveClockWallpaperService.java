/*
 * Wallpaper service that creates a LiveClockEngine on each request and keeps only the latest in
 * engine. On destroy it unregisters that engine's two receivers if they are flagged as registered,
 * then destroys the engine; running and clockData are static and shared across the process.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock;

import android.content.Context;
import android.service.wallpaper.WallpaperService;

import unnamed.ClockData;
import unnamed.LiveClockEngine;

public class LiveClockWallpaperService extends WallpaperService {

    public static boolean running = false;

    public static ClockData clockData;
    public LiveClockEngine engine;

    @Override
    public final Engine onCreateEngine() {
        this.engine = new LiveClockEngine(this);
        return this.engine;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.engine != null) {
            Context context = this.engine.context;
            if (this.engine.receiversRegistered) {
                // Each unregister has its own try, so a failure on the first still lets the second
                // run.
                try {
                    context.unregisterReceiver(this.engine.primaryReceiver);
                } catch (Exception e) {}
                try {
                    context.unregisterReceiver(this.engine.secondaryReceiver);
                } catch (Exception e) {}
                this.engine.receiversRegistered = false;
            }
            this.engine.onDestroy();
            this.engine = null;
        }
    }
}
