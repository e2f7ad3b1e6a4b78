package unnamed;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/** Pull-to-refresh of a gallery tab. Kind 9: the glitter tab reloads its current sort. */
public final class RefreshHandler implements SwipeRefreshLayout.OnRefreshListener {
    public final Object owner;
    public final int kind;

    public RefreshHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onRefresh() {
        switch (this.kind) {
            case 9:
                ((WallpaperGalleryFragment) this.owner).reloadWallpapers();
                return;
            default:
        }
    }
}
