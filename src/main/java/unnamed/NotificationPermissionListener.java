/*
 * Dexter callback for the main screen's single notification permission request. On a grant it
 * calls the activity's updateOriForNotifications, but only when the activity's prefs is set. A
 * denial is ignored.
 */
package unnamed;

import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;

import hd.uhd.live.wallpapers.topwallpapers.activities.MainActivity;

/**
 * POST_NOTIFICATIONS request of the main screen. A grant re-applies the topic subscriptions; a
 * denial changes nothing (FCM then shows nothing).
 */
public final class NotificationPermissionListener implements PermissionListener {
    public final MainActivity activity;

    public NotificationPermissionListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionGranted(PermissionGrantedResponse response) {
        // If prefs is still null, the grant is dropped, and nothing here retries it later.
        if (this.activity.prefs != null) {
            this.activity.updateOriForNotifications();
        }
    }

    @Override
    public final void onPermissionDenied(PermissionDeniedResponse response) {
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(PermissionRequest permission, PermissionToken token) {
        // The request goes on without showing a rationale. Dexter waits for a call on the token
        // before it continues.
        token.continuePermissionRequest();
    }
}
