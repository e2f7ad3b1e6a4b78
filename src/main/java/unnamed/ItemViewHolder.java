/*
 * Holds the views of one list row for WallpaperCategoryAdapter, looking each one up once at
 * construction so binding code can set them directly. It also attaches a click listener to the
 * whole row, whose type depends on the adapter's list type.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import hd.uhd.live.wallpapers.topwallpapers.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {

    public final WallpaperCategoryAdapter adapter;
    public final ImageView badge;
    public final ImageView icon;
    public final TextView title;
    // Only the category row has it; null on a more-apps row.
    public final TextView typeLabel;

    public ItemViewHolder(WallpaperCategoryAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Views are found by id inside this row only; findViewById returns null for an id the
        // row's layout lacks, which leaves that field null.
        ImageView iconView = (ImageView) itemView.findViewById(2131362163);
        this.icon = iconView;
        RelativeLayout container = (RelativeLayout) itemView.findViewById(2131362282);
        TextView titleView = (TextView) itemView.findViewById(2131362730);
        this.title = titleView;
        ImageView badgeView = (ImageView) itemView.findViewById(2131362211);
        this.badge = badgeView;
        this.typeLabel = (TextView) itemView.findViewById(R.id.row_type_label);
        // Category rows may open a grid (ItemClickListener type 0); other rows always launch the app.
        itemView.setOnClickListener(new ItemClickListener(this, adapter.listType.equals("categories") ? 0 : 1));
    }
}
