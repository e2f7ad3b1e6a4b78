package unnamed;

/**
 * Argument checks shared by the app. fail throws, so code after a call to it does not run.
 */
public final class Checks {
    private Checks() {
    }

    // Rejects the argument with the given message, like Kotlin's require.
    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
