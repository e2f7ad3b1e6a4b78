package unnamed;

/**
 * Posted on a gallery tab's list after its views are built. Kind 4: the glitter tab scrolls back
 * to the restored position.
 */
public final class RecyclerPostTask implements Runnable {
    public final Object owner;
    public final int kind;

    public RecyclerPostTask(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                WallpaperGalleryFragment fragment = (WallpaperGalleryFragment) this.owner;
                if (fragment.recyclerView != null && fragment.recyclerView.getLayoutManager() != null) {
                    fragment.recyclerView.getLayoutManager().scrollToPosition(fragment.scrollPosition);
                }
                return;
            }
            default:
        }
    }
}
