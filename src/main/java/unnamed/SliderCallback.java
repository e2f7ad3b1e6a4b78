package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/** Touch start/stop of a slider. Kind 0 (brush size slider): nothing to do, the value listener acts. */
public final class SliderCallback implements Slider.OnSliderTouchListener {
    public final int kind;

    public SliderCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
    }
}
