/*
 * One click listener that serves three callers, chosen by `kind`. Kind 0 hands target, other and
 * the view to a static K8 handler. Kind 1 runs the listener held in `other`, then calls
 * performAction(1) on the target. Any other kind hands the view to a static ia0 handler with an
 * Image.
 */
package unnamed;

import android.view.View;

import com.inmobi.media.ads.network.inmobiJson.model.Image;
import com.ironsource.K8;

public final class ClickListenerDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object other;

    /**
     * `target` and `other` must have the types cast in onClick for the given kind; a mismatch
     * surfaces only as a ClassCastException when the view is clicked.
     */
    public ClickListenerDispatcher(int kind, Object target, Object other) {
        this.kind = kind;
        this.target = target;
        this.other = other;
    }

    @Override
    public final void onClick(View view) {
        int k = this.kind;
        Object other = this.other;
        Object target = this.target;
        switch (k) {
            case 0:
                K8.b((K8) target, (K8.b) other, view);
                return;
            case 1:
                ActionTarget actionTarget = (ActionTargetView) target;
                ((View.OnClickListener) other).onClick(view);
                actionTarget.performAction(1);
                return;
            default:
                com.inmobi.media.ia0.a((com.inmobi.media.ia0) target, (Image) other, view);
                return;
        }
    }
}
