package unnamed;

import android.util.Log;

/**
 * Shared log and failure helpers. The log* methods only write to the log; fail and error throw.
 */
public final class AppLog {
    private static final String TAG = "AppLog";

    private AppLog() {
    }

    public static void logWarning(String msg) {
        Log.w(TAG, msg);
    }

    public static void logDebug(String msg) {
        Log.d(TAG, msg);
    }

    public static void log(String msg) {
        Log.i(TAG, msg);
    }

    public static void fail(String msg) {
        throw new IllegalArgumentException(msg);
    }

    public static void error(String msg) {
        throw new IllegalArgumentException(msg);
    }
}
