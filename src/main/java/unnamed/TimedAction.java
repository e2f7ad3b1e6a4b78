package unnamed;

import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * Work run once a while after a screen started. Kind 2 (main screen, 5 s): the purchases are
 * checked again, at most once a minute.
 */
public final class TimedAction implements Runnable {
    public final int kind;

    public TimedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                AppLoader loader = AppLoader.getInstance();
                if (loader != null) {
                    loader.refreshPurchasesThrottled();
                }
                return;
            }
            default:
        }
    }
}
