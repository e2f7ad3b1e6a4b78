/*
 * Runs when the device finishes booting. It re-arms the wallpaper alarm through AlarmScheduler,
 * then may post a notification saying the live wallpaper was disabled after an update; tapping it
 * opens SplashScreenNew. Three SharedPreferences integers decide whether the notice appears:
 * AWC_VERSION_CODE, AWC_Disabled_Info_VC and AWC_Disabled_Info_NOTIFY_VC. Once the notice is
 * posted, the last one is set to 117, so later boots skip it.
 */
package hd.uhd.live.wallpapers.topwallpapers.broadcastReceiver;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import hd.uhd.live.wallpapers.topwallpapers.activities.SplashScreenNew;

import androidx.core.app.NotificationCompat;

import hd.uhd.live.wallpapers.topwallpapers.utils.AlarmScheduler;

public class DeviceBootReceiver extends BroadcastReceiver {

  @Override
  public final void onReceive(Context context, Intent intent) {
    if (intent.getAction().equals(Intent.ACTION_BOOT_COMPLETED)) {
      SharedPreferences preferences = context.getSharedPreferences(context.getString(2131951991), 0);
      AlarmScheduler.scheduleAlarm(context, preferences, 105, false, false);
      // A missing key defaults to 117, which counts as matching and means no notice.
      int versionCode = preferences.getInt("AWC_VERSION_CODE", 117);

      if (117 != versionCode) {
        int alreadyDisabled = preferences.getInt("AWC_Disabled_Info_VC", 0);
        int notify = preferences.getInt("AWC_Disabled_Info_NOTIFY_VC", 0);

        // For example, with a stored version of 110 and both other keys at 0, the notice is posted
        // and NOTIFY_VC becomes 117. On the next boot that value fails this check, so the notice
        // is not repeated.
        if (117 != alreadyDisabled && 117 != notify) {
          NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
          NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
          Intent intentStart = new Intent(context, SplashScreenNew.class);
          intentStart.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
          // Android 12 and later require a mutability flag on a PendingIntent; 530 is the request
          // code that identifies it.
          PendingIntent startIntent = PendingIntent.getActivity(context, 530, intentStart, PendingIntent.FLAG_IMMUTABLE);

          String myTitle = context.getString(2131951647) + " - Auto Wallpaper Changer";
          builder.setContentTitle(myTitle);
          builder.setSmallIcon(2131231117);
          builder.setContentIntent(startIntent);
          final String content = "Oops, the Live Wallpaper was disabled after the recent app update. Would you like to apply the live wallpaper?";
          builder.setContentText(content);
          builder.setAutoCancel(true);
          builder.setPriority(0);

          NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
          style.bigText(content);
          builder.setStyle(style);

          builder.setShowWhen(true);
          // Notification channels exist only on Android 8 and later. Creating a channel with an ID
          // that already exists on a later boot does not add a second channel.
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
            builder.setChannelId(channelId);
          }

          if (notificationManager != null) {
            // The fixed ID 106 means a repeated post replaces the earlier notification instead of
            // stacking a new one.
            notificationManager.notify(106, builder.build());
          }

          preferences.edit().putInt("AWC_Disabled_Info_NOTIFY_VC", 117).apply();
        }
      }
    }
  }

  /**
   * The same string serves as both the channel ID and the channel's user-visible name.
   */
  public final String channelId = "General";
}
