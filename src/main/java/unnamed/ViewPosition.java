package unnamed;

import android.view.View;

public final class ViewPosition {
    public int left;
    public int top;

    /**
     * Records only the left and top edges of the holder's view.
     */
    public final void capture(androidx.recyclerview.widget.o holder) {
        View view = holder.a;
        this.left = view.getLeft();
        this.top = view.getTop();
        view.getRight();
        view.getBottom();
    }
}
