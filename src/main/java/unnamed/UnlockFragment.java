/*
 * Inflates the shared onboarding page layout and fills its title and body with fixed text about
 * what Pro unlocks.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import hd.uhd.live.wallpapers.topwallpapers.R;

/**
 * Onboarding page: "Unlock Everything".
 */
public final class UnlockFragment extends OnBoardingPage {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's host adds the returned view to container
        // itself.
        View view = inflater.inflate(R.layout.onboarding_page, container, false);
        ((TextView) view.findViewById(R.id.onboarding_page_title)).setText("Unlock Everything");
        ((TextView) view.findViewById(R.id.onboarding_page_text)).setText("Pro unlocks every wallpaper, removes ads and allows automatic downloads.");
        return view;
    }
}
