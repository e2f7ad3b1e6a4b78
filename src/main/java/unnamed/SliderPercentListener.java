package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/** Keeps the chosen percent in holder[0] and shows it in percentText while the slider moves. */
public final class SliderPercentListener implements Slider.OnChangeListener {
    public final int[] holder;
    public final TextView percentText;

    public SliderPercentListener(int[] holder, TextView percentText) {
        this.holder = holder;
        this.percentText = percentText;
    }

    @Override
    public final void onValueChange(@NonNull Slider slider, float value, boolean fromUser) {
        this.holder[0] = Math.round(value);
        this.percentText.setText(Math.round(value) + "%");
    }
}
