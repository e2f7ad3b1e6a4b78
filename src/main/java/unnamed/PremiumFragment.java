package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.ProductDetails;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * Last onboarding page for users without pro: the product list. The chosen product is bought with
 * the screen's continue card.
 */
public final class PremiumFragment extends OnBoardingPage {
    public ProductDetails selectedProduct;
    public RecyclerView productList;
    public TextView selectedText;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_premium, container, false);
        this.hostActivity = (OnBoardingActivity) requireActivity();
        this.productList = view.findViewById(R.id.premium_products);
        this.selectedText = view.findViewById(R.id.premium_selected);
        this.productList.setLayoutManager(new LinearLayoutManager(this.hostActivity));
        this.productList.setNestedScrollingEnabled(false);
        if (this.hostActivity.appLoader != null) {
            this.listAdapter = new SubscriptionListAdapter(this.hostActivity, this.hostActivity.appLoader.selectedPriceMicros,
                    this.hostActivity.appLoader.getFilteredProducts(), null);
            this.productList.setAdapter(this.listAdapter);
        }
        return view;
    }

    /**
     * The page becomes the shown one: the product chosen in the list is the one to buy.
     */
    @Override
    public final void onResume() {
        super.onResume();
        // Plans that arrived while another page was shown (the loader refreshes only the shown
        // page) are listed now.
        if (this.listAdapter != null && this.hostActivity.appLoader != null
                && this.listAdapter.items.size() != this.hostActivity.appLoader.getFilteredProducts().size()) {
            this.listAdapter.updateProducts(this.hostActivity.appLoader.getFilteredProducts(), this.hostActivity);
        }
        if (this.listAdapter != null && this.listAdapter.selectedIndex < this.listAdapter.items.size()) {
            showProduct(this.listAdapter.items.get(this.listAdapter.selectedIndex).details);
        }
    }

    /**
     * The product the continue card buys; its price line is shown under the list.
     */

    @Override
    public final void showProduct(ProductDetails product) {
        this.selectedProduct = product;
        if (this.selectedText == null) {
            return;
        }
        if (product == null) {
            this.selectedText.setText("");
            return;
        }
        ProductDetails.OneTimePurchaseOfferDetails oneTime = product.getOneTimePurchaseOfferDetails();
        if (oneTime != null) {
            this.selectedText.setText("Pay once " + oneTime.getFormattedPrice() + ", Pro forever");
            return;
        }
        ProductDetails.PricingPhase phase = AppLoader.getRecurringPhase(AppLoader.pickBestOffer(product));
        this.selectedText.setText(phase != null ? phase.getFormattedPrice() + " / "
                + AppLoader.formatSubscriptionPeriod(phase.getBillingPeriod(), false)
                + ", cancel anytime" : "");
    }

    /**
     * Called once the rows are bound: the list is shown.
     */
    @Override
    public final void onProductsBound() {
        if (this.productList != null) {
            this.productList.setVisibility(View.VISIBLE);
        }
    }
}
