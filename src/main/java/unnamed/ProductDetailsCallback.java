/*
 * Billing callback that merges queried product details into the loader's shared list, then either
 * refreshes the visible purchase screen or reports completion. A product is added only when no
 * stored entry has the same product id, and only newly added products update the loader's monthly,
 * annual, three-month, six-month or lifetime price fields, after which the discount is recomputed.
 * A failed query clears the productsQueried flag and asks the loader to schedule a retry.
 */
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.QueryProductDetailsResult;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.OnBoardingActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ProductDetailsCallback implements ProductDetailsResponseListener {
    public final AppLoader loader;
    public final boolean showResult;

    public ProductDetailsCallback(AppLoader loader, boolean showResult) {
        this.loader = loader;
        this.showResult = showResult;
    }

    @Override
    public final void onProductDetailsResponse(BillingResult billingResult, QueryProductDetailsResult queryProductDetailsResult) {
        AppLoader appLoader = this.loader;
        ArrayList arrayList = appLoader.productDetailsList;
        // Only response code 0 takes the merge path; any other code goes straight to the retry
        // branch at the end.
        if (billingResult.getResponseCode() == 0) {
            List<ProductDetails> productDetailsList = queryProductDetailsResult.getProductDetailsList();
            for (ProductDetails productDetails : productDetailsList) {
                // Linear scan by product id; a product already in the list is skipped entirely, so
                // a repeated response never overwrites stored prices.
                Iterator it = arrayList.iterator();
                boolean isNew = true;
                while (true) {
                    if (!it.hasNext()) {
                        break;
                    } else if (productDetails.getProductId().equals(((ProductDetails) it.next()).getProductId())) {
                        isNew = false;
                        break;
                    }
                }
                if (isNew) {
                    arrayList.add(productDetails);
                    // Two ids feed each of the monthly and annual fields, so when both arrive the
                    // one processed later sets the price.
                    if (PrefKeys.MONTHLY.equals(productDetails.getProductId()) || PrefKeys.MONTHLY_ALT.equals(productDetails.getProductId())) {
                        appLoader.monthlyPriceMicros = AppLoader.getPriceMicros(productDetails);
                    } else if (PrefKeys.ANNUAL.equals(productDetails.getProductId()) || PrefKeys.ANNUAL_ALT.equals(productDetails.getProductId())) {
                        appLoader.annualPriceMicros = AppLoader.getPriceMicros(productDetails);
                    } else if (PrefKeys.THREE_MONTHS.equals(productDetails.getProductId())) {
                        appLoader.threeMonthPriceMicros = AppLoader.getPriceMicros(productDetails);
                    } else if (PrefKeys.SIX_MONTHS.equals(productDetails.getProductId())) {
                        appLoader.sixMonthPriceMicros = AppLoader.getPriceMicros(productDetails);
                    } else if (PrefKeys.LIFETIME.equals(productDetails.getProductId())) {
                        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
                        // Lifetime is priced from the one-time offer, storing -1 when there is
                        // none; ids matching no branch stay in the list without a price.
                        appLoader.lifetimePriceMicros = oneTimePurchaseOfferDetails != null ? oneTimePurchaseOfferDetails.getPriceAmountMicros() : -1L;
                    }
                }
            }
            // Runs after the loop so the discount uses every price gathered in this response.
            appLoader.updateDiscount();
            // With showResult the current screen is updated in place instead of calling
            // notifyProductsLoaded.
            if (this.showResult) {
                if (appLoader.getCurrentActivity() != null) {
                    if (appLoader.getCurrentActivity() instanceof InAppProActivity) {
                        Activity activity = (InAppProActivity) appLoader.getCurrentActivity();
                        ArrayList filteredProducts = appLoader.getFilteredProducts();
                        // The filtered list is built here and handed to the activity through
                        // runOnUiThread.
                        activity.runOnUiThread(new TaskRunnable2(15, activity, filteredProducts, false));
                    } else if (appLoader.getCurrentActivity() instanceof OnBoardingActivity) {
                        OnBoardingActivity onBoardingActivity = (OnBoardingActivity) appLoader.getCurrentActivity();
                        ArrayList filteredProducts = appLoader.getFilteredProducts();
                        OnBoardingPage currentPage = onBoardingActivity.pagerAdapter.currentFragment();
                        // The refresh happens only when a current page exists and has both a list
                        // adapter and a host activity.
                        if (currentPage != null) {
                            // Every onboarding page is an OnBoardingPage; only the premium page has
                            // a list adapter.
                            OnBoardingPage subscriptionPage = currentPage;
                            SubscriptionListAdapter subscriptionListAdapter = subscriptionPage.listAdapter;
                            if (subscriptionListAdapter != null) {
                                OnBoardingActivity hostActivity = subscriptionPage.hostActivity;
                                if (hostActivity != null) {
                                    subscriptionListAdapter.updateProducts(filteredProducts, hostActivity);
                                    subscriptionPage.refresh();
                                }
                            }
                        }
                    }
                }
                // Reset after the in-place refresh, as on the failure path below.
                appLoader.productsQueried = false;
                return;
            }
            appLoader.notifyProductsLoaded(true);
            return;
        }
        appLoader.productsQueried = false;
        // Failure path: nothing is merged, the flag is cleared and scheduleBillingRetry is called
        // with false.
        appLoader.scheduleBillingRetry(false);
    }
}
