package unnamed;

import android.view.View;

/**
 * Click on a live wallpaper row (kind 0) or on its badge button (kind 1): both hand the item to the
 * adapter's ActionHandler; the badge asks it to skip the checks (the item is already the user's).
 */
public final class ItemClickListener2 implements View.OnClickListener {
    public final WallpaperViewHolder holder;
    public final int kind;

    public ItemClickListener2(WallpaperViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        WallpaperAdapter2 adapter = this.holder.adapter;
        int position = this.holder.getBindingAdapterPosition();
        // A row that is being removed or not bound yet has no position.
        if (position == -1 || adapter.items == null || position >= adapter.items.size()) {
            return;
        }
        LiveAlbumInfo item = (LiveAlbumInfo) adapter.items.get(position);
        switch (this.kind) {
            case 0:
                adapter.clickListener.handle(item, item.imageId, false);
                return;
            case 1:
                adapter.clickListener.handle(item, item.imageId, true);
                return;
            default:
        }
    }
}
