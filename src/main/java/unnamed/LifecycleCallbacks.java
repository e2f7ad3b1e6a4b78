/*
 * Tracks which activity the app loader treats as current: every resume sets it, and destroying
 * that same activity clears it. The other callbacks do nothing.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * Keeps the loader's current activity: the resumed screen, cleared when that screen is destroyed.
 */
public final class LifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AppLoader loader;

    public LifecycleCallbacks(AppLoader loader) {
        this.loader = loader;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        loader.setCurrentActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // The identity check keeps a destroyed activity from clearing a newer one that resumed
        // before this destroy callback arrived.
        if (loader.getCurrentActivity() == activity) {
            loader.setCurrentActivity(null);
        }
    }
}
