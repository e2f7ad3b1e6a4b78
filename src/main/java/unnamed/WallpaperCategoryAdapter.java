/*
 * RecyclerView adapter that shows CategoryItem rows with a title. For the "categories" list type
 * it also shows a badge and a type label. Glide loads each row's thumbnail at bind time when the
 * row view is already attached, and again whenever the row is attached. The thumbnail is cleared
 * when the row is recycled, and every Glide call is skipped once an Activity context is finishing
 * or destroyed. The list type, fixed at construction, chooses the row layout, the image source and
 * whether the items are filtered.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import java.util.ArrayList;
import java.util.List;

public final class WallpaperCategoryAdapter extends RecyclerView.Adapter {
    public final Context context;
    public final String listType;
    public final List items;
    public final LayoutInflater inflater;

    /**
     * This constructor always starts with an empty list and the "categories" type, so getItemCount
     * is 0 until items is filled.
     */
    public WallpaperCategoryAdapter(Context context) {
        items = new ArrayList();
        this.context = context;
        context.getSharedPreferences(context.getString(2131951991), 0);
        inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        listType = "categories";
    }

    @Override
    public final int getItemCount() {
        List list = items;
        // A null list counts as empty; the second constructor leaves items null when it is given a
        // null list for a type other than "categories".
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Prefers the binding position, then the layout position; the passed position is used only
        // if both give -1.
        int adapterPosition = itemViewHolder.getBindingAdapterPosition();
        if (adapterPosition == -1) {
            adapterPosition = itemViewHolder.getLayoutPosition();
        }
        if (adapterPosition != -1) {
            position = adapterPosition;
        }
        // A negative or out-of-range position leaves the row's text untouched, but the thumbnail
        // step below still runs.
        if (position >= 0) {
            if (items != null && position < items.size()) {
                itemViewHolder.title.setText(((CategoryItem) items.get(position)).name);
                if (listType.equals("categories")) {
                    // The badge is visible for a non-empty package name and gone otherwise.
                    if (((CategoryItem) items.get(position)).packageName != null && !((CategoryItem) items.get(position)).packageName.equals("")) {
                        itemViewHolder.badge.setVisibility(View.VISIBLE);
                    } else {
                        itemViewHolder.badge.setVisibility(View.GONE);
                    }
                    // liveWallpapers must be non-null here; any non-blank value gives the
                    // live-wallpaper label, and blank text gives the static one.
                    if (!((CategoryItem) items.get(position)).liveWallpapers.trim().equals("")) {
                        itemViewHolder.typeLabel.setText("Live Wallpapers");
                    } else {
                        itemViewHolder.typeLabel.setText("4K Static Wallpapers");
                    }
                }
            }
        }
        View view = itemViewHolder.itemView;
        // Rows that are not yet attached get their image later, from onViewAttachedToWindow.
        if (view.isAttachedToWindow()) {
            loadThumbnail(itemViewHolder);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup view, int type) {
        // Categories rows use one layout resource and every other list type uses another; the view
        // type argument is not consulted.
        View inflate = listType.equals("categories") ? inflater.inflate(2131558446, view, false) : inflater.inflate(2131558543, view, false);
        return new ItemViewHolder(this, inflate);
    }

    @Override
    public final void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        loadThumbnail((ItemViewHolder) holder);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Context context = this.context;
        if (context != null) {
            // Clearing is skipped for a finishing or destroyed Activity, and any exception it
            // throws is swallowed.
            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                try {
                    Glide.with(context).clear(itemViewHolder.icon);
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Resolves the row position the way onBindViewHolder does, but with no fallback to a passed-in
     * position; it does nothing for -1 or for an index outside items.
     */
    public final void loadThumbnail(ItemViewHolder itemViewHolder) {
        Context context = this.context;
        if (context != null) {
            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                int i = itemViewHolder.getBindingAdapterPosition();
                ImageView imageView = itemViewHolder.icon;
                if (i == -1) {
                    i = itemViewHolder.getLayoutPosition();
                }
                if (i != -1) {
                    if (items != null) {
                        if (i >= 0 && i < items.size()) {
                            // Categories load from four host variants keyed by the item id. Other
                            // types load a single PNG named by the id, decoded as ARGB_8888.
                            boolean isCategories = listType.equals("categories");
                            DiskCacheStrategy strategy = DiskCacheStrategy.AUTOMATIC;
                            if (isCategories) {
                                String string = "https://images-main.example/catImages/" + ((CategoryItem) items.get(i)).id;
                                String string2 = "https://images-alt.example/catImages/" + ((CategoryItem) items.get(i)).id;
                                String string3 = "https://www.images-main.example/catImages/" + ((CategoryItem) items.get(i)).id;
                                String string4 = "https://www.images-alt.example/catImages/" + ((CategoryItem) items.get(i)).id;
                                // Each host is tried in turn as the fallback of the one before.
                                RequestBuilder mainWww = Glide.with(context).load(string3).diskCacheStrategy(strategy).centerCrop();
                                DrawableTransitionOptions mainWwwFade = DrawableTransitionOptions.withCrossFade();
                                RequestBuilder mainWwwFaded = mainWww.transition(mainWwwFade);
                                RequestBuilder altWww = Glide.with(context).load(string4).diskCacheStrategy(strategy).centerCrop();
                                DrawableTransitionOptions altWwwFade = DrawableTransitionOptions.withCrossFade();
                                RequestBuilder altWwwFaded = altWww.transition(altWwwFade);
                                RequestBuilder main = Glide.with(context).load(string).diskCacheStrategy(strategy).centerCrop();
                                DrawableTransitionOptions mainFade = DrawableTransitionOptions.withCrossFade();
                                RequestBuilder mainFaded = main.transition(mainFade);
                                RequestBuilder alt = Glide.with(context).load(string2).diskCacheStrategy(strategy).centerCrop();
                                DrawableTransitionOptions altFade = DrawableTransitionOptions.withCrossFade();
                                // Attempts run in the order string3, string4, string, string2;
                                // every attempt shares centre-crop, the disk cache strategy and a
                                // cross-fade.
                                mainWwwFaded.error(altWwwFaded.error(mainFaded.error(alt.transition(altFade)))).into(imageView);
                                return;
                            }
                            String str = "https://images-main.example/more_apps/" + ((CategoryItem) items.get(i)).id + ".png";
                            String imageName = ((CategoryItem) items.get(i)).id;
                            RequestBuilder request = Glide.with(context).load(str).format(DecodeFormat.PREFER_ARGB_8888).diskCacheStrategy(strategy).centerCrop();
                            DrawableTransitionOptions fade = DrawableTransitionOptions.withCrossFade();
                            request.transition(fade).into(imageView);
                        }
                    }
                }
            }
        }
    }

    /**
     * str must be non-null. For "categories", arrayList must also be non-null because it is read
     * element by element.
     */
    public WallpaperCategoryAdapter(Context context, ArrayList arrayList, String str) {
        this.context = context;
        context.getSharedPreferences(context.getString(2131951991), 0);
        // Only categories with a null or empty package name are kept, copied into a new list. Other list
        // types keep the caller's list itself, so later changes to it show here.
        if (str.equals("categories")) {
            items = new ArrayList();
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                CategoryItem category = (CategoryItem) arrayList.get(index);
                index++;
                String string = category.packageName;
                // Items with a non-empty package name are dropped, and the rest keep their order:
                // from three items where one has a package name, two are kept.
                if (string == null || string.isEmpty() || category.packageName.length() <= 0) {
                    this.items.add(category);
                }
            }
        } else {
            items = arrayList;
        }
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        // The type is stored exactly as given, so any value other than "categories" selects the
        // other layout and single-PNG loading.
        this.listType = str;
    }
}
