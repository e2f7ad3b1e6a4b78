package unnamed;

import androidx.annotation.NonNull;
import androidx.media3.common.PlaybackParameters;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * The video speed slider: when the finger lifts, the preview plays at the chosen speed. The speed
 * is stored only when the dialog closes (SliderDismissListener).
 */
public final class SliderChangeListener implements Slider.OnSliderTouchListener {
    public final VideoDisplayActivity activity;
    public final Slider slider;

    public SliderChangeListener(VideoDisplayActivity activity, Slider slider) {
        this.activity = activity;
        this.slider = slider;
    }

    @Override
    public void onStartTrackingTouch(@NonNull Slider slider) {
    }

    @Override
    public void onStopTrackingTouch(@NonNull Slider slider) {
        if (activity.player != null) {
            activity.player.setPlaybackParameters(new PlaybackParameters(this.slider.getValue()));
        }
    }
}
