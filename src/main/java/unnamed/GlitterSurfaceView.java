package unnamed;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * The glitter preview's GL view. The owner sets the ParticleRenderer into renderer; touches are
 * handed to it on the GL thread the same way LiveGlitterEngine does for the wallpaper: pointers
 * draw trails, and a short tap emits the burst effect.
 */
public final class GlitterSurfaceView extends GLSurfaceView {
    public final Context context;
    public ParticleRenderer renderer;
    public float downX;
    public float downY;
    public long downTime;

    public GlitterSurfaceView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Coordinates are copied out here because the MotionEvent may be reused after return.
     */
    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        ParticleRenderer particleRenderer = this.renderer;
        if (particleRenderer == null) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                this.downX = event.getX();
                this.downY = event.getY();
                this.downTime = event.getEventTime();
                // fall through: the first pointer starts a trail like the later ones
            case MotionEvent.ACTION_POINTER_DOWN: {
                int actionIndex = event.getActionIndex();
                queueEvent(new TouchDownTask(particleRenderer, event.getPointerId(actionIndex),
                        event.getX(actionIndex), event.getY(actionIndex), 1));
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                int pointerCount = event.getPointerCount();
                int[] pointerIds = new int[pointerCount];
                float[] xValues = new float[pointerCount];
                float[] yValues = new float[pointerCount];
                for (int i = 0; i < pointerCount; i++) {
                    pointerIds[i] = event.getPointerId(i);
                    xValues[i] = event.getX(i);
                    yValues[i] = event.getY(i);
                }
                queueEvent(new TouchMoveTask(particleRenderer, pointerIds, xValues, yValues, 3));
                return true;
            }
            case MotionEvent.ACTION_UP: {
                // A tap: short and within the touch slop of where it went down.
                int slop = ViewConfiguration.get(this.context).getScaledTouchSlop();
                if (event.getEventTime() - this.downTime < ViewConfiguration.getTapTimeout() * 2L
                        && Math.abs(event.getX() - this.downX) < slop && Math.abs(event.getY() - this.downY) < slop) {
                    queueEvent(new TouchDownTask(particleRenderer, -1, event.getX(), event.getY(), 2));
                }
                queueEvent(new TouchUpTask(particleRenderer, event.getPointerId(event.getActionIndex()), 3));
                return true;
            }
            case MotionEvent.ACTION_POINTER_UP:
                queueEvent(new TouchUpTask(particleRenderer, event.getPointerId(event.getActionIndex()), 3));
                return true;
            case MotionEvent.ACTION_CANCEL:
                queueEvent(new TouchCancelTask(particleRenderer, 0));
                return true;
            default:
                return true;
        }
    }
}
