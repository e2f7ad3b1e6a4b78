/*
 * Handles a click on the item at index by asking the owner's fetcher's activity, cast to
 * CustomGlitterWallpaperActivity, to show a confirm dialog with 'd' and that index; clicks do
 * nothing while the owner has no fetcher.
 */
package unnamed;

import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

public final class GlitterClickListener implements View.OnClickListener {
    public final LayerOwner owner;
    public final int index;

    public GlitterClickListener(LayerOwner owner, int index) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        ByteBufferFetcher fetcher = this.owner.fetcher;
        if (fetcher != null) {
            ((CustomGlitterWallpaperActivity) fetcher.activity).showConfirmDialog('d', this.index);
        }
    }
}
