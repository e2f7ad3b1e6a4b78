/*
 * An immutable pair of playback speed and pitch, both required to be positive, with DEFAULT at 1
 * and 1. Equality compares the exact float values; speedKey is not part of it.
 */
package unnamed;

import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import java.util.Locale;

public final class PlaybackParameters {

  public static final PlaybackParameters DEFAULT = new PlaybackParameters(1f, 1f);

  static {
    Util.intToStringMaxRadix(0);
    Util.intToStringMaxRadix(1);
  }

  public final float speed;

  public final float pitch;

  /**
   * The speed in thousandths, rounded to the nearest whole number: for example, 1.25 gives 1250
   * and 0.5 gives 500.
   */
  public final int speedKey;

  public PlaybackParameters(float speed, float pitch) {
    // Both checks also reject NaN, because a comparison with NaN is false.
    Assertions.checkArgument(speed > 0);
    Assertions.checkArgument(pitch > 0);
    this.speed = speed;
    this.pitch = pitch;
    this.speedKey = Math.round(speed * 1000f);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null) {
      return false;
    }
    if (getClass() != obj.getClass()) {
      return false;
    }
    PlaybackParameters other = (PlaybackParameters) obj;
    return speed == other.speed && pitch == other.pitch;
  }

  @Override
  public int hashCode() {
    int result = 17;
    // NaN and negative zero cannot pass the constructor, so hashing the raw bits agrees with the
    // == comparison in equals.
    result = 31 * result + Float.floatToRawIntBits(speed);
    result = 31 * result + Float.floatToRawIntBits(pitch);
    return result;
  }

  @Override
  public String toString() {
    Object[] args = {speed, pitch};
    int sdkInt = Util.SDK_INT;
    // Locale.US keeps the decimal point as '.' regardless of the device locale, with two decimal
    // places each.
    return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", args);
  }
}
