/*
 * Holds the listener, event sink and callback id for a Binder callback stub; the constructor
 * passes the superclass the interface descriptor naming the alternative-billing-only token
 * creation callback, and nothing else runs here.
 */
package unnamed;

import com.android.billingclient.api.AlternativeBillingOnlyReportingDetailsListener;
import com.google.android.gms.internal.play_billing.zzw;

public final class AlternativeBillingTokenCallbackStub extends zzw {
    public final BillingEventSink details;
    public final AlternativeBillingOnlyReportingDetailsListener listener;
    public final int callbackId;

    public AlternativeBillingTokenCallbackStub(AlternativeBillingOnlyReportingDetailsListener listener, DefaultBillingEventSink details, int callbackId) {

        super("com.android.vending.billing.IInAppBillingCreateAlternativeBillingOnlyTokenCallback");
        this.listener = listener;
        this.details = details;
        this.callbackId = callbackId;
    }
}
