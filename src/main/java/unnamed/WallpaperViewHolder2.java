/*
 * Row holder for a gallery list. It looks up its thumbnail, title and badge views once at
 * construction and keeps the owning adapter. It sends clicks anywhere on the row to an
 * ItemClickListener bound to this holder.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class WallpaperViewHolder2 extends RecyclerView.ViewHolder {
    public final GalleryAdapter adapter;

    public final ImageView badge;

    public final ImageView thumbnail;

    public final TextView titleView;

    public WallpaperViewHolder2(GalleryAdapter paramGalleryAdapter, View paramView) {
        super(paramView);
        this.adapter = paramGalleryAdapter;
        this.thumbnail = paramView.findViewById(2131362163);
        RelativeLayout layout = paramView.findViewById(2131362282);
        this.titleView = paramView.findViewById(2131362730);
        this.badge = paramView.findViewById(2131362211);

        // The listener gets this holder and selector 7, and it covers the whole row view.
        paramView.setOnClickListener(new ItemClickListener(this, 7));
    }
}
