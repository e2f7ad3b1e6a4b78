package unnamed;

import android.graphics.Bitmap;
import android.view.Window;
import android.widget.Toast;

import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

/**
 * Window work that a screen runs on its UI thread; kind picks the screen and what is done.
 * 22 (video preview, API 35+): the bars are drawn over the content, so the insets listener puts a
 * view in the navigation bar's colour behind it (ActionDispatcher's default insets case).
 */
public final class WindowStyleRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object value;
    public final boolean flag;

    public WindowStyleRunnable(int kind, Object owner, Object value, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // Custom glitter editor: the picked image, decoded and scaled off the main thread
                // (TaskRunnable2 kind 6), is stored in the CustomWallpaper folder as a new layer,
                // which is selected for drawing its mask. null: the image could not be read.
                CustomGlitterWallpaperActivity activity = (CustomGlitterWallpaperActivity) ((TaskRunnable2) this.owner).target;
                Bitmap image = (Bitmap) this.value;
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                String name = "layer_" + System.currentTimeMillis() + ".webp";
                if (image == null || !LiveWallpaperUtils.saveBitmap(WallpaperFileUtils.getCacheFilePath(activity, "CustomWallpaper", name), image)) {
                    Toast.makeText(activity, "Unable to load this image", Toast.LENGTH_SHORT).show();
                    return;
                }
                image.recycle();
                EmitterSprite sprite = new EmitterSprite();
                sprite.filepath = name;
                sprite.thumbfilepath = name;
                sprite.isUserAdded = true;
                activity.layerStore.layers.add(sprite);
                activity.layerAdapter.notifyItemInserted(activity.layerStore.layers.size() - 1);
                activity.loadLayer(activity.layerStore.layers.size() - 1);
                return;
            }
            case 13: {
                // Glitter preview (API 35+): the bars are hidden over the glitter, and when
                // swiped in they keep light icons (flag false).
                Window window = (Window) this.value;
                WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
                controller.setAppearanceLightNavigationBars(this.flag);
                controller.setAppearanceLightStatusBars(this.flag);
                return;
            }
            case 22: {
                Window window = (Window) this.value;
                // flag false keeps light bar icons over the dark video
                new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightNavigationBars(this.flag);
                ViewCompat.setOnApplyWindowInsetsListener(window.getDecorView(), new ActionDispatcher(this, 22));
                return;
            }
            default:
                return;
        }
    }
}
