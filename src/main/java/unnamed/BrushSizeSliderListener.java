/*
 * Records a slider's brush size in a shared two-slot array, snaps the slider itself to the maximum
 * or to zero, and passes the raw value to two brush-size views. Slot 0 receives the size, and slot
 * 1 must already hold the maximum.
 */
package unnamed;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views.MyCustomBrushSizeView;

public final class BrushSizeSliderListener implements Slider.OnChangeListener {
   public final CustomGlitterWallpaperActivity activity;
   public final int[] sizeHolder;
   public final Slider slider;
   public final MyCustomBrushSizeView brushSizeView;

   public BrushSizeSliderListener(CustomGlitterWallpaperActivity activity, int[] sizeHolder, Slider slider, MyCustomBrushSizeView brushSizeView) {
      this.activity = activity;
      this.sizeHolder = sizeHolder;
      this.slider = slider;
      this.brushSizeView = brushSizeView;
   }

   @Override
   public final void onValueChange(Slider sliderView, float value, boolean fromUser) {
      int size = (int)value;
      int[] sizes = this.sizeHolder;
      sizes[0] = size;
      // Example with a maximum of 40: 25 lies in 20..40, so the slider moves to 40 and slot 0
      // becomes 40. A value of 10 moves the slider to 0, but slot 0 keeps 10. A value of 50
      // changes neither.
      int maxSize = sizes[1];
      // Snap to the maximum from the upper half of the range, otherwise reset to zero.
      if (size >= maxSize / 2 && size <= maxSize) {
         this.slider.setValue(maxSize);
         sizes[0] = sizes[1];
      } else if (size <= maxSize) {
         this.slider.setValue(0.0F);
      }

      // Both views get the float as received, not the snapped value.
      this.brushSizeView.setBrushSize(value);
      this.activity.brushSizeView.setBrushSize(value);
   }
}
