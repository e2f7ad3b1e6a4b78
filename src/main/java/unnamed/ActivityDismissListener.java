package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;
import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;
import hd.uhd.live.wallpapers.topwallpapers.activities.previews.VideoDisplayActivity;
import hd.uhd.live.wallpapers.topwallpapers.application.AppLoader;

/**
 * Dismiss listener of a screen's dialog; kind picks the screen and what happens.
 */
public final class ActivityDismissListener implements DialogInterface.OnDismissListener {
    public final Object owner;
    public final int kind;

    public ActivityDismissListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (this.kind) {
            case 7: {
                // The video save-progress dialog: closing it cancels a save that is still running.
                // A finished save has already been dropped by the downloader.
                VideoDisplayActivity activity = (VideoDisplayActivity) this.owner;
                int state = Assertions.getState(activity.cacheDownloadId);
                if (state == 1 || state == 2 || state == 3) {
                    Assertions.removeById(activity.cacheDownloadId);
                }
                return;
            }
            case 2:
            case 5: {
                // The pro thank-you dialog (InAppProActivity 2, OnBoardingActivity 5): "Restart"
                // starts the app again from the splash so every screen reads the new pro state.
                Activity activity = (Activity) this.owner;
                Intent intent = new Intent(activity.getApplicationContext(), SplashScreenNew.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            case 4:
                // The main screen's rating/feedback dialog: once closed it no longer blocks the
                // rating prompt. The dismiss callback comes later than the dismiss itself, when
                // "Not Really" may already hold the feedback request in its place: that one stays.
                if (((MainActivity) this.owner).feedbackDialog == dialog) {
                    ((MainActivity) this.owner).feedbackDialog = null;
                }
                return;
            case 6:
                // The settings ad-personalisation dialog: the ad SDKs get the choice stored by
                // its switch (UNITYADSPERSONALISE) at once, not only at the next start.
                ((AppLoader) ((Activity) this.owner).getApplication()).configureAdsPrivacy();
                return;
            default:
                return;
        }
    }
}

