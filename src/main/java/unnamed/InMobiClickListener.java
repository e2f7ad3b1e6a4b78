/*
 * Routes a click to one of eight static handlers on com.inmobi.media.l30, passing along the
 * CompletionHandler and the clicked view. The handler is chosen by the actionType fixed at
 * construction.
 */
package unnamed;

import android.view.View;

public final class InMobiClickListener implements View.OnClickListener {

    public final CompletionHandler target;

    public final int actionType;

    public InMobiClickListener(int actionType, CompletionHandler target) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // Values 0 to 6 pick handlers a to g; any other value, negative ones included, falls
        // through to h.
        switch (actionType) {
            case 0:
                com.inmobi.media.l30.a(this.target, view);
                break;
            case 1:
                com.inmobi.media.l30.b(this.target, view);
                break;
            case 2:
                com.inmobi.media.l30.c(this.target, view);
                break;
            case 3:
                com.inmobi.media.l30.d(this.target, view);
                break;
            case 4:
                com.inmobi.media.l30.e(this.target, view);
                break;
            case 5:
                com.inmobi.media.l30.f(this.target, view);
                break;
            case 6:
                com.inmobi.media.l30.g(this.target, view);
                break;
            default:
                com.inmobi.media.l30.h(this.target, view);
        }
    }
}
