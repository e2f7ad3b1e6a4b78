/*
 * When run, calls one of two methods on the stored target, chosen by the integer code given at
 * construction: code 0 calls l(), and any other code calls c().
 */
package unnamed;

public final class ActionRunnable implements Runnable {

    public final int action;

    public final a84 target;

    public ActionRunnable(t80 owner, a84 target, int i) {
        this.action = i;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {

        int action = this.action;

        a84 target = this.target;
        switch (action) {
            case 0:

                target.l();
                break;
            default:

                target.c();
                break;
        }
    }
}
