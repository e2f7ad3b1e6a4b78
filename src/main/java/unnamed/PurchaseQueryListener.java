package unnamed;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

import java.util.List;

/**
 * Result of one of the two purchase queries of a generation (slot 0 in-app, 1 subscriptions).
 * Stores it in the shared arrays and lets the loader combine both once they are in.
 */
public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final AppLoader loader;
    public final int generation;
    public final boolean[] done;
    public final BillingResult[] results;
    public final List[] purchaseLists;
    public final int slot;

    public PurchaseQueryListener(AppLoader loader, int generation, boolean[] done, BillingResult[] results, List[] purchaseLists, int slot) {
        this.loader = loader;
        this.generation = generation;
        this.done = done;
        this.results = results;
        this.purchaseLists = purchaseLists;
        this.slot = slot;
    }

    @Override
    public final void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> list) {
        results[slot] = billingResult;
        purchaseLists[slot] = list;
        done[slot] = true;
        // Billing answers on a background thread; both halves are combined on the main thread.
        loader.verifyHandler.post(new Runnable() {
            @Override
            public void run() {
                loader.onPurchasesQueried(generation, done, results, purchaseLists);
            }
        });
    }
}
