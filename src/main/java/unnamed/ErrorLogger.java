package unnamed;

import android.util.Log;

/**
 * Logs shader and program errors of the GL renderers.
 */
public final class ErrorLogger {
    private static final String TAG = "GlError";

    private ErrorLogger() {
    }

    public static void log(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void report(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
