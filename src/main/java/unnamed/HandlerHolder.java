/*
 * Pairs a Handler with a media3 BandwidthMeter event listener, both fixed at construction, plus a
 * mutable pending flag that starts false.
 */
package unnamed;

import android.os.Handler;

import androidx.media3.exoplayer.upstream.BandwidthMeter;

public final class HandlerHolder {
    public final Handler handler;
    public final BandwidthMeter.EventListener listener;
    public boolean pending;

    public HandlerHolder(Handler handler, BandwidthMeter.EventListener listener) {
        this.handler = handler;
        this.listener = listener;
    }
}
