package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper2 {

  /**
   * Passes usage straight to PlatformCalls.applyToBuilder without checking it.
   */
  public static void setUsage(AudioAttributes.Builder builder, int usage) {
    PlatformCalls.applyToBuilder(builder, usage);
  }
}
