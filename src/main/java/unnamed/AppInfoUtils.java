/*
 * Builds the plain-text device summary from the fixed app version string and the Build fields of
 * the running device.
 */
package unnamed;

import android.os.Build;

/**
 * Device details appended to feedback mails.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    public static String getDeviceInfo() {
        return "App version: 7.0.1"
                + "\nDevice: " + Build.MANUFACTURER + " " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (API " + Build.VERSION.SDK_INT + ")";
    }
}
