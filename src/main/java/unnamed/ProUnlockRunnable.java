package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

/**
 * UI work of the pro screen. 0: a restore found pro; the purchase card goes and a note tells so.
 * 1 (5 s after opening): products that still have not arrived are reported and the loading
 * indicators stop. 2 (on opening): the loading indicator shows only while no product is known.
 */
public final class ProUnlockRunnable implements Runnable {
    public final InAppProActivity activity;
    public final int kind;

    public ProUnlockRunnable(InAppProActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void run() {
        InAppProActivity activity = this.activity;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (this.kind) {
            case 0:
                activity.purchaseCard.setVisibility(View.GONE);
                activity.priceTextView.setVisibility(View.GONE);
                LiveWallpaperUtils.showMessage(activity, activity.findViewById(R.id.sub_screen_txt), "Pro Version restored. Thank you!");
                return;
            case 1:
                if (activity.productAdapter == null || activity.productAdapter.items.isEmpty()) {
                    activity.progressBar.setVisibility(View.GONE);
                    if (activity.shimmerLayout != null) {
                        activity.shimmerLayout.stopShimmer();
                    }
                    LiveWallpaperUtils.showMessage(activity, activity.findViewById(R.id.sub_screen_txt), "Could not load the plans. Please check your connection.");
                }
                return;
            default:
                boolean noProducts = activity.appLoader == null || activity.appLoader.getFilteredProducts().isEmpty();
                activity.progressBar.setVisibility(noProducts ? View.VISIBLE : View.GONE);
        }
    }
}
