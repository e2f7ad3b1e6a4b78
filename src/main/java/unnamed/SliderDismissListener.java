/*
 * The speed is stored and applied only when a player exists and is in STATE_READY. The setting is
 * built from the activity's imageId and the slider value and written through a blocking database
 * call. The like button's image is refreshed on every dismiss, whatever the player's state.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.media3.common.PlaybackParameters;
import androidx.media3.common.Player;
import androidx.room.util.DBUtil;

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
            if(activity.player.getPlaybackState() == Player.STATE_READY) {
                LiveWallSpeed setting = new LiveWallSpeed(activity.imageId, slider.getValue());
                GalleryDao dao = (GalleryDao) activity.adViewModel.repository.target;
                // performBlocking runs the DaoAction on the calling thread and blocks it until the
                // write finishes.
                DBUtil.performBlocking(dao.database, false, true, new DaoAction(5, dao, setting));
                activity.player.setPlaybackParameters(new PlaybackParameters(slider.getValue()));
            }
        }
        // The image is chosen by whether the stored scale for this imageId equals exactly 1.0f.
        activity.likeButton.setImageResource(activity.adViewModel.getScaleFor(activity.imageId) == 1.0f ? 2131231037 : 2131231038);
    }
}
