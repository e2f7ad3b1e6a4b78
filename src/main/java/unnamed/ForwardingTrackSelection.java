/*
 * Wraps a Playlist together with a TrackGroup. Playback and index calls go straight to the wrapped
 * playlist, while format queries are answered from the group. getItem turns a position into an
 * index with the delegate's getIndexOf and reads that format from the group, so both must agree on
 * index ranges. equals and hashCode both use the delegate and the group, so they stay consistent
 * when instances serve as map or set keys.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public final class ForwardingTrackSelection implements Playlist {
    public final Playlist delegate;
    public final TrackGroup trackGroup;

    public ForwardingTrackSelection(Playlist playlist, TrackGroup trackGroup) {
        this.delegate = playlist;
        this.trackGroup = trackGroup;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ForwardingTrackSelection)) {
            return false;
        }
        ForwardingTrackSelection forwardingTrackSelection = (ForwardingTrackSelection) obj;
        // Both parts must match; the same delegate paired with a different group is not equal.
        return this.delegate.equals(forwardingTrackSelection.delegate) && this.trackGroup.equals(forwardingTrackSelection.trackGroup);
    }

    @Override
    public final TrackGroup getCursor() {
        return this.trackGroup;
    }

    @Override
    public final int getIndexOf(int i) {
        return this.delegate.getIndexOf(i);
    }

    @Override
    public final int getNext(int i) {
        return this.delegate.getNext(i);
    }

    @Override
    public final int getSize() {
        return this.delegate.getSize();
    }

    @Override
    public final int hashCode() {
        // Equals 31 * (17 * 31 + groupHash) + delegateHash; with both hashes 0 the result is 527 *
        // 31 = 16337.
        return this.delegate.hashCode() + ((this.trackGroup.hashCode() + 527) * 31);
    }

    @Override
    public final int length() {
        return this.delegate.length();
    }

    @Override
    public final void onStart() {
        this.delegate.onStart();
    }

    @Override
    public final void onStop() {
        this.delegate.onStop();
    }

    @Override
    public final void release() {
        this.delegate.release();
    }

    @Override
    public final void reset() {
        this.delegate.reset();
    }

    @Override
    public final void setLooping(boolean z) {
        this.delegate.setLooping(z);
    }

    @Override
    public final void setSpeed(float f) {
        this.delegate.setSpeed(f);
    }

    @Override
    public final Format getCurrent() {
        return this.trackGroup.getFormat(this.delegate.getSize());
    }

    @Override
    public final Format getItem(int i) {
        return this.trackGroup.getFormat(this.delegate.getIndexOf(i));
    }
}
