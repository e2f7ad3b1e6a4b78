package unnamed;

import android.view.View;

import com.google.android.material.slider.Slider;

/**
 * The Reset button of a settings percent dialog: puts the slider back on the default value
 * (defaultValue within min..max, as a percent rounded to tens like the rows show it).
 */
public final class SliderResetClickListener implements View.OnClickListener {
    public final int defaultValue;
    public final float max;
    public final float min;
    public final Slider slider;

    public SliderResetClickListener(int defaultValue, float max, float min, Slider slider) {
        this.defaultValue = defaultValue;
        this.max = max;
        this.min = min;
        this.slider = slider;
    }

    @Override
    public final void onClick(View view) {
        float range = this.max - this.min;
        int percent = (int) Math.round((this.defaultValue / range * 100 - this.min / range * 100f) / 10) * 10;
        this.slider.setValue(Math.max(0, Math.min(100, percent)));
    }
}
