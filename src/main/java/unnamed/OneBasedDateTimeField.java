/*
 * Date-time field that reports and accepts values from 1 up to j() instead of from 0, forwarding
 * the remaining operations to b unchanged.
 */
package unnamed;

import org.joda.time.DateTimeFieldType;

// Maps a wrapped value of 0 to the maximum, so values run from 1 to the maximum.
public final class OneBasedDateTimeField extends nl0 {
    public OneBasedDateTimeField(zj0 wrappedField, DateTimeFieldType type) {
        super(wrappedField, type);
    }

    @Override
    public final long a(int value, long instant) {
        return this.b.a(value, instant);
    }

    @Override
    public final int b(long instant) {
        int value = this.b.b(instant);
        // A 0 from b is reported as j(): if b.j() returns 23, then j() is 24 and a 0 reads as 24,
        // while 1 to 23 pass through as they are.
        return value == 0 ? j() : value;
    }

    @Override
    public final nx0 h() {
        return this.b.h();
    }

    @Override
    public final int j() {
        return this.b.j() + 1;
    }

    @Override
    public final int m() {
        return 1;
    }

    @Override
    public final boolean q(long instant) {
        return this.b.q(instant);
    }

    @Override
    public final long t(long instant) {
        return this.b.t(instant);
    }

    @Override
    public final long u(long instant) {
        return this.b.u(instant);
    }

    @Override
    public final long v(long instant) {
        return this.b.v(instant);
    }

    @Override
    public final long w(long instant) {
        return this.b.w(instant);
    }

    @Override
    public final long x(long instant) {
        return this.b.x(instant);
    }

    @Override
    public final long y(long instant) {
        return this.b.y(instant);
    }

    @Override
    public final long z(int value, long instant) {
        // The reverse mapping: a value within 1..j() is accepted and the top value is stored as 0,
        // so setting 24 in that example passes 0 to b.z.
        int maxValue = j();
        ActivityUtils.checkBounds(this, value, 1, maxValue);
        if (value == maxValue) {
            value = 0;
        }
        return this.b.z(value, instant);
    }
}
