package unnamed;

import android.content.DialogInterface;

import com.google.android.material.slider.Slider;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

// Saves the slider value for the current video and applies it to the player
public final class SliderDismissListener implements DialogInterface.OnDismissListener {
    public final VideoDisplayActivity activity;
    public final Slider slider;

    public SliderDismissListener(VideoDisplayActivity activity, Slider slider) {
        this.activity = activity;
        this.slider = slider;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        if(activity.player != null) {
            if(activity.player.isReady()) {
                VideoSetting setting = new VideoSetting();
                setting.videoId = activity.imageId;
                setting.value = slider.getValue();
                VideoSettingDao dao = (VideoSettingDao) activity.adViewModel.daoProvider.value;
                DbUtil.performBlocking((LocalDatabase) dao.database, false, true, new DaoAction(5, dao, setting));
                activity.player.setPlaybackSettings(new PlaybackSettings(slider.getValue()));
            }
        }
        activity.likeButton.setImageResource(activity.adViewModel.getScaleFactor(activity.imageId) == 1.0f ? 2131231037 : 2131231038);
    }
}
