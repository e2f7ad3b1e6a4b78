package unnamed;

/**
 * Posted on the live clock tab's refresh view once a list answer is handled: hides the spinner.
 * holder is the DispatchHolder whose target is the LiveWallpaperListFragment; kinds 0 (store
 * resynced) and 1 (list kept) do the same.
 */
public final class RefreshTask implements Runnable {
    public final DispatchHolder holder;
    public final int kind;

    public RefreshTask(DispatchHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void run() {
        LiveWallpaperListFragment fragment = (LiveWallpaperListFragment) this.holder.target;
        if (fragment.swipeRefresh != null) {
            fragment.swipeRefresh.setRefreshing(false);
        }
    }
}
