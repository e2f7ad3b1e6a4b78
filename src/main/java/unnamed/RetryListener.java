package unnamed;

import android.view.View;

/**
 * Snackbar "Retry!" action; kind is the error shown (0 network, 1 server, 2 other, 3 connection,
 * 4 unexpected) and owner the screen callbacks that showed it. Every kind retries the same way.
 */
public final class RetryListener implements View.OnClickListener {
    public final Object owner;
    public final int kind;

    public RetryListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (this.owner instanceof CatGridCallbacks) {
            // Retrying starts again from the first endpoint, with the spinner on.
            CatGridCallbacks callbacks = (CatGridCallbacks) this.owner;
            callbacks.activity.swipeRefresh.setRefreshing(true);
            callbacks.activity.reloadWithSort();
        }
    }
}
