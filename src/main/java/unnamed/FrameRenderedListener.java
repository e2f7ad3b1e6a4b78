/*
 * Forwards MediaCodec frame-rendered presentation times to the listener. Below API 30 it posts a
 * message to the front of the listener's Handler; from API 30 on it calls the listener directly.
 * Both variant values take the same path.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Handler;
import android.os.Message;

public final class FrameRenderedListener implements MediaCodec.OnFrameRenderedListener {
    public final int variant;
    public final jd2 listener;

    public FrameRenderedListener(xb2 adapter, jd2 listener, int variant) {
        this.variant = variant;
        this.listener = listener;
    }

    @Override // android.media.MediaCodec.OnFrameRenderedListener
    public final void onFrameRendered(MediaCodec mediaCodec, long presentationTimeUs, long nanoTime) {
        switch (this.variant) {
            case 0:
                jd2 target = this.listener;
                Handler handler = target.b;
                if (Util.SDK_INT < 30) {
                    // Message args are ints, so the 64-bit time is split: 5,000,000,000 us gives
                    // arg1 = 1 (high half) and arg2 = 705,032,704 (low half). The value must be
                    // rebuilt as (arg1 << 32) | (arg2 & 0xFFFFFFFFL), because a low half can be
                    // negative.
                    handler.sendMessageAtFrontOfQueue(Message.obtain(handler, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                } else {
                    target.a(presentationTimeUs);
                    return;
                }
            default:
                jd2 target2 = this.listener;
                Handler handler2 = target2.b;
                if (Util.SDK_INT < 30) {
                    handler2.sendMessageAtFrontOfQueue(Message.obtain(handler2, 0, (int) (presentationTimeUs >> 32), (int) presentationTimeUs));
                    return;
                } else {
                    target2.a(presentationTimeUs);
                    return;
                }
        }
    }
}
