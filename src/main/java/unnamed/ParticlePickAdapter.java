/*
 * RecyclerView adapter for one page of the options sheet. Each row shows a preset from
 * WallpaperFileUtils.presets with its 1-based number, and its selected look comes from the sheet's
 * selection set for this page. A tap goes from the holder to toggle, which flips the preset's key
 * in that shared set and rebinds only that row.
 */
package unnamed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

import java.util.HashSet;

/**
 * One page of the glitter preview's options sheet: every preset particle image, tapped to add it
 * to or remove it from the page's selection. Page 1 (burst particles) is a pro feature; until
 * setup is done a tap opens the pro screen instead.
 */
public final class ParticlePickAdapter extends RecyclerView.Adapter<ParticlePickAdapter.PresetHolder> {
    public final GlitterSheetAdapter sheet;
    /**
     * Index into sheet.selections, so it must lie within that array's bounds.
     */
    public final int page;

    public ParticlePickAdapter(GlitterSheetAdapter sheet, int page) {
        this.sheet = sheet;
        this.page = page;
    }

    @Override
    public final int getItemCount() {
        return WallpaperFileUtils.presets.length;
    }

    @Override
    public final PresetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_particle_preset, parent, false);
        return new PresetHolder(this, view);
    }

    @Override
    public final void onBindViewHolder(PresetHolder holder, int position) {
        holder.image.setImageResource(WallpaperFileUtils.presets[position].drawableId);
        holder.number.setText(String.valueOf(position + 1));
        // Keys are the position as a string: row 4 has key "4" and shows the number 5. Unselected
        // rows are dimmed to 60% alpha.
        boolean selected = this.sheet.selections[this.page].contains(String.valueOf(position));
        holder.itemView.setSelected(selected);
        holder.itemView.setAlpha(selected ? 1.0f : 0.6f);
    }

    public final void toggle(int position) {
        // NO_POSITION comes from a click while the holder is unbound or its row is being removed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        if (this.page == 1 && !AppUtils.isSetupDone(this.sheet.prefs)) {
            this.sheet.activity.startActivity(new Intent(this.sheet.activity, InAppProActivity.class));
            return;
        }
        HashSet selection = this.sheet.selections[this.page];
        String key = String.valueOf(position);
        // remove returns false when the key was absent, so this single call either unselects or
        // selects.
        if (!selection.remove(key)) {
            selection.add(key);
        }
        // Only this row rebinds, which picks up its new alpha and selected state.
        notifyItemChanged(position);
    }

    public static final class PresetHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ParticlePickAdapter adapter;
        public final ImageView image;
        public final TextView number;

        public PresetHolder(ParticlePickAdapter adapter, View view) {
            super(view);
            this.adapter = adapter;
            this.image = view.findViewById(R.id.preset_image);
            this.number = view.findViewById(R.id.preset_number);
            view.setOnClickListener(this);
        }

        @Override
        public final void onClick(View view) {
            this.adapter.toggle(getBindingAdapterPosition());
        }
    }
}
