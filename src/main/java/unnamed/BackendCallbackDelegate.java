/*
 * Receives a Bundle from a billing backend call through X and answers one of two listener types,
 * chosen by kind in the constructor. A null bundle is reported and answered with the fixed error
 * result q.h. Otherwise a BillingResult is read from the bundle, and only when its response code
 * is 0 are the RESPONSE_DATA bytes decoded into a BillingChoiceInfo or BillingConfig. A decoding
 * failure is reported and answered with q.h. The choice-info path passes 40 to every report and
 * the config path passes 29.
 */
package unnamed;

import android.os.Bundle;

import com.android.billingclient.api.BillingChoiceInfo;
import com.android.billingclient.api.BillingChoiceInfoResponseListener;
import com.android.billingclient.api.BillingConfig;
import com.android.billingclient.api.BillingConfigResponseListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.zzdc;
import com.google.android.gms.internal.play_billing.zzab;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzea;
import com.google.android.gms.internal.play_billing.zzed;
import com.google.android.gms.internal.play_billing.zzjs;

public final class BackendCallbackDelegate extends zzab {
    // 0 delivers to a BillingChoiceInfoResponseListener, 1 to a BillingConfigResponseListener.
    public final int kind;
    /**
     * Holds either listener type, and its runtime type must match kind because X casts it without
     * checking. The config constructor throws NullPointerException on null, while the choice-info
     * constructor stores whatever it is given.
     */
    public final Object listener;
    public final LogContext logContext;
    /**
     * Passed unchanged, together with logContext, to the result parser and to every report call.
     */
    public final int requestCode;

    public BackendCallbackDelegate(BillingConfigResponseListener billingConfigResponseListener, LogContextImpl logContextImpl, int requestCode) {
        super();
        this.kind = 1;
        // The null check runs before any field is assigned, so a null config listener means no
        // delegate is built.
        if (billingConfigResponseListener == null) {
            throw new NullPointerException();
        }
        this.listener = billingConfigResponseListener;
        this.logContext = logContextImpl;
        this.requestCode = requestCode;
    }

    public BackendCallbackDelegate(BillingChoiceInfoResponseListener billingChoiceInfoResponseListener, LogContextImpl logContextImpl, int requestCode) {
        super();
        this.kind = 0;
        this.listener = billingChoiceInfoResponseListener;
        this.logContext = logContextImpl;
        this.requestCode = requestCode;
    }

    /**
     * Answers the config listener with a null BillingConfig. If the listener is null, the result
     * is only reported with 29 and requestCode and nobody is called back.
     */
    public void deliverConfigResult(BillingResult billingResult) {
        BillingConfigResponseListener billingConfigResponseListener = (BillingConfigResponseListener) this.listener;
        if (billingConfigResponseListener != null) {
            billingConfigResponseListener.onBillingConfigResponse(billingResult, null);
        } else {
            WallpaperFileUtils.notifyResult(zzjs.NULL_LISTENER_IN_DELEGATE_TO_BACKEND_CALLBACK, billingResult, this.logContext, 29, this.requestCode);
        }
    }

    @Override
    public final void X(Bundle bundle) {
        // Kind 0 takes the choice-info path; any other value falls to the config path.
        switch (this.kind) {
            case 0: {
                BillingChoiceInfoResponseListener billingChoiceInfoResponseListener = (BillingChoiceInfoResponseListener) this.listener;
                if (bundle == null) {
                    // A missing bundle still produces an answer: the fixed error result is first
                    // reported, then handed to the listener with null info.
                    BillingResult billingResult = com.android.billingclient.api.q.h;
                    WallpaperFileUtils.notifyResult(zzjs.NULL_BUNDLE_FROM_DELEGATE_TO_BACKEND_SERVICE_CALL, billingResult, this.logContext, 40, this.requestCode);
                    billingChoiceInfoResponseListener.onBillingChoiceInfoResponse(billingResult, null);
                } else {
                    // The parser receives the bundle, the callback name, 40, logContext and
                    // requestCode, and yields the result that decides whether decoding happens.
                    BillingResult billingResult = com.android.billingclient.api.r.a(bundle,
                            "GetBillingChoiceInfoDelegateToBackendCallback", 40, this.logContext, this.requestCode);
                    // Any code other than 0 is passed straight to the listener with null info, and
                    // RESPONSE_DATA is not read.
                    if (billingResult.getResponseCode() == 0) {
                        BillingChoiceInfo billingChoiceInfo;
                        try {
                            byte[] byteArray = bundle.getByteArray("RESPONSE_DATA");
                            // A missing payload is turned into an exception so it takes the same
                            // catch path as a decoding failure.
                            if (byteArray == null) {
                                throw new IllegalArgumentException("Response data is null");
                            }
                            zzea u = zzea.u(byteArray);
                            // The info object is built from two values read from the decoded
                            // message.
                            billingChoiceInfo = new BillingChoiceInfo(u.v(), u.w());
                        } catch (Exception e) {
                            zzc.i("GetBillingChoiceInfoDelegateToBackendCallback");
                            BillingResult errorResult = com.android.billingclient.api.q.h;
                            int i = this.requestCode;
                            String errorDetails = zzdc.zza(e);
                            WallpaperFileUtils.notifyResultWithError(zzjs.ERROR_DECODING_DELEGATE_TO_BACKEND_RESPONSE_DATA, errorResult, this.logContext, 40, i, errorDetails);
                            billingChoiceInfoResponseListener.onBillingChoiceInfoResponse(errorResult, null);
                            return;
                        }
                        billingChoiceInfoResponseListener.onBillingChoiceInfoResponse(billingResult, billingChoiceInfo);
                    } else {
                        billingChoiceInfoResponseListener.onBillingChoiceInfoResponse(billingResult, null);
                    }
                }
                return;
            }
            default:
                // Mirrors the choice-info path with 29 in place of 40, but failures go through
                // deliverConfigResult.
                if (bundle == null) {
                    BillingResult billingResult = com.android.billingclient.api.q.h;
                    WallpaperFileUtils.notifyResult(zzjs.NULL_BUNDLE_FROM_DELEGATE_TO_BACKEND_SERVICE_CALL, billingResult, this.logContext, 29, this.requestCode);
                    deliverConfigResult(billingResult);
                } else {
                    BillingResult billingResult = com.android.billingclient.api.r.a(bundle,
                            "GetBillingConfigDelegateToBackendCallback", 29, this.logContext, this.requestCode);
                    if (billingResult.getResponseCode() == 0) {
                        BillingConfig billingConfig;
                        try {
                            byte[] byteArray = bundle.getByteArray("RESPONSE_DATA");
                            if (byteArray == null) {
                                throw new IllegalArgumentException("Response data is null");
                            }
                            String v = zzed.u(byteArray).v();
                            // The config is built from the one string read from the decoded
                            // message, plus 0.
                            billingConfig = new BillingConfig(v, 0);
                        } catch (Exception e) {
                            zzc.i("GetBillingConfigDelegateToBackendCallback");
                            BillingResult errorResult = com.android.billingclient.api.q.h;
                            int i = this.requestCode;
                            String errorDetails = zzdc.zza(e);
                            WallpaperFileUtils.notifyResultWithError(zzjs.ERROR_DECODING_DELEGATE_TO_BACKEND_RESPONSE_DATA, errorResult, this.logContext, 29, i, errorDetails);
                            deliverConfigResult(errorResult);
                            return;
                        }
                        ((BillingConfigResponseListener) this.listener).onBillingConfigResponse(billingResult, billingConfig);
                    } else {
                        // A non-zero response code reaches the listener through
                        // deliverConfigResult with no config.
                        deliverConfigResult(billingResult);
                    }
                }
                return;
        }
    }
}
