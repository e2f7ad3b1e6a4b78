/*
 * Describes a source of per-index widths, formats, offsets and spans, with reset, rewind and scale
 * controls. The start, end and reversal hooks do nothing by default, so implementers override them
 * only when needed.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.TrackGroup;

public interface TextLayoutSource {
    int getCharWidth(int index);

    Format getCursor();

    Format getRunAt(int index);

    TrackGroup getSpans();

    void reset();

    void rewind();

    default void onStart() {
    }

    default void onEnd() {
    }

    default void setReversed(boolean z) {
    }

    int length();

    void setScale(float f);

    int getOffset(int offset);
}
