/*
 * Binds each layer sprite to a thumbnail row and passes taps back to the owning activity. A
 * thumbnail tap calls activity.loadLayer with the row's current position and then rebinds every
 * row, so the selected highlight follows activity.selectedIndex. A delete tap only opens the
 * activity's confirm dialog with 'd' and the position. Because items is shared with the activity,
 * any change the activity makes to the list needs a notify call here before the rows show it.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

import java.util.ArrayList;

/**
 * The layer strip of CustomGlitterWallpaperActivity: one thumbnail per layer image. A tap selects
 * the layer for painting, the small delete icon asks to delete it. items is the activity's
 * layerStore.layers list itself.
 */
public final class LayerAdapter extends RecyclerView.Adapter<LayerAdapter.LayerHolder> {
    public CustomGlitterWallpaperActivity activity;
    public ArrayList<EmitterSprite> items;
    /** The activity's layer callback holder; taps are handled here through activity. */
    public Object itemListener;

    public static final class LayerHolder extends RecyclerView.ViewHolder {
        public final ImageView thumb;
        public final ImageView delete;

        public LayerHolder(View itemView) {
            super(itemView);
            this.thumb = itemView.findViewById(R.id.layer_thumb);
            this.delete = itemView.findViewById(R.id.layer_delete);
        }
    }

    @NonNull
    @Override
    public final LayerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LayerHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_glitter_layer, parent, false));
    }

    @Override
    public final void onBindViewHolder(@NonNull LayerHolder holder, int position) {
        EmitterSprite sprite = this.items.get(position);
        // Thumbnails are read from the glitter files of the "CustomWallpaper" folder, using the
        // sprite's stored file path.
        String path = WallpaperFileUtils.getGlitterFilePath(this.activity, "CustomWallpaper", sprite.filepath);
        Glide.with(holder.thumb).load(path).centerCrop().into(holder.thumb);
        // The selected state is decided at bind time, so it changes on screen only when rows are
        // rebound.
        holder.itemView.setSelected(position == this.activity.selectedIndex);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at click time rather than captured at bind time, because
            // earlier deletions may have shifted the rows.
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                this.activity.loadLayer(pos);
                // Every row is rebound so that both the old and the new selected rows update their
                // highlight.
                notifyDataSetChanged();
            }
        });
        holder.delete.setOnClickListener(v -> {
            int pos = holder.getBindingAdapterPosition();
            if (pos != RecyclerView.NO_POSITION) {
                // Nothing is removed here; removal is left to the activity's confirm dialog.
                this.activity.showConfirmDialog('d', pos);
            }
        });
    }

    @Override
    public final int getItemCount() {
        // A null list shows an empty strip rather than throwing.
        return this.items == null ? 0 : this.items.size();
    }
}
