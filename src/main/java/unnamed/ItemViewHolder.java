package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ItemViewHolder extends androidx.recyclerview.widget.o {

    public final WallpaperAdapter adapter;
    public final ImageView badge;
    public final ImageView icon;
    public final TextView title;

    public ItemViewHolder(WallpaperAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        // Child views are looked up once here, so binding reuses the stored references.
        ImageView iconView = (ImageView) itemView.findViewById(2131362163);
        this.icon = iconView;
        RelativeLayout container = (RelativeLayout) itemView.findViewById(2131362282);
        TextView titleView = (TextView) itemView.findViewById(2131362730);
        this.title = titleView;
        ImageView badgeView = (ImageView) itemView.findViewById(2131362211);
        this.badge = badgeView;
        // Click handling goes through ClickDispatcher with kind 9, which receives this holder.
        itemView.setOnClickListener(new ClickDispatcher(this, 9));
    }
}
