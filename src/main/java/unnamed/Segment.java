/*
 * Immutable, parcelable time span with a speed divisor; equality and hashing use all three fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;
import java.util.Objects;

public final class Segment implements Parcelable {

    public final long startTimeMs;
    public final long endTimeMs;
    public final int speedDivisor;

    public Segment(int speedDivisor, long startTimeMs, long endTimeMs) {
        // Requires a non-empty span: startTimeMs must be strictly below endTimeMs, so (0, 0)
        // passes false to the check.
        Utf8Coder.checkArgument(startTimeMs < endTimeMs);
        this.startTimeMs = startTimeMs;
        this.endTimeMs = endTimeMs;
        this.speedDivisor = speedDivisor;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // getClass is used instead of instanceof, so only exact Segment instances can be equal,
        // matching hashCode over the same three fields.
        if (obj == null || Segment.class != obj.getClass()) {
            return false;
        }
        Segment other = (Segment) obj;
        return this.startTimeMs == other.startTimeMs && this.endTimeMs == other.endTimeMs && this.speedDivisor == other.speedDivisor;
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.startTimeMs, this.endTimeMs, this.speedDivisor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        int sdkVersion = Util.SDK_INT;
        Locale locale = Locale.US;
        return ListUtils.newBuilder(this.startTimeMs, "Segment: startTimeMs=", ", endTimeMs=").append(this.endTimeMs).append(", speedDivisor=").append(this.speedDivisor).toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is start, end, divisor; whatever CREATOR reads must follow the same
        // order.
        dest.writeLong(this.startTimeMs);
        dest.writeLong(this.endTimeMs);
        dest.writeInt(this.speedDivisor);
    }

    public static final Parcelable.Creator<Segment> CREATOR = new IndexedCreator(10);
}
