package unnamed;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.ProductDetails;

import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;

/**
 * Base of every onboarding page. The billing side talks to whichever page is shown: only the
 * premium page has a product list, so on the other pages these calls change nothing.
 */
public class OnBoardingPage extends Fragment {
    public OnBoardingActivity hostActivity;
    public SubscriptionListAdapter listAdapter;

    /**
     * The product chosen in the list.
     */
    public void showProduct(ProductDetails product) {
    }

    /**
     * Called once the product rows are bound.
     */
    public void onProductsBound() {
    }

    public final void refresh() {
        if (this.listAdapter != null) {
            this.listAdapter.notifyDataSetChanged();
        }
    }
}
