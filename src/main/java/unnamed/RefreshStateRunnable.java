package unnamed;

/** Shows (kind 0) or hides (kind 1) the glitter tab's refresh spinner, posted on its view. */
public final class RefreshStateRunnable implements Runnable {
    public final WallpaperGalleryFragment fragment;
    public final int kind;

    public RefreshStateRunnable(WallpaperGalleryFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.fragment.swipeRefreshLayout != null) {
            this.fragment.swipeRefreshLayout.setRefreshing(this.kind == 0);
        }
    }
}
