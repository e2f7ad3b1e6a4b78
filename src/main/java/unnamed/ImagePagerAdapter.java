/*
 * Supplies the static wallpaper viewer's pages. ViewPager calls instantiateItem to build a
 * full-screen ImageView for a position and destroyItem to drop it. Each page loads the Full HD
 * image for images.get(position).id through Glide. The returned ImageView is both the page's view
 * and its key, and Glide is only touched while the activity is alive.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * Pages of the image viewer: one full-screen ImageView per static wallpaper, loaded from the same
 * Full HD URL the viewer downloads.
 */
public final class ImagePagerAdapter extends PagerAdapter {
    public final ArrayList<WallpaperItem> images;
    public final Activity activity;

    public ImagePagerAdapter(ArrayList<WallpaperItem> images, Activity activity) {
        this.images = images;
        this.activity = activity;
    }

    @Override
    public final int getCount() {
        return this.images.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so a page matches its view
        // only when both are the same object.
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        ImageView imageView = new ImageView(this.activity);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // Glide is not asked to load for a destroyed activity; the page is still created and
        // added, just left blank.
        if (!this.activity.isDestroyed()) {
            Glide.with(this.activity)
                    .load("https://images.example/staticwallpapers/images/Full_HD/" + this.images.get(position).id)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
        // The view is added whether or not a load started, so destroyItem always has a child to
        // remove.
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        ImageView imageView = (ImageView) object;
        if (!this.activity.isDestroyed()) {
            // Clearing cancels any pending load for this view before it leaves the pager.
            Glide.with(this.activity).clear(imageView);
        }
        container.removeView(imageView);
    }
}
