package unnamed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

/**
 * Lists categories or other items. listType "categories" selects the category layout, the badge
 * and type label, and the multi-host thumbnail lookup.
 */
public final class WallpaperCategoryAdapter extends RecyclerAdapter {
    public final Context context;
    public final String listType;
    public final List items;
    public final LayoutInflater inflater;

    /**
     * Starts with an empty list and listType "categories".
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
        // items can be null when a non-category list is passed as null; it then counts as empty.
        if (list != null) {
            return list.size();
        } else {
            return 0;
        }
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.o holder, int position) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        // Prefers holder.c(), then holder.b(); the passed position is used only if both give -1.
        int adapterPosition = itemViewHolder.c();
        if (adapterPosition == -1) {
            adapterPosition = itemViewHolder.b();
        }
        if (adapterPosition != -1) {
            position = adapterPosition;
        }
        if (position >= 0) {
            // An out-of-range position skips text binding but still reaches the thumbnail check.
            if (items != null && position < items.size()) {
                itemViewHolder.title.setText(((Category) items.get(position)).name);
                if (listType.equals("categories")) {
                    // The badge is visible for a non-empty tag and gone otherwise.
                    if (!((Category) items.get(position)).tag.equals("")) {
                        itemViewHolder.badge.setVisibility(0);
                    } else {
                        itemViewHolder.badge.setVisibility(8);
                    }
                    // A liveSource that is blank after trimming marks a static category.
                    if (!((Category) items.get(position)).liveSource.trim().equals("")) {
                        itemViewHolder.typeLabel.setText("Live Wallpapers");
                    } else {
                        itemViewHolder.typeLabel.setText("4K Static Wallpapers");
                    }
                }
            }
        }
        View view = itemViewHolder.a;
        WeakHashMap weakHashMap = ViewCompat.viewMap;
        // A detached view is skipped here; onViewAttachedToWindow loads its thumbnail once it
        // attaches.
        if (view.isAttachedToWindow()) {
            loadThumbnail(itemViewHolder);
        }
    }

    @Override
    public final androidx.recyclerview.widget.o onCreateViewHolder(ViewGroup view, int type) {
        View inflate = listType.equals("categories") ? inflater.inflate(2131558446, view, false) : inflater.inflate(2131558543, view, false);
        return new ItemViewHolder(this, inflate);
    }

    @Override
    public final void onViewAttachedToWindow(androidx.recyclerview.widget.o holder) {
        loadThumbnail((ItemViewHolder) holder);
    }

    @Override
    public final void onViewRecycled(androidx.recyclerview.widget.o holder) {
        ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
        Context context = this.context;
        if (context != null) {
            // Skipped for a finishing or destroyed Activity. Any exception from the image library
            // is swallowed, so recycling a view never throws.
            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                try {
                    com.bumptech.glide.a.c(context).c(context).m(itemViewHolder.thumbnail);
                } catch (Exception e) {
                }
            }
        }
    }

    public final void loadThumbnail(ItemViewHolder itemViewHolder) {
        Context context = this.context;
        if (context != null) {
            // Same Activity guard as in onViewRecycled; a finishing or destroyed Activity gets no
            // image request.
            if (!(context instanceof Activity) || (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed())) {
                int i = itemViewHolder.c();
                ImageView imageView = itemViewHolder.thumbnail;
                if (i == -1) {
                    i = itemViewHolder.b();
                }
                if (i != -1) {
                    if (items != null) {
                        if (i >= 0 && i < items.size()) {
                            boolean isCategories = listType.equals("categories");
                            CacheStrategy strategy = CacheStrategy.DEFAULT;
                            if (isCategories) {
                                String string = "https://images-main.example/catImages/" + ((Category) items.get(i)).imageName;
                                String string2 = "https://images-alt.example/catImages/" + ((Category) items.get(i)).imageName;
                                String string3 = "https://www.images-main.example/catImages/" + ((Category) items.get(i)).imageName;
                                String string4 = "https://www.images-alt.example/catImages/" + ((Category) items.get(i)).imageName;
                                // Each host is tried in turn as the fallback of the one before.
                                ImageRequest mainWww = (ImageRequest) ((ImageRequest) com.bumptech.glide.a.c(context).c(context).o(string3).withCacheStrategy(strategy)).applyTransform();
                                TransitionOptions mainWwwFade = new TransitionOptions();
                                mainWwwFade.useCrossFade();
                                ImageRequest mainWwwFaded = mainWww.withTransition(mainWwwFade);
                                ImageRequest altWww = (ImageRequest) ((ImageRequest) com.bumptech.glide.a.c(context).c(context).o(string4).withCacheStrategy(strategy)).applyTransform();
                                TransitionOptions altWwwFade = new TransitionOptions();
                                altWwwFade.useCrossFade();
                                ImageRequest altWwwFaded = altWww.withTransition(altWwwFade);
                                ImageRequest main = (ImageRequest) ((ImageRequest) com.bumptech.glide.a.c(context).c(context).o(string).withCacheStrategy(strategy)).applyTransform();
                                TransitionOptions mainFade = new TransitionOptions();
                                mainFade.useCrossFade();
                                ImageRequest mainFaded = main.withTransition(mainFade);
                                ImageRequest alt = (ImageRequest) ((ImageRequest) com.bumptech.glide.a.c(context).c(context).o(string2).withCacheStrategy(strategy)).applyTransform();
                                TransitionOptions altFade = new TransitionOptions();
                                altFade.useCrossFade();
                                // Try order: main www host, alt www host, main host, then alt
                                // host, each with a cross-fade.
                                mainWwwFaded.withFallback(altWwwFaded.withFallback(mainFaded.withFallback(alt.withTransition(altFade)))).into(imageView);
                                return;
                            }
                            // Non-category items load a .png from the more_apps path; only this
                            // request applies applyFormat.
                            String str = ListUtils.concat(((Category) items.get(i)).imageName, ".png", new StringBuilder("https://images-main.example/more_apps/"));
                            String imageName = ((Category) items.get(i)).imageName;
                            ImageRequest request = (ImageRequest) ((ImageRequest) ((ImageRequest) com.bumptech.glide.a.c(context).c(context).o(str).applyFormat()).withCacheStrategy(strategy)).applyTransform();
                            TransitionOptions fade = new TransitionOptions();
                            fade.useCrossFade();
                            request.withTransition(fade).into(imageView);
                        }
                    }
                }
            }
        }
    }

    public WallpaperCategoryAdapter(Context context, ArrayList arrayList, String str) {
        this.context = context;
        context.getSharedPreferences(context.getString(2131951991), 0);
        // Only categories with a null or empty tag are kept, copied into a new list. Other list
        // types keep the caller's list itself, so later changes to it show here.
        if (str.equals("categories")) {
            items = new ArrayList();
            int size = arrayList.size();
            int index = 0;
            while (index < size) {
                Category category = (Category) arrayList.get(index);
                index++;
                String string = category.tag;
                if (string == null || string.isEmpty() || category.tag.length() <= 0) {
                    this.items.add(category);
                }
            }
        } else {
            items = arrayList;
        }
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
        this.listType = str;
    }
}
