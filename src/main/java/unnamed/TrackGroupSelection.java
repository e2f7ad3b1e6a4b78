/*
 * Pairs a media3 TrackGroup with chosen track indices. An empty index array is passed with a new
 * IllegalArgumentException to WallpaperFileUtils.logException rather than thrown. The array is
 * then stored as given, since varargs share the caller's array.
 */
package unnamed;

import androidx.media3.common.TrackGroup;

public final class TrackGroupSelection {
    public final TrackGroup trackGroup;
    public final int[] tracks;

    public TrackGroupSelection(TrackGroup trackGroup, int... tracks) {
        if (tracks.length == 0) {
            WallpaperFileUtils.logException("Empty tracks are not allowed", new IllegalArgumentException());
        }
        this.trackGroup = trackGroup;
        this.tracks = tracks;
    }
}
