/*
 * Binds a list of glitter items, optionally preceded by one header tile, to two view types that
 * share TileHolder; positions are shifted by headerCount when mapped to items. The lock state is
 * cached in unlocked, which is read once at construction and again by ListState.update, and each
 * bound tile shows or hides its lock from it. Clicks go through TileHolder to open, which starts
 * an activity from mainActivity.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveGlittersPreviewActivity;

import java.util.ArrayList;

/**
 * Grid of the glitter tab (WallpaperGalleryFragment): GlitterWallpaper items, each opening
 * LiveGlittersPreviewActivity with its id. With hasHeader (the random and latest orders) the
 * grid starts with a full-width tile that opens CustomGlitterWallpaperActivity, where users make
 * a glitter wallpaper from their own photo (GallerySpanLookup gives it the whole row). Setting a
 * glitter wallpaper needs the pro version, so the tiles show a lock until setup is done.
 */
public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static final int TYPE_CUSTOM = 0;
    public static final int TYPE_ITEM = 1;

    public final MainActivity mainActivity;
    public final WallpaperGalleryFragment fragment;
    public final boolean hasHeader;
    /**
     * Raw list of GlitterWallpaper; setItems replaces it and never leaves it null.
     */
    public ArrayList items = new ArrayList();
    public boolean unlocked;
    public final ListState listState = new ListState(this);

    public WallpaperAdapter(MainActivity mainActivity, WallpaperGalleryFragment fragment, boolean hasHeader) {
        this.mainActivity = mainActivity;
        this.fragment = fragment;
        this.hasHeader = hasHeader;
        // Without an activity the tiles start locked, and update cannot unlock them.
        this.unlocked = mainActivity != null && AppUtils.isSetupDone(mainActivity.prefs);
    }

    /**
     * The list is taken as given, not copied, and every row is redrawn.
     */
    public final void setItems(ArrayList items) {
        this.items = items != null ? items : new ArrayList();
        notifyDataSetChanged();
    }

    public final int headerCount() {
        return this.hasHeader ? 1 : 0;
    }

    @Override
    public final int getItemCount() {
        // With a header and 20 items this is 21; position 0 is the header and position 5 is
        // items[4].
        return this.items.size() + headerCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return position < headerCount() ? TYPE_CUSTOM : TYPE_ITEM;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == TYPE_CUSTOM) {
            // Both view types use TileHolder, so the header tile is clickable too, and open routes
            // it by its view type.
            return new TileHolder(this, inflater.inflate(R.layout.item_glitter_custom, parent, false));
        }
        return new TileHolder(this, inflater.inflate(R.layout.item_glitter_wallpaper, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header tile gets no thumbnail or lock update.
        if (getItemViewType(position) == TYPE_CUSTOM) {
            return;
        }
        TileHolder tile = (TileHolder) holder;
        GlitterWallpaper item = (GlitterWallpaper) this.items.get(position - headerCount());
        // Thumbnails are fetched by imageID, centre-cropped, with Glide's automatic disk caching.
        Glide.with(tile.itemView)
                .load("https://cdn.example/glittery_walls/thumbs/" + item.imageID + ".jpg")
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .into(tile.image);
        // Uses the cached flag, so a purchase shows only after ListState.update refreshes it.
        tile.lock.setVisibility(this.unlocked ? View.GONE : View.VISIBLE);
    }

    public final void open(int position) {
        // getBindingAdapterPosition gives NO_POSITION while the item is being removed or rebound,
        // so such clicks are ignored.
        if (position == RecyclerView.NO_POSITION || this.mainActivity == null) {
            return;
        }
        Context context = this.mainActivity;
        if (getItemViewType(position) == TYPE_CUSTOM) {
            context.startActivity(new Intent(context, CustomGlitterWallpaperActivity.class));
            return;
        }
        GlitterWallpaper item = (GlitterWallpaper) this.items.get(position - headerCount());
        Intent intent = new Intent(context, LiveGlittersPreviewActivity.class);
        intent.putExtra("IMAGEID", item.imageID);
        context.startActivity(intent);
    }

    /**
     * Refreshes the bound tiles from a position on, e.g. when the fragment resumes after a
     * purchase changed the pro state.
     */
    public static final class ListState {
        public final WallpaperAdapter adapter;

        public ListState(WallpaperAdapter adapter) {
            this.adapter = adapter;
        }

        public final void update(int fromPosition) {
            WallpaperAdapter a = this.adapter;
            if (a.mainActivity != null) {
                a.unlocked = AppUtils.isSetupDone(a.mainActivity.prefs);
            }
            // A start at or past the end notifies nothing; from 5 with 21 items, rows 5 to 20 (16
            // rows) are rebound.
            if (fromPosition < a.getItemCount()) {
                a.notifyItemRangeChanged(fromPosition, a.getItemCount() - fromPosition);
            }
        }
    }

    public static final class TileHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final WallpaperAdapter adapter;
        public final ImageView image;
        public final ImageView lock;

        public TileHolder(WallpaperAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.image = view.findViewById(R.id.glitter_thumb);
            this.lock = view.findViewById(R.id.glitter_lock);
            // The holder is its own click listener and reads the position at click time, so rows
            // that have shifted still open the right item.
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            this.adapter.open(getBindingAdapterPosition());
        }
    }
}
