package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of a two-column wallpaper grid; kind picks the grid. 0: the glitter tab, where with
 * hasHeader the first cell (WallpaperAdapter's custom tile) takes the whole row.
 */
public final class GallerySpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final boolean hasHeader;
    public final int kind;

    public GallerySpanLookup(boolean hasHeader, int kind) {
        this.hasHeader = hasHeader;
        this.kind = kind;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.kind) {
            case 0:
                return this.hasHeader && position == 0 ? 2 : 1;
            default:
                return 1;
        }
    }
}
