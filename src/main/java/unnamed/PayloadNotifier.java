/*
 * Carries a byte payload for a listener notification; the source argument is not stored.
 */
package unnamed;

import com.google.android.gms.common.api.internal.ListenerHolder;

public final class PayloadNotifier implements ListenerHolder.Notifier {
    public final byte[] payload;

    public PayloadNotifier(PayloadSource source, byte[] payload) {
        this.payload = payload;
    }
}
