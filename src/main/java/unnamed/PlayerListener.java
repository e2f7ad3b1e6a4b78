package unnamed;

import android.view.View;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;

/**
 * Player events of the video preview. The thumbnail and its shimmer cover the screen until the
 * first frame is drawn. A file that cannot be played counts as one retry, like a missing one in
 * playDownloadedVideo.
 */
public final class PlayerListener implements Player.Listener {
    public final VideoDisplayActivity activity;

    public PlayerListener(VideoDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRenderedFirstFrame() {
        if (activity.thumbnailView != null) {
            activity.thumbnailView.setVisibility(View.GONE);
        }
        if (activity.shimmerLayout != null) {
            activity.shimmerLayout.stopShimmer();
            activity.shimmerLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // The next download attempt goes to the next host.
        activity.releasePlayer();
        activity.retryCount++;
        activity.downloadPreviewVideo();
    }
}
