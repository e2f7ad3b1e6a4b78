package unnamed;

import android.graphics.Path;

/** One finished stroke on the glitter mask, kept for undo and redo. */
public final class StrokeRecord {
    public Path path;
    public PenTool mode;
    public int size;
}
