package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.settings.LiveWallpaperChangerSettingsActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The category grid of the auto changer's category dialog: one checkbox per category
 * (CategoryItem). A tick goes through ClickHandler kind 3, which stores the mode under
 * PrefKeys.SELECTED_INDEX (0 own categories, 1 editors, 2 top picks, 3 exclusives, 4 favourites;
 * unset = 3) and edits selected, the activity's list of ticked category ids that its Done button
 * saves under PrefKeys.SELECTED_CATEGORIES in the default preferences file.
 */
public final class CategoryPickerAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    public final LiveWallpaperChangerSettingsActivity activity;
    public final ArrayList items;
    public final ArrayList selected;
    /** The activity's preferences: the mode. */
    public final SharedPreferences preferences;
    /** The default "<package>_preferences" file: the saved category list. */
    public final SharedPreferences listStore;

    public CategoryPickerAdapter(LiveWallpaperChangerSettingsActivity activity, ArrayList items) {
        this.activity = activity;
        this.items = items;
        this.selected = activity.selectedCategories;
        this.preferences = activity.preferences;
        this.listStore = activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    /** Shows list as the ticked categories (the call sites pass selected itself after editing it). */
    public final void applySelection(List list) {
        if (list != this.selected) {
            this.selected.clear();
            this.selected.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * A special mode was unticked and no own categories were saved to go back to: the default
     * mode (3, exclusives) is stored again, so the changer never has nothing to pick from.
     */
    public final void resetSelection() {
        this.selected.clear();
        this.preferences.edit().putInt(PrefKeys.SELECTED_INDEX, 3).apply();
        notifyDataSetChanged();
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    /** Whether the category is ticked under the stored mode. */
    public final boolean isTicked(CategoryItem item) {
        switch (this.preferences.getInt(PrefKeys.SELECTED_INDEX, 3)) {
            case 0:
                return this.selected.contains(item.id);
            case 1:
                return item.id.contains("editors");
            case 2:
                return item.id.contains("toppick");
            case 3:
                return item.id.contains("exclusive");
            case 4:
                return item.id.contains("favorite");
            default:
                return false;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public final CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CategoryViewHolder(this, LayoutInflater.from(parent.getContext()).inflate(R.layout.item_category_pick, parent, false));
    }

    @Override
    public final void onBindViewHolder(CategoryViewHolder holder, int position) {
        CategoryItem item = (CategoryItem) this.items.get(position);
        holder.nameView.setText(item.name);
        holder.checkBox.setChecked(isTicked(item));
        if (!this.activity.isFinishing() && !this.activity.isDestroyed()) {
            Glide.with(this.activity)
                    .load("https://images-main.example/catImages/" + item.id)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .centerCrop()
                    .into(holder.thumbnail);
        }
    }
}
