/*
 * Handles the yes button of the glitter layer confirm dialog. With action 'd' and an index inside
 * the layer list, that layer is removed, its bitmap recycled and its image and mask files deleted
 * from the CustomWallpaper glitter folder. The adapter is then refreshed, and either the first
 * remaining layer is loaded or, when none remain, the selection, opacity slider, mask strokes and
 * preview are reset. Any other action or index only closes the dialog, which is dismissed in every
 * case.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

import java.io.File;

/**
 * The yes button of CustomGlitterWallpaperActivity's confirm dialog. 'd' deletes layer index (its
 * image and mask files too) and selects the first remaining layer; 'f' (the intro) only closes.
 */
public final class ConfirmClickListener implements View.OnClickListener {
    public final CustomGlitterWallpaperActivity activity;
    public final char action;
    public final int index;
    public final Dialog dialog;

    public ConfirmClickListener(CustomGlitterWallpaperActivity activity, char action, int index, Dialog dialog) {
        this.activity = activity;
        this.action = action;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        CustomGlitterWallpaperActivity activity = this.activity;
        // The range check makes a stale index, such as 3 after the list shrank to three layers,
        // skip the deletion instead of throwing.
        if (this.action == 'd' && activity.layerStore != null
                && this.index >= 0 && this.index < activity.layerStore.layers.size()) {
            EmitterSprite sprite = (EmitterSprite) activity.layerStore.layers.remove(this.index);
            if (sprite.bitmap != null && !sprite.bitmap.isRecycled()) {
                sprite.bitmap.recycle();
            }
            // Clearing the field keeps later code from drawing or recycling an already recycled
            // bitmap.
            sprite.bitmap = null;
            if (sprite.filepath != null && !sprite.filepath.isEmpty()) {
                new File(WallpaperFileUtils.getGlitterFilePath(activity, "CustomWallpaper", sprite.filepath)).delete();
            }
            if (sprite.glitteryMask != null && !sprite.glitteryMask.isEmpty()) {
                new File(WallpaperFileUtils.getGlitterFilePath(activity, "CustomWallpaper", sprite.glitteryMask)).delete();
            }
            if (activity.layerAdapter != null) {
                activity.layerAdapter.notifyDataSetChanged();
            }
            if (activity.layerStore.layers.isEmpty()) {
                activity.selectedIndex = -1;
                activity.opacitySlider.setEnabled(false);
                activity.maskView.strokes.clear();
                activity.maskView.strokeCount = 0;
                activity.maskView.setBitmap(null);
                activity.maskView.invalidate();
                activity.previewImage.setImageDrawable(null);
                activity.updateHint(false);
            } else {
                activity.loadLayer(0);
            }
        }
        this.dialog.dismiss();
    }
}
