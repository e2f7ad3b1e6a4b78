/*
 * Runnable that passes its stored target to one of three static methods of nf0, chosen by the
 * action code: 0 calls c, 1 calls a, and any other value calls b.
 */
package unnamed;

public final class DispatchRunnable implements Runnable {
    public final int action;
    public final com.inmobi.media.nf0 target;

    @Override
    public final void run() {
        int action = this.action;
        com.inmobi.media.nf0 target = this.target;
        switch (action) {
            case 0:
                com.inmobi.media.nf0.c(target);
                break;
            case 1:
                com.inmobi.media.nf0.a(target);
                break;
            default:
                com.inmobi.media.nf0.b(target);
                break;
        }
    }

    public DispatchRunnable(com.inmobi.media.nf0 nf0, int i) {
        this.action = i;
        this.target = nf0;
    }
}
