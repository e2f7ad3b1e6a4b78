package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.MyFavorites;
import hd.uhd.live.wallpapers.topwallpapers.fragments.ContainerLiveWallpapers;

/**
 * Span sizes of a wallpaper grid; kind picks the owner and how owner is cast.
 * 0: CatGridViewActivity, where a live item with tl 1 takes the whole row. 1: ContainerLiveWallpapers,
 * the same for the downloads list. 3: MyFavorites, the same for its live grid.
 * 2: LiveGalleryFragment, the same rule for the live tab's grid.
 */
public final class SpanSizeHandler extends GridLayoutManager.SpanSizeLookup {
    public final Object owner;
    public final int kind;

    public SpanSizeHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.kind) {
            case 0: {
                CatGridViewActivity activity = (CatGridViewActivity) this.owner;
                // Static grids and the live grid before its adapter exists keep one cell per item.
                if (activity.isLiveWallpaper && activity.gridAdapter != null && activity.gridAdapter.isNewAt(position)) {
                    return Integer.parseInt(activity.getResources().getString(R.string.grid_columns));
                }
                return 1;
            }
            case 2: {
                LiveGalleryFragment fragment = (LiveGalleryFragment) this.owner;
                // The adapter is null between onDestroyView and the next onCreateView.
                if (fragment.adapter != null && fragment.adapter.isNewAt(position)) {
                    return Integer.parseInt(fragment.getResources().getString(R.string.grid));
                }
                return 1;
            }
            case 1: {
                // ContainerLiveWallpapers: the same rule for the downloads list.
                ContainerLiveWallpapers fragment = (ContainerLiveWallpapers) this.owner;
                if (fragment.adapter != null && fragment.adapter.isNewAt(position)) {
                    return Integer.parseInt(fragment.getResources().getString(R.string.spanCountTemp));
                }
                return 1;
            }
            case 3: {
                // MyFavorites: the same rule for its live grid.
                MyFavorites favorites = (MyFavorites) this.owner;
                if (favorites.liveAdapter != null && favorites.liveAdapter.isNewAt(position)) {
                    return Integer.parseInt(favorites.getResources().getString(R.string.stagegridlayoutcount));
                }
                return 1;
            }
            default:
                return 1;
        }
    }
}
