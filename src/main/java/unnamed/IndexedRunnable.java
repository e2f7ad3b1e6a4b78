package unnamed;

import android.view.View;

/**
 * Posted view work. Kind 11 (pro list rows): a row fades and slides in once it is laid out.
 */
public final class IndexedRunnable implements Runnable {
    public final int kind;
    public final Object owner;
    public final Object target;
    public final boolean flag;

    public IndexedRunnable(int kind, Object owner, Object target, boolean flag) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 11: {
                View row = ((ProductViewHolder) this.target).itemView;
                // Each row view slides in once; rebinding it later (a new choice) does not repeat it.
                if (row.getTag() != null) {
                    return;
                }
                row.setTag(Boolean.TRUE);
                row.setAlpha(0f);

                row.setTranslationY(row.getHeight() / 4f);
                row.animate().alpha(1f).translationY(0f).setDuration(250L);
                return;
            }
            default:
        }
    }
}
