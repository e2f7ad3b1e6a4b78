/*
 * Feeds a RecyclerView with wallpaper entries, each a LiveAlbumInfo, and loads an entry's
 * thumbnail when its row attaches to the window. Every constructor sets the context, click handler
 * and inflater, and reads adsRemoved from shared preferences. Constructors given a list reorder it
 * with reorderItems when AppUtils.isVersionSupported holds, and setItems repeats that after
 * replacing the contents. Binding toggles the share, favorite and download buttons from the flags
 * and each item's tl and av fields. Attaching chains four candidate thumbnail URLs as fallbacks in
 * one Glide load, which onViewRecycled clears.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class WallpaperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public DownloadErrorListener cachedRequest;
    /**
     * Kept by reference when a constructor receives a list, so setItems and reorderItems change
     * the caller's list as well.
     */
    public final ArrayList items;
    public final ActionHandler clickListener;
    public final Context context;
    public final LayoutInflater inflater;
    /**
     * Set only by the DelegatingCallbackHolder constructor; when true, binding shows the favorite
     * button.
     */
    public boolean hasTopBadge = false;
    /**
     * When true, every row hides the download button.
     */
    public boolean adsRemoved = false;
    /**
     * The four base URLs are assigned on each attach before use, so earlier values never matter.
     */
    public String primaryWwwBaseUrl;
    public String primaryBaseUrl;
    public String mirrorWwwBaseUrl;
    public String mirrorBaseUrl;

    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WallpaperAdapter2(Context context, ArrayList items, DispatchHolder callOnCallback) {
        this.context = context;
        this.items = items;
        if (AppUtils.isVersionSupported()) {
            reorderItems();
        }
        this.adsRemoved = AppUtils.isSetupDone(context.getSharedPreferences(context.getString(2131951991), Context.MODE_PRIVATE));
        this.clickListener = callOnCallback;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public WallpaperAdapter2(Context applicationContext, ArrayList callbackHolder, DelegatingCallbackHolder callbacks) {
        this.context = applicationContext;
        this.hasTopBadge = true;
        this.items = callbackHolder;
        if (AppUtils.isVersionSupported()) {
            reorderItems();
        }
        this.adsRemoved = AppUtils.isSetupDone(applicationContext.getSharedPreferences(applicationContext.getString(2131951991), Context.MODE_PRIVATE));
        this.clickListener = callbacks;
        this.inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public WallpaperAdapter2(Activity applicationContext, ArrayList callbackHolder, ActionHandler callbacks) {
        this.context = applicationContext;
        this.items = callbackHolder;
        if (AppUtils.isVersionSupported()) {
            reorderItems();
        }
        this.adsRemoved = AppUtils.isSetupDone(applicationContext.getSharedPreferences(applicationContext.getString(2131951991), Context.MODE_PRIVATE));
        this.clickListener = callbacks;
        this.inflater = (LayoutInflater) applicationContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public WallpaperAdapter2(Context context, ActionHandler clickListener) {
        // Starts empty, so no reordering is needed until setItems fills the list.
        this.items = new ArrayList();
        this.context = context;
        this.adsRemoved = AppUtils.isSetupDone(context.getSharedPreferences(context.getString(2131951991), Context.MODE_PRIVATE));
        this.clickListener = clickListener;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public WallpaperAdapter2(CatGridViewActivity catGridViewActivity, CatGridResponseHandler callbacks) {
        this.items = new ArrayList();
        this.context = catGridViewActivity;
        this.adsRemoved = AppUtils.isSetupDone(catGridViewActivity.getSharedPreferences(catGridViewActivity.getString(2131951991), Context.MODE_PRIVATE));
        this.clickListener = callbacks;
        this.inflater = (LayoutInflater) catGridViewActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        ArrayList arrayList = this.items;
        // A null list counts as zero rows.
        return arrayList != null ? arrayList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        TextView textView = wallpaperViewHolder.titleView;
        ImageView imageView = wallpaperViewHolder.downloadButton;
        // Binding only ever sets the title to the fixed text LOADING.
        textView.setText("LOADING");
        // The share button shows only when the item's tl is 1, as isNewAt checks.
        if (isNewAt(position)) {
            wallpaperViewHolder.shareButton.setVisibility(View.VISIBLE);
        } else {
            wallpaperViewHolder.shareButton.setVisibility(View.GONE);
        }

        // With hasTopBadge false, the favorite button's visibility is left as the layout or an
        // earlier bind set it.
        if (hasTopBadge) {
            ImageView favoriteButton = wallpaperViewHolder.favoriteButton;
            if (favoriteButton != null) {
                favoriteButton.setVisibility(View.VISIBLE);
            }
        }

        // The download button shows only when ads are not removed, the position is in range and
        // the item's av is 2; every other case hides it.
        if (!this.adsRemoved && position >= 0 && position < this.items.size() && ((LiveAlbumInfo) this.items.get(position)).av == 2) {
            imageView.setVisibility(View.VISIBLE);
        } else {
            imageView.setVisibility(View.GONE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // One layout serves every view type; attachToRoot false leaves adding the view to
        // RecyclerView.
        return new WallpaperViewHolder(this, this.inflater.inflate(2131558504, viewGroup, false));
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        WallpaperViewHolder wallpaperViewHolder = (WallpaperViewHolder) holder;
        int position = wallpaperViewHolder.getBindingAdapterPosition();
        // -1 is RecyclerView.NO_POSITION, reported while the holder has no adapter position; no
        // load starts then.
        if (position == -1) {
            return;
        }
        ArrayList arrayList = this.items;
        if (arrayList == null) {
            return;
        }
        int itemCount = arrayList.size();
        if (position < 0 || position >= itemCount) {
            return;
        }

        primaryWwwBaseUrl = "https://www.thumbs-a.example/livewallpapers/live_thumb/";
        mirrorWwwBaseUrl = "https://www.thumbs-b.example/livewallpapers/live_thumb/";
        primaryBaseUrl = "https://thumbs-a.example/livewallpapers/live_thumb/";
        mirrorBaseUrl = "https://thumbs-b.example/livewallpapers/live_thumb/";

        // Each of the four URLs is made by ListUtils.join from one base URL, the item's imageId
        // and the .jpg suffix.
        String primaryWwwUrl = ListUtils.join(((LiveAlbumInfo) this.items.get(position)).imageId, ".jpg", new StringBuilder().append(primaryWwwBaseUrl));
        String mirrorWwwUrl = ListUtils.join(((LiveAlbumInfo) this.items.get(position)).imageId, ".jpg", new StringBuilder().append(mirrorWwwBaseUrl));

        String primaryUrl = ListUtils.join(((LiveAlbumInfo) this.items.get(position)).imageId, ".jpg", new StringBuilder().append(primaryBaseUrl));
        String mirrorUrl = ListUtils.join(((LiveAlbumInfo) this.items.get(position)).imageId, ".jpg", new StringBuilder().append(mirrorBaseUrl));

        // One thumbnail request per host, chained into a single load into the thumbnail view.
        RequestBuilder mirrorWwwRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context.getApplicationContext())
            .load(mirrorWwwUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).centerCrop()
        ).priority(Priority.IMMEDIATE)
        ).dontAnimate();

        // Each request gets its own DrawableTransitionOptions with a cross-fade.
        DrawableTransitionOptions mirrorWwwOptions = new DrawableTransitionOptions();
        mirrorWwwOptions.crossFade();
        mirrorWwwRequest = mirrorWwwRequest.transition(mirrorWwwOptions);

        // This request and the later ones use this.context instead of the application context, so
        // Glide ties them to that context's lifecycle.
        RequestBuilder primaryWwwRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
            .load(primaryWwwUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).centerCrop()
        ).dontAnimate()
        ).priority(Priority.IMMEDIATE);

        DrawableTransitionOptions primaryWwwOptions = new DrawableTransitionOptions();
        primaryWwwOptions.crossFade();
        primaryWwwRequest = primaryWwwRequest.transition(primaryWwwOptions);

        RequestBuilder mirrorRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
            .load(mirrorUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).centerCrop()
        ).dontAnimate()
        ).priority(Priority.IMMEDIATE);

        DrawableTransitionOptions mirrorOptions = new DrawableTransitionOptions();
        mirrorOptions.crossFade();
        mirrorRequest = mirrorRequest.transition(mirrorOptions);

        RequestBuilder primaryRequest = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this.context)
            .load(primaryUrl)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
        ).centerCrop()
        ).dontAnimate()
        ).priority(Priority.IMMEDIATE);

        DrawableTransitionOptions primaryOptions = new DrawableTransitionOptions();
        primaryOptions.crossFade();

        // Glide starts an error request only when the one before it fails, so the order is mirror
        // www, primary www, mirror, then primary. Only the last request carries the
        // ThumbnailListener, so the listener sees only that final attempt's outcome. into replaces
        // any earlier load on the thumbnail view.
        mirrorWwwRequest.error(primaryWwwRequest.error(mirrorRequest.error(primaryRequest.transition(primaryOptions).listener(new ThumbnailListener(0, this, wallpaperViewHolder))))).into(wallpaperViewHolder.thumbnail);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
        try {
            // Clearing stops a pending load on the reused view; any exception from Glide.with or
            // clear is ignored.
            Glide.with(this.context).clear(((WallpaperViewHolder) viewHolder).thumbnail);
        } catch (Exception e) { }
    }

    public boolean isNewAt(int index) {
        // A null list or an out-of-range index gives false rather than throwing.
        if (this.items == null || index < 0 || index >= this.items.size() || ((LiveAlbumInfo) this.items.get(index)).tl != 1) {
            return false;
        }
        return true;
    }

    public void setItems(List list) {
        ArrayList arrayList = this.items;
        // The old size is read before clear so the removal notice covers every former row. For
        // example, with 5 old and 3 new items, 5 rows are reported removed from 0 and 3 inserted
        // from 0.
        int oldItemCount = arrayList.size();
        arrayList.clear();
        arrayList.addAll(list);
        // The new rows are reordered before RecyclerView is notified, so the insert count matches
        // the final list.
        if (AppUtils.isVersionSupported()) {
            reorderItems();
        }
        notifyItemRangeRemoved(0, oldItemCount);
        notifyItemRangeInserted(0, arrayList.size());
    }

    // Reorders the items in place, counting type-0 items in groups of three.
    public void reorderItems() {
        ArrayList localArrayList = this.items;
        // newIndex counts the type-0 items in the open group, 0 to 2. distanceFromStart counts the
        // non-type-0 items in the gap after the group's last type-0 item.
        int distanceFromStart = 0;
        int newIndex = 0;
        for (int i = 0, count = localArrayList.size(); i < count; i++) {
            int localVideoType = ((LiveAlbumInfo) localArrayList.get(i)).tl;
            if (localVideoType == 0) {
                if (distanceFromStart > 0) {
                    // A type-0 item that follows a gap swaps with the gap's first item and joins
                    // the group's earlier type-0 items; for example, tl values 0,0,1,0 become
                    // 0,0,0,1.
                    Collections.swap(localArrayList, i, i - distanceFromStart);
                    distanceFromStart = 0;
                }
                // The third type-0 item closes the group and newIndex wraps to 0. Non-type-0 items
                // met while newIndex is 0 stay where they are.
                newIndex = newIndex + 1 == 3 ? 0 : newIndex + 1;
            } else if (newIndex != 0) {
                distanceFromStart = distanceFromStart + 1;
                if (newIndex == 1) {
                    // With one type-0 item open, each following item swaps in front of it, so that
                    // item drifts back; for example, 0,1,1 becomes 1,1,0.
                    Collections.swap(localArrayList, i, i - 1);
                    distanceFromStart = 0;
                } else {
                    // When the list ends while the group holds two type-0 items, the pair moves to
                    // the end. With one item after the pair, 0,0,X becomes X,0,0. With more, two
                    // swaps carry the pair past them: 0,0,X,Y becomes X,Y,0,0, and 0,0,X,Y,Z
                    // becomes Y,Z,X,0,0.
                    if (i + 1 >= count) {
                        if (distanceFromStart == 1) {
                            Collections.swap(localArrayList, i - 2, i);
                        } else {
                            int startIndex = i - distanceFromStart;
                            Collections.swap(localArrayList, startIndex - 1, i - 1);
                            Collections.swap(localArrayList, startIndex, i);
                        }
                        distanceFromStart = 0;
                        newIndex = 0;
                    }
                }
            }
        }
    }
}
