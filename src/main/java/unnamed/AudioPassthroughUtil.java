/*
 * Probes AudioTrack for direct (passthrough) playback, and every probe uses the same shared audio
 * attributes built once at class load. One method finds the highest channel count, from 10 down to
 * 1, that a given encoding and sample rate accept. The other keeps each encoding keyed in
 * AudioCapabilities.encodingMaxChannels that passes a fixed-format probe, then adds encoding 2
 * without probing it.
 */
package unnamed;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioTrack;

import java.util.Iterator;

public abstract class AudioPassthroughUtil {
    public static final AudioAttributes DEFAULT_ATTRIBUTES;

    static {
        AudioAttributes audioAttributes = new AudioAttributes.Builder().setUsage(1).setContentType(3).setFlags(0).build();
        DEFAULT_ATTRIBUTES = audioAttributes;
    }

    /**
     * Counting down means the first count that passes is the largest; 0 comes back only when every
     * count from 10 to 1 fails.
     */
    public static int findMaxDirectChannels(int audioFormatEncoding, int sampleRateHz) {
        for (int i = 10; i > 0; i--) {
            if (AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setEncoding(audioFormatEncoding).setSampleRate(sampleRateHz).setChannelMask(Util.channelMask(i)).build(), AudioPassthroughUtil.DEFAULT_ATTRIBUTES)) {
                return i;
            }
        }
        return 0;
    }

    public static Handler2 getSupportedDirectEncodings() {
        CollectionBuilder builder = Handler2.builder();
        Iterator iterator = AudioCapabilities.encodingMaxChannels.keySet().unmodifiableIterator();
        while (iterator.hasNext()) {
            Integer encoding = (Integer) iterator.next();
            int intValue = encoding.intValue();
            // Below SDK 34, encoding 30 is skipped without a probe; every other encoding is probed
            // at 48000 Hz with one fixed channel mask.
            if ((Util.sdkInt < 34 && intValue == 30) || !AudioTrack.isDirectPlaybackSupported(new AudioFormat.Builder().setChannelMask(12).setEncoding(intValue).setSampleRate(48000).build(), DEFAULT_ATTRIBUTES)) {
                continue;
            } else {
                builder.add(encoding);
            }
        }
        builder.add(2);
        return builder.build();
    }
}
