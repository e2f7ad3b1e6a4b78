/*
 * Inflates the shared onboarding page layout and fills its title and body with the fixed welcome
 * text; only the two strings differ from UnlockFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import hd.uhd.live.wallpapers.topwallpapers.R;

/**
 * Onboarding page: "Welcome".
 */
public final class WelcomeFragment extends OnBoardingPage {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the container parent only supplies the layout params.
        View view = inflater.inflate(R.layout.onboarding_page, container, false);
        ((TextView) view.findViewById(R.id.onboarding_page_title)).setText("Welcome");
        ((TextView) view.findViewById(R.id.onboarding_page_text)).setText("Thousands of live, 4K and clock wallpapers, updated every day.");
        return view;
    }
}
