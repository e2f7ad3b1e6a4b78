/*
 * Overlay view for arranging clock elements: a touch selects the smallest element whose computed
 * bounds contain the point, a drag moves each selected element's normalized posX and posY, and
 * onDraw shades the selected bounds in translucent black. Selection and drawing both use
 * computeBounds, which maps normalized positions to pixels from canvasWidth and canvasHeight
 * (refreshed by onDraw) and viewWidth and viewHeight (set from outside this class). Each move also
 * asks the owning activity's GL preview to re-render, and getData serializes every item's scale
 * and position to JSON.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.live_clock;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.activities.AdjustLiveClockActivity;

import java.util.ArrayList;

import unnamed.ActivityFrameListener;
import unnamed.BitmapLoader;
import unnamed.ClockData;
import unnamed.ClockElement;
import unnamed.ClockScaleListener;
import unnamed.ClockWidget;
import unnamed.JsonConverter;
import unnamed.Vector3;

public class AdjustClockFrameView extends View {
    public static final int defaultMode = 0;
    public final ScaleGestureDetector scaleDetector;
    public ActivityFrameListener listener;
    public final Paint paint = new Paint();
    public int activePointerId = MotionEvent.INVALID_POINTER_ID;
    public float lastTouchX;
    public float lastTouchY;
    public ArrayList<BitmapLoader> items = new ArrayList<>();
    public ArrayList pending = new ArrayList<>();
    public float viewWidth;
    public float viewHeight;
    /**
     * Placeholder canvas size used until the first onDraw replaces it with the real canvas
     * dimensions.
     */
    public float canvasWidth = 10.0F;
    public float canvasHeight = 10.0F;

    public AdjustClockFrameView(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ClockScaleListener(this));
    }

    public AdjustClockFrameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ClockScaleListener(this));
    }

    public final RectF computeBounds(ClockElement e) {
        float posX = e.posX;
        float posY = e.posY;
        float elementW = e.drawWidth;
        float elementH = e.drawHeight;
        float scale = e.scale;
        // The offset of the position from 0.5 is scaled by canvasWidth * 5 / viewWidth; e.g.
        // canvasWidth 1000, viewWidth 10 and posX 0.6 give cx = 500 + 0.1 * 1000 * 5 / 10 = 550.
        float cx = canvasWidth / 2.0F + (posX - 0.5F) * canvasWidth * 5.0F / this.viewWidth;
        float cy = canvasHeight / 2.0F + (posY - 0.5F) * canvasHeight * 5.0F / this.viewHeight;

        float border = 10.0F;
        // Plain elements widen by 1.3 and clock widgets by 1.0, while height always widens by 1.3.
        float W = e instanceof ClockWidget ? 1.0F : 1.3F;
        float H = 1.3F;

        // The same padding is added once to both axes before scaling; e.g. padding 5 and spacing 5
        // give extraPad 20, so a 100-wide non-widget becomes 20 + 130 = 150, then 300 at scale 2.
        float extraPad = e.defaults.padding + border + e.defaults.spacing;
        if (e instanceof ClockWidget clock && clock.border.enabled)
            extraPad += clock.border.thickness;
        float adjW = extraPad + elementW * W;
        float adjH = extraPad + elementH * H;
        adjW *= scale;
        adjH *= scale;
        RectF rf = new RectF();
        rf.set(cx - adjW / 2.0F, cy - adjH / 2.0F, cx + adjW / 2.0F, cy + adjH / 2.0F);
        return rf;
    }

    /**
     * Among ClockElements whose bounds contain the point, picks the one with the smallest area
     * (minDistance holds an area), so a small element over a large one wins and ties keep the
     * earlier item.
     */
    public final void selectAt(float x, float y) {
        float minDistance = Float.MAX_VALUE;
        BitmapLoader nearestElement = null;
        for (BitmapLoader item : items)
            if (item instanceof ClockElement) {
                RectF bound = computeBounds((ClockElement) item);
                if (bound.contains(x, y)) {
                    float a = bound.width() * bound.height();
                    if (a < minDistance) {
                        minDistance = a;
                        nearestElement = item;
                    }
                }
            }
        // All selections are cleared first, so at most one item stays selected and a tap on empty
        // space deselects everything.
        for (BitmapLoader item : items) item.selected = false;
        if (nearestElement != null) nearestElement.selected = true;
        invalidate();
    }

    public String getData() {
        ClockData clockData = new ClockData();
        for (BitmapLoader item : items) {
            // Every item, ClockElement or not, adds one Vector3 so positions stays index-aligned
            // with items; x is scale, y is posX and z is posY.
            Vector3 currVec = new Vector3();
            if (item instanceof ClockElement) {
                ClockElement e = (ClockElement) item;
                currVec.x = e.scale;
                currVec.y = e.posX;
                currVec.z = e.posY;
            }
            clockData.positions.add(currVec);
        }
        return new JsonConverter(1).toJson(clockData);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.items == null || items.isEmpty()) return;
        // Canvas size is captured here because computeBounds and drag scaling depend on it; an
        // empty list returns before this and leaves the previous size.
        canvasWidth = (float) canvas.getWidth();
        canvasHeight = (float) canvas.getHeight();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(100, 0, 0, 0));
        for (BitmapLoader item : items)
            if (item instanceof ClockElement && item.selected) {
                RectF rf = computeBounds((ClockElement) item);
                canvas.drawRect(rf, paint);
            }
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        final int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                final int pointerIndex = event.getActionIndex();
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                lastTouchX = x;
                lastTouchY = y;
                selectAt(lastTouchX, lastTouchY);
                activePointerId = event.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int pointerIndex = event.findPointerIndex(activePointerId);
                final float x = event.getX(pointerIndex);
                final float y = event.getY(pointerIndex);
                final float dx = (x - lastTouchX);
                final float dy = (y - lastTouchY);
                // Negating and then subtracting means posX grows by dx over the larger canvas
                // side; both axes share that divisor, so 192 px right on a 1080x1920 canvas adds
                // 0.1 to posX.
                float dX = -dx;
                float dY = -dy;

                // Half extents around the centre that selected elements are kept within
                float ab = Math.max(viewWidth, viewHeight);
                // The larger view side gets half extent 0.5, a range of 0..1; with viewWidth 9 and
                // viewHeight 16, t2 = 0.28125, so posX stays within 0.21875..0.78125 while posY
                // spans 0..1.
                float t2 = viewWidth / ab / 2.0F;
                float t3 = viewHeight / ab / 2.0F;

                for (BitmapLoader items : items)
                    if (items instanceof ClockElement && items.selected) {
                        ClockElement item = (ClockElement) items;
                        item.posX -= dX / Math.max(canvasWidth, canvasHeight);
                        item.posY -= dY / Math.max(canvasWidth, canvasHeight);

                        item.posX = Math.min(0.5F + t2, Math.max(item.posX, 0.5F - t2));
                        item.posY = Math.min(0.5F + t3, Math.max(item.posY, 0.5F - t3));
                    }


                invalidate();
                // Besides redrawing this overlay, the GL preview must re-render to show the new
                // positions; this cast requires the listener's owner to be an
                // AdjustLiveClockActivity.
                if (listener != null) {
                    ((AdjustLiveClockActivity) ((ActivityFrameListener) listener).owner).previewView.requestRender();
                }

                lastTouchX = x;
                lastTouchY = y;
                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerIndex = event.getActionIndex();
                final int pointerId = event.getPointerId(pointerIndex);

                if (pointerId == activePointerId) {
                    // When the tracked pointer lifts, tracking moves to the other of the first two
                    // pointers and the last position is rebased onto it, so the element does not
                    // jump.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    lastTouchX = event.getX(newPointerIndex);
                    lastTouchY = event.getY(newPointerIndex);
                    activePointerId = event.getPointerId(newPointerIndex);
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                activePointerId = MotionEvent.INVALID_POINTER_ID;
                break;
            }
            default: {
                break;
            }
        }
        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setListener(ActivityFrameListener l) {
        this.listener = l;
    }
}
