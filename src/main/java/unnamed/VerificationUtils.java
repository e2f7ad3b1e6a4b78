/*
 * Holds a single static ReviewLogger, created once with a fixed tag.
 */
package unnamed;

public abstract class VerificationUtils {
    public static final ReviewLogger logger = new ReviewLogger("PhoneskyVerificationUtils");
}
