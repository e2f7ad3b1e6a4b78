/*
 * Inflates the shared onboarding_page layout and fills its title and body with fixed English text
 * for the live wallpapers page. It keeps nothing between calls.
 */
package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;


import hd.uhd.live.wallpapers.topwallpapers.R;

/**
 * Onboarding page: "Live Wallpapers".
 */
public final class IntroFragment extends OnBoardingPage {

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment's container adds the returned view itself.
        View view = inflater.inflate(R.layout.onboarding_page, container, false);
        ((TextView) view.findViewById(R.id.onboarding_page_title)).setText("Live Wallpapers");
        ((TextView) view.findViewById(R.id.onboarding_page_text)).setText("Set a video as your wallpaper and let the Auto Wallpaper Changer switch it for you.");
        return view;
    }
}
