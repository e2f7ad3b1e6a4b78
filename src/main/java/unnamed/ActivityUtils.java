package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

/**
 * Checks shared by the screens that show ads or go online.
 */
public final class ActivityUtils {
    private ActivityUtils() {
    }

    // Ads are requested or shown only for users without pro and only while online.
    public static boolean canShowAds(Context context, SharedPreferences prefs) {
        return !AppUtils.isSetupDone(prefs) && isNetworkAvailable(context);
    }

    // True when the active network can reach the internet.
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        Network network = manager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(network);
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }
}
