/*
 * A slider listener that stores the truncated value in the first slot of a shared one-element int
 * array, so whoever holds that array can read the latest choice, and shows it as a percent label.
 */
package unnamed;

import com.google.android.material.slider.Slider;
import android.widget.TextView;

public final class SliderTextUpdater implements Slider.OnChangeListener  {
   public final int[] selectedValue;
   public final TextView label;

   public SliderTextUpdater(int[] selectedValue, TextView label) {
      this.selectedValue = selectedValue;
      this.label = label;
   }

   @Override
   public final void onValueChange(Slider slider, float value, boolean fromUser) {
      // The cast truncates toward zero: 42.9 becomes 42, and the label reads 42%.
      int percent = (int)value;
      this.selectedValue[0] = (int)value;
      String text = String.valueOf(percent).concat("%");
      this.label.setText((CharSequence)text);
   }
}
