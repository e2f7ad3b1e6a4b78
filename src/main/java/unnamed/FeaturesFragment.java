/*
 * Inflates the shared onboarding page layout and fills its title and text views with fixed strings
 * for the pro-features page.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import hd.uhd.live.wallpapers.topwallpapers.R;

/**
 * Onboarding page: "Pro Features".
 */
public final class FeaturesFragment extends OnBoardingPage {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.onboarding_page, container, false);
        ((TextView) view.findViewById(R.id.onboarding_page_title)).setText("Pro Features");
        ((TextView) view.findViewById(R.id.onboarding_page_text)).setText("No ads, all live, clock and glitter wallpapers, auto download and more.");
        return view;
    }
}
