/*
 * Immutable value object holding two data-collection states and a session sampling rate, with
 * value-based equality, hashing and a readable string form.
 */
package unnamed;

import com.google.firebase.sessions.DataCollectionState;

public final class DataCollectionStatus {

    public final DataCollectionState performance;
    public final DataCollectionState crashlytics;
    public final double sessionSamplingRate;

    public DataCollectionStatus(
            DataCollectionState performance, DataCollectionState crashlytics,
            double sessionSamplingRate) {
        this.performance = performance;
        this.crashlytics = crashlytics;
        this.sessionSamplingRate = sessionSamplingRate;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DataCollectionStatus)) return false;
        DataCollectionStatus rhs = (DataCollectionStatus) o;
        // Both states are compared by identity, and the rate with Double.compare, so two NaN rates
        // count as equal while 0.0 and -0.0 do not, keeping equals consistent with hashCode.
        return performance == rhs.performance && crashlytics == rhs.crashlytics && Double.compare(sessionSamplingRate, rhs.sessionSamplingRate) == 0;
    }

    @Override
    public final int hashCode() {
        // A null performance or crashlytics state makes this throw NullPointerException, since the
        // constructor accepts nulls without checking.
        int result = performance.hashCode();
        result = result * 31 + crashlytics.hashCode();
        // Standard 31-multiplier combination; Double.hashCode hashes the rate's bit pattern, so
        // rates that Double.compare treats as equal hash alike.
        result = result * 31 + Double.hashCode(sessionSamplingRate);
        return result;
    }

    @Override
    public final String toString() {
        return "DataCollectionStatus(performance=" + performance + ", crashlytics=" + crashlytics + ", sessionSamplingRate=" + sessionSamplingRate + ")";
    }
}
