package unnamed;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.LiveGlitterWallpaperService;

import java.io.File;
import java.io.FileOutputStream;

/** Static helpers shared by the live wallpaper screens. */
public final class LiveWallpaperUtils {
    private LiveWallpaperUtils() {
    }

    /** True when the system's current live wallpaper is this app's glitter service. */
    public static boolean isLiveWallpaperSet(Context context) {
        try {
            WallpaperInfo info = WallpaperManager.getInstance(context.getApplicationContext()).getWallpaperInfo();
            return info != null
                    && info.getPackageName().equals(context.getPackageName())
                    && info.getServiceName().equals(LiveGlitterWallpaperService.class.getName());
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean hasGyroscope(Context context) {
        SensorManager sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        return sensorManager != null && sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE) != null;
    }

    /**
     * Writes bitmap as lossless WebP (PNG below API 30) to path, creating the folder. Returns
     * false for a missing bitmap or a failed write.
     */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        Bitmap.CompressFormat format = android.os.Build.VERSION.SDK_INT >= 30
                ? Bitmap.CompressFormat.WEBP_LOSSLESS : Bitmap.CompressFormat.PNG;
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (Exception e) {
            return false;
        }
    }

    /** A toast of the given length (Toast.LENGTH_SHORT or LENGTH_LONG). */
    public static void showToast(Context context, String message, int duration) {
        Toast.makeText(context, message, duration).show();
    }

    /**
     * A snackbar on anchor with one action button (e.g. "Retry!"); duration is a Snackbar length
     * (0 = LENGTH_LONG). Nothing shows when the activity is going away or there is no anchor.
     */
    public static void showRetrySnackbar(int duration, Activity activity, View.OnClickListener action, View anchor, String message, String actionText) {
        if (anchor == null || activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        Snackbar.make(anchor, message, duration).setAction(actionText, action).show();
    }

    /** A short snackbar on anchor, or a toast when there is no anchor view. */
    public static void showMessage(Context context, View anchor, String message) {
        if (anchor != null) {
            Snackbar.make(anchor, message, Snackbar.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
        }
    }
}
