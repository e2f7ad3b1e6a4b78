package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * An acknowledged token leaves the saved list; any other answer keeps it for the next reconnect.
 */
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final AppLoader loader;
    public final String token;

    public AcknowledgeListener(AppLoader loader, String token) {
        this.loader = loader;
        this.token = token;
    }

    @Override
    public final void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        int code = billingResult.getResponseCode();
        // 0 OK; 7 ITEM_ALREADY_OWNED also means nothing is left to acknowledge
        if (code == 0 || code == 7) {
            loader.removeUnacknowledgedToken(token);
        } else {
            loader.scheduleReconnect();
        }
    }
}
