/*
 * Holds the child views of one wallpaper grid item and the adapter that created it, so binding
 * does not repeat view lookups. The constructor finds the preview image, title and action buttons,
 * and then attaches click listeners built with this holder and a code number. The item view gets
 * code 0 and the favourite button gets code 1; the download and share buttons get no listener
 * here.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.live.wallpapers.topwallpapers.R;

public final class WallpaperViewHolder extends RecyclerView.ViewHolder {

    public final ImageView thumbnail;

    public final TextView titleView;

    public final ImageView favoriteButton;

    public final ImageView downloadButton;

    public final ImageView shareButton;

    public final WallpaperAdapter2 adapter;

    public WallpaperViewHolder(WallpaperAdapter2 wallpaperAdapter, View view) {
        super(view);
        this.adapter = wallpaperAdapter;
        this.thumbnail = (ImageView) view.findViewById(R.id.wallpaperPreview);
        RelativeLayout relativeLayout = (RelativeLayout) view.findViewById(R.id.wallpaperInfoHolder);
        this.titleView = (TextView) view.findViewById(R.id.wallpaperTitle);
        this.favoriteButton = (ImageView) view.findViewById(R.id.addToFavorites);
        this.downloadButton = (ImageView) view.findViewById(R.id.downloadWallpaper);
        this.shareButton = (ImageView) view.findViewById(R.id.shareWallpaper);
        view.setOnClickListener(new ItemClickListener2(this, 0));
        ImageView imageView = this.favoriteButton;
        // Only the favourite button is null-checked, so the item layout may omit it.
        if (imageView != null) {
            imageView.setOnClickListener(new ItemClickListener2(this, 1));
        }
    }
}
