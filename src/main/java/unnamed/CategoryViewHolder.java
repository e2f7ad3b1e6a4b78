package unnamed;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.live.wallpapers.topwallpapers.R;

/**
 * A cell of CategoryPickerAdapter. The checkbox's click (also a tap on the cell, which toggles it)
 * goes to ClickHandler kind 3.
 */
public final class CategoryViewHolder extends RecyclerView.ViewHolder {
    public final CategoryPickerAdapter adapter;
    public final ImageView thumbnail;
    public final TextView nameView;
    public final CheckBox checkBox;

    public CategoryViewHolder(CategoryPickerAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.thumbnail = view.findViewById(R.id.categoryPickThumb);
        this.nameView = view.findViewById(R.id.categoryPickName);
        this.checkBox = view.findViewById(R.id.categoryPickCheck);
        this.checkBox.setOnClickListener(new ClickHandler(this, 3));
        view.setOnClickListener(v -> this.checkBox.performClick());
    }
}
