package unnamed;

import android.view.View;

import com.google.android.material.slider.Slider;

/**
 * A button that acts on a slider; kind picks what it does.
 */
public final class SliderClickListener implements View.OnClickListener {
    public final Slider slider;
    public final int kind;

    public SliderClickListener(Slider slider, int kind) {
        this.slider = slider;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 1:
                // Video speed: back to normal speed
                slider.setValue(1.0f);
                return;
            default:
                return;
        }
    }
}
