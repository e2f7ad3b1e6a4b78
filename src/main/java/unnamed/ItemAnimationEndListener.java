package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Listener for the owner's animation that, after a normal end, sets the owner's state from the
 * value owner.z finished on; an end that follows a cancel is skipped.
 */
public final class ItemAnimationEndListener extends AnimatorListenerAdapter {
    /**
     * Set by a cancel and cleared by the next end, because Android calls onAnimationEnd right
     * after onAnimationCancel.
     */
    public boolean cancelled = false;
    public final androidx.recyclerview.widget.d owner;

    public ItemAnimationEndListener(androidx.recyclerview.widget.d owner) {
        this.owner = owner;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationCancel(Animator animator) {
        this.cancelled = true;
    }

    @Override // android.animation.AnimatorListenerAdapter, android.animation.Animator.AnimatorListener
    public final void onAnimationEnd(Animator animator) {
        if (this.cancelled) {
            this.cancelled = false;
            return;
        }
        androidx.recyclerview.widget.d owner = this.owner;
        // An end value of 0 sets A to 0 and calls e(0); any other end value sets A to 2 and
        // invalidates owner.s.
        if (((Float) owner.z.getAnimatedValue()).floatValue() == 0.0f) {
            owner.A = 0;
            owner.e(0);
            return;
        }
        owner.A = 2;
        owner.s.invalidate();
    }
}
