/*
 * Serializable record of a failure holding its Throwable; toString gives FAILURE followed by the
 * message in parentheses.
 */
package unnamed;

import java.io.Serializable;

public final class ResultFailure implements Serializable {
    public final Throwable cause;

    public ResultFailure(Throwable th) {
        this.cause = th;
    }

    @Override
    public final String toString() {
        // A throwable with no message prints as "FAILURE (null)"; a null cause throws here.
        return "FAILURE (" + this.cause.getMessage() + ")";
    }
}
