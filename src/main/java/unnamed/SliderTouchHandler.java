package unnamed;

import androidx.annotation.NonNull;

import com.google.android.material.slider.Slider;

/** Touch start/stop of a slider (kind 0 the brush size, kind 1 a settings value): nothing to do, the value listener acts. */
public final class SliderTouchHandler implements Slider.OnSliderTouchListener {
    public final int kind;

    public SliderTouchHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public final void onStopTrackingTouch(@NonNull Slider slider) {
    }
}
