/*
 * Handles taps on category list items, and the type given at construction picks the behaviour.
 * Both paths read the holder's current binding position and ignore the tap when that position is
 * -1 or outside the adapter's item list. They then look up the CategoryItem. With type 0, an item
 * with a blank package name opens the category grid screen with its id, title and an optional
 * live-wallpaper flag. Any other item, and every item for other types, launches the named app if
 * it can, else opens its store page.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.CatGridViewActivity;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * 0 selects the category-or-app behaviour, and every other value goes straight to the
     * app-launch behaviour.
     */
    public final int type;

    public final ItemViewHolder holder;

    public ItemClickListener(ItemViewHolder itemViewHolder, int i) {
        this.type = i;
        this.holder = itemViewHolder;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                ItemViewHolder itemViewHolder = this.holder;
                // The position is read at tap time, so it follows moves since binding; -1 means
                // the holder is no longer bound to a position.
                int adapterPosition = itemViewHolder.getBindingAdapterPosition();
                if (adapterPosition != -1) {
                    WallpaperCategoryAdapter mAdapter = itemViewHolder.adapter;
                    // Guards against the list being null or shorter than the position, for example
                    // after items were removed while the row was still shown.
                    if (mAdapter.items == null || mAdapter.items.size() <= adapterPosition || adapterPosition < 0) {
                        return;
                    }
                    CategoryItem item = (CategoryItem) mAdapter.items.get(adapterPosition);
                    // Items without a package name open the category grid; others open or install the app
                    if (item.packageName.trim().equals("")) {
                        Intent intent = new Intent(mAdapter.context, CatGridViewActivity.class);
                        Bundle bundle = new Bundle();
                        // CAT, TITLE and LIVEWALLPAPER are the keys the grid activity has to read
                        // these values by.
                        bundle.putString("CAT", item.id);
                        bundle.putString("TITLE", item.name);
                        // The flag is only ever put as true, so for items with a blank
                        // liveWallpapers value the key is absent rather than false.
                        if (!item.liveWallpapers.trim().equals("")) {
                            bundle.putBoolean("LIVEWALLPAPER", true);
                        }
                        intent.putExtras(bundle);
                        mAdapter.context.startActivity(intent);
                        return;
                    }
                    String str = item.packageName;
                    // This is null when the package has no launch intent, for example when it is
                    // not installed, and that case falls through to the store page.
                    Intent launchIntentForPackage = mAdapter.context.getPackageManager().getLaunchIntentForPackage(str);
                    if (launchIntentForPackage != null) {
                        launchIntentForPackage.addFlags(268435456);
                        mAdapter.context.startActivity(launchIntentForPackage);
                        return;
                    }
                    // The store details page is addressed by the package name appended as the id
                    // query value.
                    mAdapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str)));
                    return;
                }
                return;
            }
            default:
                // This branch never checks for a blank package name and never opens the grid; it
                // repeats the same position guards and always takes the app path.
                ItemViewHolder itemViewHolder = this.holder;
                int adapterPosition = itemViewHolder.getBindingAdapterPosition();
                if (adapterPosition != -1) {
                    WallpaperCategoryAdapter mAdapter = itemViewHolder.adapter;
                    if (mAdapter.items == null || mAdapter.items.size() <= adapterPosition || adapterPosition < 0) {
                        return;
                    }
                    String str2 = ((CategoryItem) mAdapter.items.get(adapterPosition)).packageName;
                    Intent launchIntentForPackage = mAdapter.context.getPackageManager().getLaunchIntentForPackage(str2);
                    if (launchIntentForPackage != null) {
                        launchIntentForPackage.addFlags(268435456);
                        mAdapter.context.startActivity(launchIntentForPackage);
                        return;
                    }
                    mAdapter.context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + str2)));
                    return;
                }
                return;
        }
    }
}
