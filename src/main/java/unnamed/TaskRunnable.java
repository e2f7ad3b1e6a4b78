/*
 * Performs one of several UI or wallpaper actions chosen by type. These are nudging a scroll view,
 * or refreshing clock bitmaps for a GL renderer and posting whether anything changed to its main
 * handler. Others style a dialog's status bar or start background work on a visible engine. The
 * rest clear a surface flag, or sync a live wallpaper engine's visibility or reset its player.
 * Several targets are reached through fields of the passed object, so each type needs its matching
 * wrapper.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.format.DateFormat;

import androidx.core.widget.NestedScrollView;

import hd.uhd.live.wallpapers.topwallpapers.R;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs one fixed action on target, picked by type. Target must be the class that case casts to, or
 * run throws ClassCastException. Any type not listed, negative ones included, does nothing.
 */
public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int taskType = this.type;
        Object obj = this.target;
        switch (taskType) {
            case 0:
                NestedScrollView nestedScrollView = (NestedScrollView) obj;
                // Scrolling to 1 and back to 0 ends at the top but still produces a scroll change
                // along the way.
                nestedScrollView.scrollTo(0, 1);
                nestedScrollView.scrollTo(0, 0);
                return;
            case 5:
                GlRenderer glRenderer = (GlRenderer) obj;
                ConsentStore consentStore = glRenderer.consentStore;
                // Without a consent store the renderer is left untouched and nothing is posted.
                if (consentStore != null) {
                    glRenderer.released = true;
                    Context context = glRenderer.context;
                    String fragmentSource = glRenderer.fragmentSource;
                    FrameState frameState = glRenderer.frameState;
                    // Preferences are loaded lazily on first use and kept on the store for later
                    // runs.
                    if (consentStore.preferences == null) {
                        consentStore.preferences = context.getSharedPreferences(context.getString(R.string.shared_prefs_main_key), 0);
                    }
                    ArrayList items = consentStore.entries;
                    int size = items.size();
                    boolean redrawn = false;
                    int index = 0;
                    while (index < size) {
                        BitmapLoader bitmapLoader = (BitmapLoader) items.get(index);
                        index++;
                        if (bitmapLoader instanceof ClockDial) {
                            ClockDial clockDial = (ClockDial) bitmapLoader;
                            // Date bitmaps are rebuilt only when the dial shows a date and the
                            // frame reports a date change; an animated dial counts as redrawn
                            // regardless.
                            if (clockDial.showDate && frameState.dateChanged) {
                                clockDial.updateDateBitmaps(context, fragmentSource);
                                redrawn = true;
                            }
                            if (clockDial.animated) {
                                redrawn = true;
                            }
                        } else if (bitmapLoader instanceof ClockWidget) {
                            ClockWidget clockWidget = (ClockWidget) bitmapLoader;
                            String timeFormat = consentStore.preferences.getString(context.getString(R.string.shared_prefs_time_format_key), context.getString(R.string.time_format_system));
                            // The system setting defers to the device's 24-hour preference; any
                            // other stored value means 24-hour only if it equals the 24-hour
                            // string.
                            boolean is24HourFormat = timeFormat.equals(context.getString(R.string.time_format_system)) ? DateFormat.is24HourFormat(context) : timeFormat.equals(context.getString(R.string.time_format_24));
                            // When is24HourFormat is true the clock is rendered on every run, not
                            // just on time or second changes.
                            if (frameState.timeChanged || ((clockWidget.showSeconds && frameState.secondChanged) || is24HourFormat)) {
                                clockWidget.renderClock(context, fragmentSource);
                                redrawn = true;
                            }
                        }
                    }
                    // The redraw result is posted to the renderer's main handler instead of being
                    // acted on here.
                    glRenderer.mainHandler.post(new FlagDispatchRunnable(2, glRenderer, redrawn));
                    return;
                }
                return;
            case 6:
                AppUtils.setStatusBarStyle((Dialog) obj, Color.parseColor("#F50D0D0D"), true);
                return;
            case 17:
                EngineHolder engineHolder = (EngineHolder) obj;
                if (engineHolder.videoEngine.visibleNow) {
                    // A new single-thread executor per run; shutdown right after submit still lets
                    // the submitted task finish, then the thread ends.
                    ExecutorService executor = Executors.newSingleThreadExecutor();
                    executor.submit(new DispatchRunnable2(engineHolder, 22));
                    executor.shutdown();
                    return;
                }
                return;
            case 18:
                ((EngineHolder) ((DispatchRunnable2) obj).target).videoEngine.surfaceReady = false;
                return;
            case 19:
                LiveWallpaperEngine liveWallpaperEngine = ((ScreenStateReceiver) obj).videoEngine;
                // Re-applies the engine's current visibility.
                liveWallpaperEngine.updateVisibility(liveWallpaperEngine.isVisible());
                return;
            case 20:
                ((ScreenStateReceiver) obj).videoEngine.updateVisibility(false);
                return;
            case 21:
                LiveWallpaperEngine wallpaperEngine = (LiveWallpaperEngine) ((DownloadCompleteListener) ((DispatchRunnable2) obj).target).engine;
                int defaultMode = LiveWallpaperEngine.DEFAULT_MODE;
                // Resets the player with 0, then restarts background work only if the engine is
                // visible.
                wallpaperEngine.resetPlayer(0);
                if (wallpaperEngine.isVisible()) {
                    wallpaperEngine.runInBackground();
                    return;
                }
                return;
        }
    }
}
