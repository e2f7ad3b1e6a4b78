/*
 * Holds one ad group as parallel arrays, with one state and one media item per ad slot plus
 * durations, and works out each item's uri once when it is built. findNextPendingIndex scans the
 * states forward. Equality and hashing use the count, items, states and durations, but not the
 * derived uris.
 */
package unnamed;

import androidx.media3.common.MediaItem;
import androidx.media3.common.util.Assertions;
import androidx.media3.common.util.Util;
import android.net.Uri;

import java.util.Arrays;

public final class AdGroup {
    public static final int ZERO;
    public final int adCount;
    public final int[] states;
    public final MediaItem[] mediaItems;
    public final long[] durationsUs;
    public final Uri[] uris;

    static {
        ZERO = 0;
        Util.intToStringMaxRadix(0); Util.intToStringMaxRadix(1); Util.intToStringMaxRadix(2); Util.intToStringMaxRadix(3); Util.intToStringMaxRadix(4);
        Util.intToStringMaxRadix(5);
        Util.intToStringMaxRadix(6);
        Util.intToStringMaxRadix(7);
        Util.intToStringMaxRadix(8);
    }

    /**
     * states and mediaItems must have the same length or checkArgument throws; durationsUs is not
     * checked against them.
     */
    public AdGroup(int adCount, int[] states, MediaItem[] mediaItems, long[] durationsUs) {
        Assertions.checkArgument(states.length == mediaItems.length);
        this.adCount = adCount;
        this.states = states;
        this.mediaItems = mediaItems;
        this.durationsUs = durationsUs;
        this.uris = new Uri[mediaItems.length];
        for (int i = 0; i < uris.length; i++) {
            MediaItem item = mediaItems[i];
            // A null slot gets a null uri; a non-null item must carry a local configuration, since
            // its uri is read directly.
            uris[i] = item == null ? null : item.localConfiguration.uri;
        }
    }

    /**
     * Returns the first index after {@code index} whose state is 0 or 1, or the number of
     * states if there is none.
     */
    public int findNextPendingIndex(int index) {
        // The search starts after index, so -1 scans from slot 0. With states [2, 0, 3], index -1
        // gives 1 and index 1 gives 3, the length.
        for (int i = index + 1; i < states.length; i++) {
            if (states[i] == 0 || states[i] == 1) {
                return i;
            }
        }
        return states.length;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AdGroup other = (AdGroup) obj;
        return adCount == other.adCount
                && Arrays.equals(mediaItems, other.mediaItems)
                && Arrays.equals(states, other.states)
                && Arrays.equals(durationsUs, other.durationsUs);
    }

    @Override
    public int hashCode() {
        int result = adCount;
        // For adCount 2 this gives (62 - 1) * 961 = 58621 before the array hashes are folded in.
        result = (31 * result - 1) * 961;
        result = 31 * (result + Arrays.hashCode(mediaItems));
        result = 31 * (result + Arrays.hashCode(states));
        return 961 * (result + Arrays.hashCode(durationsUs));
    }
}
