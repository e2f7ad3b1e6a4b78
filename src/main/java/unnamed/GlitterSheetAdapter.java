package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashSet;
import java.util.Set;

/**
 * Pages of the glitter preview's options sheet. Page 0 (free) picks the particles a touch draws,
 * page 1 (pro) the particles of a tap burst, both from WallpaperFileUtils.presets. The choice is
 * stored per wallpaper as a set of preset indices under "touch_particle_selection_<id>" and
 * "burst_particle_selection_<id>", which ParticleRenderer reads; an empty set keeps the
 * wallpaper's own particles.
 */
public final class GlitterSheetAdapter extends RecyclerView.Adapter<GlitterSheetAdapter.PageHolder> {
    public static final String[] KEY_PREFIXES = {"touch_particle_selection_", "burst_particle_selection_"};

    public final Activity activity;
    public final SharedPreferences prefs;
    public final String imageId;
    public final HashSet[] selections = new HashSet[KEY_PREFIXES.length];

    public GlitterSheetAdapter(Activity activity, SharedPreferences prefs, String imageId) {
        this.activity = activity;
        this.prefs = prefs;
        this.imageId = imageId;
        for (int i = 0; i < KEY_PREFIXES.length; i++) {
            Set stored = prefs.getStringSet(KEY_PREFIXES[i] + imageId, null);
            // The stored set must not be changed in place, so a copy is kept.
            this.selections[i] = stored != null ? new HashSet(stored) : new HashSet();
        }
    }

    /**
     * Writes both sets; the renderer's preference listener rebuilds its particle lists.
     */
    public final void saveSelection() {
        SharedPreferences.Editor editor = this.prefs.edit();
        for (int i = 0; i < KEY_PREFIXES.length; i++) {
            editor.putStringSet(KEY_PREFIXES[i] + this.imageId, new HashSet(this.selections[i]));
        }
        editor.apply();
    }

    @Override
    public final int getItemCount() {
        return KEY_PREFIXES.length;
    }

    @Override
    public final PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // ViewPager2 requires pages that fill the pager.
        RecyclerView list = new RecyclerView(parent.getContext());
        list.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setLayoutManager(new GridLayoutManager(parent.getContext(), 5));
        return new PageHolder(list);
    }

    @Override
    public final void onBindViewHolder(PageHolder holder, int position) {
        holder.list.setAdapter(new ParticlePickAdapter(this, position));
    }

    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final RecyclerView list;

        public PageHolder(RecyclerView list) {
            super(list);
            this.list = list;
        }
    }
}
