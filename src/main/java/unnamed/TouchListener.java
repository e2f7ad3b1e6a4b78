package unnamed;

import android.view.MotionEvent;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.InAppProActivity;

/**
 * Press feedback. Kind 1 (the pro screen's purchase card): it shrinks while pressed and springs
 * back on release. The touch is not consumed, so the click still fires.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object owner;
    public final int kind;

    public TouchListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        switch (this.kind) {
            case 1:
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    InAppProActivity.animateScale(view, 0.95f);
                } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    InAppProActivity.animateScale(view, 1f);
                }
                return false;
            default:
                return false;
        }
    }
}
