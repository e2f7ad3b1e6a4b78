package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    /**
     * Passes the flag straight to builder.setFlags.
     */
    public static void setFlag(AudioAttributes.Builder builder, int i) {
        builder.setFlags(i);
    }
}
