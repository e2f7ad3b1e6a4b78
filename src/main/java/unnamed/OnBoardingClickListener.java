package unnamed;

import android.view.View;

import androidx.fragment.app.Fragment;

import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;

/**
 * Onboarding buttons and their delayed appearance. Clicks: 0 back (previous page, or close on the
 * first), 1 continue (next page; on the premium page it buys the chosen product; on the last page
 * it closes), 2 skip (close). Posted: 3 the skip button fades in, 4 the back button fades in.
 */
public final class OnBoardingClickListener implements View.OnClickListener, Runnable {
    public final OnBoardingActivity activity;
    public final int kind;

    public OnBoardingClickListener(OnBoardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        OnBoardingActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                int current = activity.pager.getCurrentItem();
                if (current > 0) {
                    activity.pager.setCurrentItem(current - 1);
                } else {
                    activity.finish();
                }
                return;
            }
            case 1: {
                Fragment page = activity.pagerAdapter.currentFragment();
                if (page instanceof PremiumFragment) {
                    PremiumFragment premium = (PremiumFragment) page;
                    // With no plan listed (billing unavailable) the loader's own check asks to try again.
                    if (activity.appLoader != null) {
                        activity.appLoader.launchPurchaseFlow(activity, premium.selectedProduct);
                    }
                    return;
                }
                int current = activity.pager.getCurrentItem();
                if (current < activity.pagerAdapter.getItemCount() - 1) {
                    activity.pager.setCurrentItem(current + 1);
                } else {
                    activity.finish();
                }
                return;
            }
            default:
                activity.finish();
        }
    }

    @Override
    public final void run() {
        OnBoardingActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        View button = this.kind == 3 ? activity.skipButton : activity.backButton;
        if (button == null) {
            return;
        }
        button.setAlpha(0f);
        button.setVisibility(View.VISIBLE);
        button.animate().alpha(1f).setDuration(300L);
    }
}
