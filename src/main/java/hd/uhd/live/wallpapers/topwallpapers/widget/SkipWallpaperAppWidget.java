/*
 * Home-screen widget whose tap broadcasts ACTION_SKIP_WALLPAPER back to this receiver. On that
 * broadcast it moves both stored next-change times five minutes ahead and raises a skip flag. If
 * the device supports live wallpapers but this app's is not set, it sends the user to pick it.
 * Otherwise it asks the running engine to advance to its next wallpaper.
 */
package hd.uhd.live.wallpapers.topwallpapers.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RemoteViews;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import hd.uhd.live.wallpapers.topwallpapers.R;
import hd.uhd.live.wallpapers.topwallpapers.live_services.live_wall.VideoLiveWallpaperService;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormatter;

import unnamed.AppUtils;
import unnamed.DateFormats;
import unnamed.LiveWallpaperEngine;
import unnamed.LiveWallpaperFiles;
import unnamed.WallpaperVideoTask;

public class SkipWallpaperAppWidget extends AppWidgetProvider {

    @Override
    public final void onEnabled(Context context) {
    }

    @Override
    public final void onDisabled(Context context) {
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        // Any other broadcast, including widget updates handled by super.onReceive, gets no
        // further handling.
        if (intent != null && intent.getAction() != null) {
            if (intent.getAction().equals("ACTION_SKIP_WALLPAPER")) {
                SharedPreferences pref = context.getSharedPreferences(context.getString(2131951991), 0);
                SharedPreferences.Editor editor = pref.edit();
                DateTime now = DateTime.now(DateTimeZone.getDefault());
                // Adds five minutes through the chronology, so a tap at 10:00 stores 10:05 in the
                // pattern of DateFormats.FORMATTER.
                DateTime nextChange = now.withMillis(now.getChronology().minutes().add(now.getMillis(), 5));
                DateTimeFormatter formatter = DateFormats.FORMATTER;
                editor.putString("TOBECHANGEWALLDATENTIME", formatter.print(nextChange));
                editor.apply();
                // The live key comes from a second clock reading, so the two stored times can
                // differ by the moments between the calls.
                DateTime liveNow = DateTime.now(DateTimeZone.getDefault());
                editor.putString("LIVETOBECAHNGEWALLTIMEOFTHEDAY", formatter.print(liveNow.withMillis(liveNow.getChronology().minutes().add(liveNow.getMillis(), 5))));
                editor.apply();
                editor.putBoolean("SKIPWALLPAPER", true);
                editor.apply();
                // Devices without the live wallpaper feature get only the preference changes.
                if (context.getPackageManager().hasSystemFeature("android.software.live_wallpaper")) {
                    if (!AppUtils.isLiveWallpaperSet(context)) {
                        try {
                            // The first attempt opens the system preview for
                            // VideoLiveWallpaperService directly. The component is built from the
                            // package name when it is known, and from the context otherwise.
                            Intent intent1 = new Intent("android.service.wallpaper.CHANGE_LIVE_WALLPAPER");
                            String packageName2 = context.getPackageName();
                            String canonicalName2 = VideoLiveWallpaperService.class.getCanonicalName();
                            if (packageName2 == null) {
                                intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(context, canonicalName2));
                            } else {
                                intent1.putExtra("android.service.wallpaper.extra.LIVE_WALLPAPER_COMPONENT", new ComponentName(packageName2, canonicalName2));
                            }
                            intent1.addFlags(276856832);
                            context.startActivity(intent1);
                        } catch (Exception e) {
                            // If starting the preview throws, the error goes to Crashlytics and
                            // the general live wallpaper chooser is tried; a second failure is
                            // only logged.
                            FirebaseCrashlytics.getInstance().recordException(e);
                            try {
                                Intent intent1 = new Intent();
                                intent1.setAction("android.service.wallpaper.LIVE_WALLPAPER_CHOOSER");
                                intent1.addFlags(276856832);
                                context.startActivity(intent1);
                            } catch (Exception e2) {
                                FirebaseCrashlytics.getInstance().recordException(e2);
                            }
                        }
                    } else {
                        // The engine is reachable only while the weak reference still holds it. A
                        // collected or never-created engine leaves just the preference changes.
                        LiveWallpaperEngine engine = (LiveWallpaperEngine) VideoLiveWallpaperService.engineRef.get();
                        if (engine != null) {
                            SharedPreferences prefs = engine.prefs;
                            // The skip runs only when surfaceReady is false, and it is set to true
                            // first, so further taps do nothing while it stays true.
                            if (!engine.surfaceReady) {
                                engine.surfaceReady = true;
                                // A WallpaperVideoTask is queued on the engine's work handler to
                                // run 1.5 seconds later. The advance below happens now, following
                                // the LIVEWALLPAPERRANDOMISE setting, which defaults to false.
                                engine.workHandler.postDelayed(new WallpaperVideoTask(engine, 2), 1500L);
                                Context themedContext = engine.themedContext;
                                boolean randomise = prefs.getBoolean("LIVEWALLPAPERRANDOMISE", false);
                                engine.isPreview();
                                LiveWallpaperFiles.advanceWallpaper(themedContext, prefs, randomise);
                                engine.runInBackground();
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        int length = appWidgetIds.length;
        for (int i = 0; i < length; i++) {
            // Every widget instance gets the same layout and the same broadcast, and they share
            // request code 5151, so all of them reuse one PendingIntent.
            RemoteViews appWidget = new RemoteViews(context.getPackageName(), 2131558611);
            Intent intent = new Intent(context, SkipWallpaperAppWidget.class);
            intent.setAction("ACTION_SKIP_WALLPAPER");
            appWidget.setOnClickPendingIntent(R.id.constraintLayoutWidget, PendingIntent.getBroadcast(context, 5151, intent, 201326592));
            appWidgetManager.updateAppWidget(appWidgetIds[i], appWidget);
        }
    }

}
