package unnamed;

import android.util.Log;

/**
 * Reports failed checks to the log; execution goes on.
 */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void reportAssertion() {
        Log.w(TAG, "Assertion failed", new IllegalStateException());
    }

    public static void reportFailure() {
        Log.w(TAG, "Check failed", new IllegalArgumentException());
    }
}
