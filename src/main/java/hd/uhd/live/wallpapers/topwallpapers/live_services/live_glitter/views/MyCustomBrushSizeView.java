/*
 * Previews the current brush as one circle centred in the view with brushSize as its diameter,
 * filled for the highlighter and outlined for any other pen tool; each setter stores its value and
 * redraws.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import hd.uhd.live.wallpapers.topwallpapers.R;

import unnamed.PenTool;

public class MyCustomBrushSizeView extends View {
    public float brushSize = 50f;
    public PenTool paintMode = PenTool.HIGHLIGHTER;
    public Paint paint;

    public MyCustomBrushSizeView(Context context) {
        super(context);
    }

    public MyCustomBrushSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The paint is built once, on the first draw, and reused after that.
        if (paint == null) {
            paint = new Paint();
            paint.setColor(getContext().getColor(R.color.brush_view_circle));
            paint.setAntiAlias(true);
        }

        if (paintMode == PenTool.HIGHLIGHTER)
            paint.setStyle(Paint.Style.FILL_AND_STROKE);
        else
            paint.setStyle(Paint.Style.STROKE);

        // The radius is half of brushSize, so the default 50 draws a 25-pixel radius.
        canvas.drawCircle(getWidth() / 2f
                , getHeight() / 2f, brushSize / 2f, paint);
    }

    public void setBrushSize(float brushSize) {
        this.brushSize = brushSize;
        invalidate();
    }

    public void setPaintMode(PenTool paintMode) {
        this.paintMode = paintMode;
        invalidate();
    }
}
