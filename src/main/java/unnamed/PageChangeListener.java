package unnamed;

import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

/**
 * Page changes of a pager. Kind 0: the image viewer's pages (ViewPager). Kind 1: the main screen's tabs (ViewPager); back handling follows the
 * page. Kind 2: the onboarding pages (ViewPager2); the adapter learns the page shown and the
 * continue card and caption follow it.
 */
public final class PageChangeListener extends ViewPager2.OnPageChangeCallback implements ViewPager.OnPageChangeListener {
    public final Object owner;
    public final int kind;

    public PageChangeListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onPageSelected(int position) {
        switch (this.kind) {
            case 0: {
                // Image viewer: every action reads the page on screen; its favourite state shows.
                ImageDisplayActivity activity = (ImageDisplayActivity) this.owner;
                activity.currentPosition = position;
                activity.updateFavoriteIcon(position);
                return;
            }
            case 1:
                ((MainActivity) this.owner).updateBackPressCallback();
                return;
            case 2: {
                OnBoardingActivity activity = (OnBoardingActivity) this.owner;
                activity.pagerAdapter.currentPosition = position;
                Fragment page = activity.pagerAdapter.currentFragment();
                boolean last = position == activity.pagerAdapter.getItemCount() - 1;
                if (activity.titleView != null) {
                    activity.titleView.setText(page instanceof PremiumFragment ? "Choose your plan"
                            : (position + 1) + " / " + activity.pagerAdapter.getItemCount());
                }
                if (activity.continueCard != null) {
                    TextView label = activity.continueCard.findViewById(R.id.unlock_text);
                    label.setText(page instanceof PremiumFragment ? "Continue" : last ? "Get Started" : "Next");
                }
                return;
            }
            default:
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }
}
