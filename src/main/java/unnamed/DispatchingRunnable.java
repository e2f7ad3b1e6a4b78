/*
 * Runs one of four static methods on the target's class, picked by selector, and passes target to
 * it. Selector 0 calls c, 1 calls b, 2 calls a, and any other value calls e.
 */
package unnamed;

/**
 * Runnable used by dispatching code to call the correct method.
 */
public final class DispatchingRunnable implements Runnable {
    public final com.inmobi.media.lo target;
    /**
     * Set once at construction, so each instance runs the same method every time.
     */
    public final int selector;

    public DispatchingRunnable(com.inmobi.media.lo target, int selector) {
        this.selector = selector;
        this.target = target;
    }

    @Override
    public final void run() {
        int selector = this.selector;
        com.inmobi.media.lo target = this.target;

        switch (selector) {

            case 0:
                com.inmobi.media.lo.c(target);
                return;

            case 1:
                com.inmobi.media.lo.b(target);
                return;

            case 2:
                com.inmobi.media.lo.a(target);
                return;

            default:
                com.inmobi.media.lo.e(target);
                return;

        }

    }
}
