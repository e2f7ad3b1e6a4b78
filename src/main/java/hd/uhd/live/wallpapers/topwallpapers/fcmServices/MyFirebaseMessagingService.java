/*
 * Handles Firebase Cloud Messaging callbacks by passing incoming messages and new registration
 * tokens to the base service, and logs each token refresh.
 */
package hd.uhd.live.wallpapers.topwallpapers.fcmServices;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
    }

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        // Logs at error level but leaves out the token string, so the token itself never reaches
        // logcat.
        Log.e("NEW_TOKEN", "New token received");
    }
}
