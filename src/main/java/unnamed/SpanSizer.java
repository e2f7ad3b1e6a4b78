package unnamed;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Span sizes of a grid; every row takes the given number of spans (1 on the pro screen's one
 * column list).
 */
public final class SpanSizer extends GridLayoutManager.SpanSizeLookup {
    public final int span;

    public SpanSizer(int span) {
        this.span = span;
    }

    @Override
    public final int getSpanSize(int position) {
        return this.span;
    }
}
