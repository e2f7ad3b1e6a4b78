/*
 * Runnable that later calls cp with the target, flag and key fixed at construction; mode 0 routes
 * the call to cp.b and any other mode value routes it to cp.a.
 */
package unnamed;

public final class MediaCallbackTask implements Runnable {
    public final int mode;
    public final com.inmobi.media.cp target;
    public final boolean enabled;
    public final String key;

    public MediaCallbackTask(com.inmobi.media.cp target, boolean enabled, String key, int mode) {
        this.mode = mode;
        this.target = target;
        this.enabled = enabled;
        this.key = key;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                com.inmobi.media.cp.b(target, enabled, key);
                break;
            default:
                com.inmobi.media.cp.a(target, enabled, key);
                break;
        }
    }
}
