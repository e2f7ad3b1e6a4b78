/*
 * Reacts to slider value changes. The kind decides what owner is cast to: the glitter activity for
 * kind 0, or the label TextView for kind 1. Any other kind ignores the change.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

import java.util.Locale;

/**
 * Value changes of a slider. Kind 0: the opacity slider of CustomGlitterWallpaperActivity sets the
 * glitter density of the selected layer and shows the percent.
 */
public final class SliderTouchListener implements Slider.OnChangeListener {
    public final Object owner;
    public final int kind;

    public SliderTouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        switch (this.kind) {
            case 0: {
                CustomGlitterWallpaperActivity activity = (CustomGlitterWallpaperActivity) this.owner;
                // Math.round shows 42.6 as "43%".
                activity.opacityLabel.setText(String.valueOf(Math.round(value)).concat("%"));
                int index = activity.selectedIndex;
                // The label follows every change, but only a user drag writes back to the layer.
                // The bounds check stops a selectedIndex outside the layer list, such as -1, from
                // throwing. A value of 50 becomes a density factor of 0.5.
                if (fromUser && activity.layerStore != null && index >= 0 && index < activity.layerStore.layers.size()) {
                    ((EmitterSprite) activity.layerStore.layers.get(index)).densityFactor = value / 100.0f;
                }
                return;
            }
            case 1:
                // Kind 1: the video playback speed label
                ((TextView) this.owner).setText(String.format(Locale.US, "%.1fx", value));
                return;
            default:
        }
    }
}
