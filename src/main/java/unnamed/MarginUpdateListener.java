/*
 * Drives the splash logo's slide. A ValueAnimator reports each frame here, and the logo
 * container's top margin is set to that frame's value.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.ViewGroup;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

/**
 * Kind 1: each animation frame moves the splash logo to the animated top margin.
 */
public final class MarginUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final int kind;
    public final SplashScreenNew activity;
    public final ViewGroup.MarginLayoutParams params;

    public MarginUpdateListener(int kind, SplashScreenNew activity, ViewGroup.MarginLayoutParams params) {
        this.kind = kind;
        this.activity = activity;
        this.params = params;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        // The animator must produce Integer values (for example ValueAnimator.ofInt), or this cast
        // throws.
        this.params.topMargin = (Integer) animation.getAnimatedValue();
        // Setting the same params object again requests a new layout. Changing topMargin alone
        // would not move the view.
        this.activity.logoContainer.setLayoutParams(this.params);
    }
}
