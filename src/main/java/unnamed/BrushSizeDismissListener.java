package unnamed;

import android.content.DialogInterface;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

/**
 * Closing the brush size dialog applies the slider's size to the mask brush and its preview.
 * initialValue is the size the dialog opened with.
 */
public final class BrushSizeDismissListener implements DialogInterface.OnDismissListener {
    public final CustomGlitterWallpaperActivity activity;
    public final int initialValue;
    public final Slider slider;

    public BrushSizeDismissListener(CustomGlitterWallpaperActivity activity, int initialValue, Slider slider) {
        this.activity = activity;
        this.initialValue = initialValue;
        this.slider = slider;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        int size = (int) this.slider.getValue();
        this.activity.maskView.setBrushSize(size);
        this.activity.brushSizeView.setBrushSize(size);
    }
}
