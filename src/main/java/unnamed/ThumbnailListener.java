package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * kind 0: the last host of a live wallpaper thumbnail (WallpaperAdapter2). When it fails too, the
 * row's "LOADING" text, which the thumbnail would have covered, becomes an error text. Glide still
 * handles the target in both cases.
 */
public final class ThumbnailListener implements RequestListener<Drawable> {
    public final int kind;
    public final WallpaperAdapter2 adapter;
    public final WallpaperViewHolder holder;

    public ThumbnailListener(int kind, WallpaperAdapter2 adapter, WallpaperViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        switch (this.kind) {
            case 0:
                // Glide reports on the main thread.
                this.holder.titleView.setText("LOADING\nERROR");
                return false;
            default:
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }
}
