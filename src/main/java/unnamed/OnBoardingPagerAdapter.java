package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.ArrayList;

/**
 * Pages of the onboarding pager, in the order they were added. currentPosition follows the page
 * shown (PageChangeListener kind 2).
 */
public final class OnBoardingPagerAdapter extends FragmentStateAdapter {
    public final ArrayList<OnBoardingPage> fragments = new ArrayList<>();
    public int currentPosition = 0;

    public OnBoardingPagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
        super(fragmentManager, lifecycle);
    }

    public final void addFragment(OnBoardingPage fragment) {
        this.fragments.add(fragment);
    }

    /**
     * The page shown, or null before any page is there.
     */
    public final OnBoardingPage currentFragment() {
        if (this.currentPosition >= 0 && this.currentPosition < this.fragments.size()) {
            return this.fragments.get(this.currentPosition);
        }
        return null;
    }

    @Override
    public final Fragment createFragment(int position) {
        return this.fragments.get(position);
    }

    @Override
    public final int getItemCount() {
        return this.fragments.size();
    }
}
