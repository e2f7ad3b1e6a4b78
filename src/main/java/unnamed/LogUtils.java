package unnamed;

import android.content.SharedPreferences;

/** Small static helpers: SharedPreferences writes and string joining. */
public final class LogUtils {
    private LogUtils() {
    }

    /** Stores one boolean asynchronously. */
    public static void putBoolean(SharedPreferences prefs, String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    /** Concatenates the parts in order; null parts are skipped. */
    public static String joinPath(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            if (part != null) {
                sb.append(part);
            }
        }
        return sb.toString();
    }
}
