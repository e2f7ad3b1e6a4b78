/*
 * Runnable that delivers one load event to the LoadEventListener reached through the owner's
 * ForwardingTarget, reporting started for kind 0, completed for kind 1 and canceled for any other
 * value, with the pair's Integer and PeriodId passed along with request and callback as captured
 * at construction.
 */
package unnamed;

import android.util.Pair;

public final class ServiceCallRunnable implements Runnable {
    public final int kind;
    public final DownloadCompleteListener owner;
    public final Pair pair;
    public final LoadInfo request;
    public final LoadData callback;

    public ServiceCallRunnable(DownloadCompleteListener downloadCompleteListener, Pair pair, LoadInfo request, LoadData callback, int i) {
        this.kind = i;
        this.owner = downloadCompleteListener;
        this.pair = pair;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((LoadEventListener) ((ForwardingTarget) this.owner.target).listener).onLoadStarted((Integer) this.pair.first, (PeriodId) this.pair.second, this.request, this.callback);
                return;
            case 1:
                ((LoadEventListener) ((ForwardingTarget) this.owner.target).listener).onLoadCompleted((Integer) this.pair.first, (PeriodId) this.pair.second, this.request, this.callback);
                return;
            default:
                ((LoadEventListener) ((ForwardingTarget) this.owner.target).listener).onLoadCanceled((Integer) this.pair.first, (PeriodId) this.pair.second, this.request, this.callback);
                return;
        }
    }
}
