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
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.ImageDisplayActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of static wallpapers (WallpaperItem). A tap hands the list to ImageDisplayActivity through
 * SharedImageHolder and asks the listener to launch it (the listener decides about the ad).
 * fragment is the hosting fragment, or null when an activity hosts the grid.
 */
public final class StaticGridAdapter extends RecyclerView.Adapter<StaticGridAdapter.Holder> {
    public final Activity activity;
    public final Fragment fragment;
    public final ArrayList items;
    public final LaunchHandler listener;
    public final LayoutInflater inflater;

    /**
     * Shows the caller's list itself, so later changes to it show here after a notify call.
     */
    public StaticGridAdapter(Activity activity, Fragment fragment, ArrayList items, LaunchHandler listener) {
        this.activity = activity;
        this.fragment = fragment;
        this.items = items;
        this.listener = listener;
        this.inflater = LayoutInflater.from(activity);
    }

    /**
     * Starts with its own empty list; setItems fills it.
     */
    public StaticGridAdapter(Activity activity, Fragment fragment, LaunchHandler listener) {
        this(activity, fragment, new ArrayList(), listener);
    }

    /**
     * Replaces the items; observers see every old position removed and every new one inserted.
     */
    public final void setItems(List list) {
        int oldCount = this.items.size();
        this.items.clear();
        notifyItemRangeRemoved(0, oldCount);
        this.items.addAll(list);
        notifyItemRangeInserted(0, this.items.size());
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(this.inflater.inflate(R.layout.item_static_wallpaper, parent, false));
    }

    @Override
    public final void onBindViewHolder(Holder holder, int position) {
        // A finishing or destroyed activity gets no image request.
        if (this.activity.isFinishing() || this.activity.isDestroyed()) {
            return;
        }
        WallpaperItem item = (WallpaperItem) this.items.get(position);
        Glide.with(this.activity)
                .load("https://images.example/staticwallpapers/images/Full_HD/" + item.id)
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
        WallpaperItem item = (WallpaperItem) this.items.get(position);
        SharedImageHolder.INSTANCE.images = new ArrayList<WallpaperItem>(this.items);
        Intent intent = new Intent(this.activity, ImageDisplayActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("IMAGENUM", position);
        bundle.putString("IMAGEID", item.id);
        this.listener.launch(intent, bundle, item.id);
    }

    public final class Holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbnail;

        public Holder(View view) {
            super(view);
            this.thumbnail = view.findViewById(R.id.staticThumb);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            open(getBindingAdapterPosition());
        }
    }
}
