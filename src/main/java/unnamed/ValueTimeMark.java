/*
 * A time mark holding a raw monotonic clock reading. Elapsed time and ordering use saturating
 * subtraction, so the extreme readings behave as infinities instead of overflowing.
 */
package unnamed;

public final class ValueTimeMark implements TimePoint, Comparable {
   public final long reading;

   public ValueTimeMark(long reading) {
      this.reading = reading;
   }

   public static long durationSince(long reading) {
      long now = MonotonicClock.read();
      // an infinite reading gives an infinite duration of the opposite sign
      if ((1L | reading - 1L) == Long.MAX_VALUE) {
         return DurationMath.negate(SaturatingMath.infinityOfSign(reading));
      }
      return SaturatingMath.subtract(now, reading);
   }

   @Override
   public final long elapsedNow() {
      return durationSince(this.reading);
   }

   @Override
   public final int compareTo(Object o) {
      ValueTimeMark other = (ValueTimeMark) o;
      long otherReading = other.reading;
      int clockTag = MonotonicClock.tag;
      long reading = this.reading;
      long difference;
      // If the other mark is infinite, equal readings compare as 0. Otherwise the result takes the
      // opposite sign of the other's infinity, so a mark at MAX_VALUE sorts after every finite
      // mark.
      if ((otherReading - 1L | 1L) == Long.MAX_VALUE) {
         if (reading == otherReading) {
            int zeroTag = DurationMath.tag;
            difference = 0L;
         } else {
            difference = DurationMath.negate(SaturatingMath.infinityOfSign(otherReading));
         }
      } else {
         // A finite other mark with an infinite mark here sorts by this mark's sign.
         difference = (reading - 1L | 1L) == Long.MAX_VALUE
               ? SaturatingMath.infinityOfSign(reading)
               : SaturatingMath.subtract(reading, otherReading);
      }
      return DurationMath.compare(difference, 0L);
   }

   @Override
   public final boolean equals(Object o) {
      // Equality and hashCode both depend only on the reading, consistent with compareTo returning
      // 0 for equal readings.
      if (o instanceof ValueTimeMark) {
         long otherReading = ((ValueTimeMark) o).reading;
         if (this.reading == otherReading) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final int hashCode() {
      return Long.hashCode(this.reading);
   }

   @Override
   public final String toString() {
      return "ValueTimeMark(reading=" + this.reading + ")";
   }
}
