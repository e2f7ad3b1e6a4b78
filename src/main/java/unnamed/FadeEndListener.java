package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

/**
 * End of a fade. Kind 7: the splash's loading layout has faded out and leaves the layout.
 */
public final class FadeEndListener extends AnimatorListenerAdapter {
    public final SplashScreenNew activity;
    public final int kind;

    public FadeEndListener(SplashScreenNew activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        if (this.activity.splashLayout != null) {
            this.activity.splashLayout.setVisibility(View.GONE);
        }
    }
}
