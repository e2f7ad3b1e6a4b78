package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper2 {

  /**
   * Passes usage straight to builder.setUsage without checking it.
   */
  public static void setUsage(AudioAttributes.Builder builder, int usage) {
    builder.setUsage(usage);
  }
}
