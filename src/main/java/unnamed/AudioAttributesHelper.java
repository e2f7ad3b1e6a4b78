package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesHelper {
    /**
     * Passes the same builder and flag straight to AudioAttributesCompat.setFlag.
     */
    public static void setFlag(AudioAttributes.Builder builder, int i) {
        AudioAttributesCompat.setFlag(builder, i);
    }
}
