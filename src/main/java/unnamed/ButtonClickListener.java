/*
 * Handles a click on one of the pro screen's buttons by dispatching on the kind fixed at
 * construction. Only the purchase branch reads activity state, and it reads it at click time: the
 * product adapter's list and selection, and the activity's appLoader, which starts the billing
 * flow. Every other branch either finishes the activity or opens a web page through AppUtils.
 */
package unnamed;

import android.net.Uri;
import android.view.View;

import com.android.billingclient.api.ProductDetails;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

/**
 * Buttons of the pro screen: 0 buys the chosen product, 1 closes the screen, 2 opens the privacy
 * policy, 3 the terms of use.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final InAppProActivity activity;
    public final int kind;

    public ButtonClickListener(InAppProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        InAppProActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                SubscriptionListAdapter adapter = activity.productAdapter;
                // Does nothing until the adapter and appLoader exist and the selection points
                // inside the list. For example, selectedIndex 2 with two items returns here.
                if (adapter == null || activity.appLoader == null || adapter.selectedIndex >= adapter.items.size()) {
                    return;
                }
                // The product is looked up at click time, so whatever row is selected when the
                // button is pressed is the one bought.
                ProductDetails product = adapter.items.get(adapter.selectedIndex).details;
                activity.appLoader.launchPurchaseFlow(activity, product);
                return;
            }
            case 1:
                activity.finish();
                return;
            case 2:
                AppUtils.openUrl(activity, Uri.parse("https://www.appsite.example/privacypolicy.html"));
                return;
            // Catches every kind other than 0, 1 and 2, not only 3.
            default:
                AppUtils.openUrl(activity, Uri.parse("https://www.appsite.example/terms_of_use.html"));
        }
    }
}
