/*
 * Runs one screen's window setup: it attaches a MultiTaskCallback as the window-insets listener on
 * a window's decor view, building the callback from this runnable, a theme and a TypedValue. The
 * constructors store their objects in four untyped fields, and run casts them back, so callers
 * must pass a Window, a Resources.Theme and a TypedValue for first, second and third. Most cases
 * also need the matching activity in fourth. Those cases check that the activity is neither
 * finishing nor destroyed before touching its window, so a run after the screen closes does
 * nothing.
 */
package unnamed;

import android.app.Activity;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

import androidx.core.view.ViewCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.AutoWallpaperChangerActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveClockGlitterSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.SettingsActivity;

/**
 * Runnable that performs one of several deferred tasks, selected by {@code type}.
 */
public final class TaskRunnable4 implements Runnable {
    /**
     * Picks the branch in run; type 2 and any value above 12 have no case.
     */
    public final int type;
    /**
     * Read as a Window whose decor view gets the listener; only cases 3 and 8 accept null here.
     */
    public final Object first;
    /**
     * Read as the Resources.Theme handed to the callback.
     */
    public final Object second;
    /**
     * Read as the TypedValue handed to the callback.
     */
    public final Object third;
    /**
     * Cast to a specific activity in cases 1, 3 to 8, 11 and 12, so a different class there throws
     * ClassCastException; cases 0, 9 and 10 never read it.
     */
    public final Object fourth;

    /**
     * The first argument lands in fourth and the other three shift down one field, so new
     * TaskRunnable4(activity, window, theme, value, 8) leaves window in first and activity in
     * fourth.
     */
    public TaskRunnable4(Object owner, Object firstArg, Object secondArg, Object thirdArg, int type) {
        this.type = type;
        fourth = owner;
        first = firstArg;
        second = secondArg;
        third = thirdArg;
    }

    /**
     * Stores the four objects in the order given, unlike the constructor above, so the activity
     * must come last here.
     */
    public TaskRunnable4(Object firstArg, Object secondArg, Object thirdArg, Object fourthArg, int type, boolean argsInOrder) {
        this.type = type;
        first = firstArg;
        second = secondArg;
        third = thirdArg;
        fourth = fourthArg;
    }

    /**
     * Any type without its own case does nothing.
     */
    @Override
    public final void run() {
        int type = this.type;
        long elapsedRealtime = 0L;
        byte[] bundledData = null;
        switch (type) {
            case 0:
                {
                    // Case 0 has no activity or null check, so a null Window here throws
                    // NullPointerException.
                    View decorView = ((Window) this.first).getDecorView();
                    Resources.Theme theme = (Resources.Theme) this.second;
                    TypedValue typedValue = (TypedValue) this.third;
                    // The last constructor argument selects the MultiTaskCallback behaviour. It does
                    // not follow the case number: cases 4 to 12 pass 4, 6, 7, 8, 9, 10, 11, 16 and
                    // 17.
                    MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 0);
                    // Setting a listener through ViewCompat replaces any listener already set on
                    // that decor view, so running this again only rebinds the callback.
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    return;
                }
            case 1:
                {
                    // Each activity case casts fourth to one screen's class, which binds that type
                    // number to that screen.
                    Activity activity = (AutoWallpaperChangerActivity) this.fourth;
                    // Both checks are needed: isFinishing covers a screen closing but not yet
                    // destroyed, and isDestroyed covers one already torn down.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 1);
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    }
                    return;
                }
            case 3:
                {
                    Activity activity = (CatGridViewActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        // Cases 3 and 8 tolerate a missing window; when first is null, decorView
                        // stays null and no listener is set, where other cases would throw.
                        Window window = (Window) this.first;
                        View decorView;
                        if (window != null) {
                            decorView = window.getDecorView();
                        } else {
                            decorView = null;
                        }
                        // Also skips the listener if getDecorView returned null, so only a real
                        // view is passed to ViewCompat.
                        if (decorView != null) {
                            Resources.Theme theme = (Resources.Theme) this.second;
                            TypedValue typedValue = (TypedValue) this.third;
                            // Case 3 passes 2 to the callback and case 1 passes 1, so of the
                            // activity-checked cases only case 1 keeps the same number.
                            MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 2);
                            ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                        }
                    }
                    return;
                }
            case 4:
                {
                    // Same pattern as case 1, but for the custom glitter preview screen, with
                    // callback selector 4.
                    Activity activity = (CustomGlitterWallpaperActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 4);
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    }
                    return;
                }
            case 5:
                {
                    // The in-app purchase screen maps to selector 6, skipping 5, so the case
                    // number is no guide to the callback.
                    Activity activity = (InAppProActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 6);
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    }
                    return;
                }
            case 6:
                {
                    // Settings screens each get their own selector; this one uses 7 and the next
                    // uses 8.
                    Activity activity = (LiveClockGlitterSettingsActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 7);
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    }
                    return;
                }
            case 7:
                {
                    Activity activity = (LiveWallpaperChangerSettingsActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 8);
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    }
                    return;
                }
            case 8:
                {
                    // Like case 3, this branch also guards against a null window as well as a
                    // closed activity.
                    Activity activity = (MainActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        Window window = (Window) this.first;
                        View decorView;
                        if (window != null) {
                            decorView = window.getDecorView();
                        } else {
                            decorView = null;
                        }
                        if (decorView != null) {
                            Resources.Theme theme = (Resources.Theme) this.second;
                            TypedValue typedValue = (TypedValue) this.third;
                            // A non-null theme and value are passed unchecked; any handling of
                            // null there is up to the callback.
                            MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 9);
                            ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                        }
                    }
                    return;
                }
            case 9:
                {
                    // Cases 9 and 10 match case 0 in having no activity check, so they run even if
                    // the owning screen is gone, and they need a non-null window.
                    View decorView = ((Window) this.first).getDecorView();
                    Resources.Theme theme = (Resources.Theme) this.second;
                    TypedValue typedValue = (TypedValue) this.third;
                    MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 10);
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    return;
                }
            case 10:
                {
                    View decorView = ((Window) this.first).getDecorView();
                    Resources.Theme theme = (Resources.Theme) this.second;
                    TypedValue typedValue = (TypedValue) this.third;
                    // Cases 9 and 10 differ only in the selector passed, 10 and 11.
                    MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 11);
                    ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    return;
                }
            case 11:
                {
                    // The general settings screen jumps to selector 16, leaving 12 to 15 unused by
                    // this class.
                    Activity activity = (SettingsActivity) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 16);
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    }
                    return;
                }
            case 12:
                {
                    // The splash screen case uses the highest selector here, 17; it still checks
                    // the activity because the splash screen may close before this runs.
                    Activity activity = (SplashScreenNew) this.fourth;
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        View decorView = ((Window) this.first).getDecorView();
                        Resources.Theme theme = (Resources.Theme) this.second;
                        TypedValue typedValue = (TypedValue) this.third;
                        // Like every other case, it returns right after the listener is set, so
                        // nothing runs after the switch.
                        MultiTaskCallback task = new MultiTaskCallback(this, theme, typedValue, 17);
                        ViewCompat.setOnApplyWindowInsetsListener(decorView, task);
                    }
                    return;
                }
        }
    }
}
