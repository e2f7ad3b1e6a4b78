/*
 * Holder that keeps the five given references without copying them and sets rendererCount from
 * rendererTypes.length, so the per-renderer arrays are expected to share that length; a null
 * rendererTypes throws NullPointerException in the constructor.
 */
package unnamed;

import androidx.media3.exoplayer.source.TrackGroupArray;

public final class MappedTrackInfo {
    public final int rendererCount;
    public final TrackGroupArray[] trackGroups;
    public final int[][][] formatSupport;
    public final int[] rendererTypes;
    public final int[] adaptiveSupport;
    public final TrackGroupArray unmappedTracks;

    public MappedTrackInfo(
            int[] rendererTypes,
            TrackGroupArray[] trackGroups,
            int[] adaptiveSpport,
            int[][][] formatSupport,
            TrackGroupArray unmappedTracks) {
        this.rendererTypes = rendererTypes;
        this.trackGroups = trackGroups;
        this.formatSupport = formatSupport;
        this.adaptiveSupport = adaptiveSpport;
        this.unmappedTracks = unmappedTracks;
        this.rendererCount = rendererTypes.length;
    }

}
