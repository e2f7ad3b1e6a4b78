package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.LiveClockPreviewActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the live clock tab. Items are clock ids, either SerializedKey (from the server list) or
 * GalleryLiveCWallpaper (rows of gallery_live_c_wallpapers); a tap opens LiveClockPreviewActivity
 * with the id as IMAGEID.
 */
public final class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.Holder> {
    public final Activity activity;
    public final Fragment fragment;
    public final ArrayList items = new ArrayList();
    public final LayoutInflater inflater;

    public GalleryAdapter(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Replaces the items with a copy of list; observers see every old position removed and every
     * new one inserted.
     */
    public final void setItems(List list) {
        int oldCount = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, oldCount);
        if (list != null) {
            this.items.addAll(list);
        }
        notifyItemRangeInserted(0, this.items.size());
    }

    /** The clock id of an item, whichever source it came from. */
    public static String idOf(Object item) {
        if (item instanceof SerializedKey) {
            return ((SerializedKey) item).name;
        }
        if (item instanceof GalleryLiveCWallpaper) {
            return ((GalleryLiveCWallpaper) item).imageID;
        }
        return String.valueOf(item);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(this.inflater.inflate(R.layout.item_live_clock, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // A finishing or destroyed activity gets no image request.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        Glide.with(this.activity)
                .load("https://cdn.example/c_v_walls/thumbs/" + idOf(this.items.get(position)) + ".jpg")
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .centerCrop()
                .transition(DrawableTransitionOptions.withCrossFade())
                .into(holder.thumbnail);
    }

    @Override
    public final void onViewRecycled(Holder holder) {
        if (!this.activity.isDestroyed()) {
            Glide.with(this.activity).clear(holder.thumbnail);
        }
    }

    public final void open(int position) {
        // -1 (no position) and stale positions after a removal are ignored.
        if (position < 0 || position >= this.items.size()) {
            return;
        }
        Intent intent = new Intent(this.activity, LiveClockPreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("IMAGEID", idOf(this.items.get(position)));
        intent.putExtras(bundle);
        this.activity.startActivity(intent);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;

        public Holder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.clockThumb);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            open(getBindingAdapterPosition());
        }
    }
}
