/*
 * Mask painting surface: a finger stroke builds a smoothed Path that is shown live, and on lift
 * the path is drawn at full alpha into maskBitmap through maskCanvas and recorded as a
 * StrokeRecord with its pen tool and size. The highlighter paints white, while other tools erase
 * with DST_OUT. setBitmap creates maskBitmap and maskCanvas at the surface size, and
 * surfaceChanged calls it the first time a size arrives, so a stroke can only be committed after
 * that. strokeCount marks the current place in the strokes history.
 */
package hd.uhd.live.wallpapers.topwallpapers.live_services.live_glitter.views;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import hd.uhd.live.wallpapers.topwallpapers.activities.previews.CustomGlitterWallpaperActivity;

import java.util.ArrayList;

import unnamed.DelegatingCallbackHolder;
import unnamed.MaskViewListener;
import unnamed.MessageRunnable;
import unnamed.PenTool;
import unnamed.StrokeRecord;

public class MyCustomMaskView extends SurfaceView implements SurfaceHolder.Callback {
    public Path path;
    public Paint bitmapPaint;
    public int brushSize = 50;
    public Paint strokePaint;
    public int maskAlpha = 128;
    public PenTool paintMode = PenTool.HIGHLIGHTER;
    public Bitmap maskBitmap;
    public Canvas maskCanvas;
    public ArrayList<StrokeRecord> strokes = new ArrayList<>();
    public int strokeCount = 0;
    public int surfaceWidth, surfaceHeight;
    public float currentX, currentY;
    public MaskViewListener listener;
    public Bitmap cloned;

    public MyCustomMaskView(Context context) {
        super(context);
        initialize(context);
    }

    public MyCustomMaskView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialize(context);
    }

    public int getBrushSize() {
        return this.brushSize;
    }

    public Bitmap getMaskBitmap() {
        return this.maskBitmap;
    }

    public final void initialize(Context context) {
        this.strokePaint = new Paint();
        this.strokePaint.setAntiAlias(true);
        this.strokePaint.setDither(true);
        this.strokePaint.setColor(Color.WHITE);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeJoin(Paint.Join.ROUND);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);
        this.strokePaint.setStrokeWidth((float) this.brushSize);
        getHolder().addCallback(this);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        this.path = new Path();
        // Flag 4 is Paint.DITHER_FLAG.
        this.bitmapPaint = new Paint(4);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (canvas == null) return;
        canvas.drawColor(Color.TRANSPARENT);
        if (this.maskBitmap != null) {
            Paint paint = this.bitmapPaint;
            // The mask and the live path are both drawn at maskAlpha, so the preview is
            // translucent while the bitmap itself holds full-strength strokes.
            paint.setAlpha(maskAlpha);
            canvas.drawBitmap(this.maskBitmap, 0f, 0f, paint);
        }
        this.strokePaint.setAlpha(maskAlpha);
        canvas.drawPath(path, strokePaint);
    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN -> {
                this.path.reset();
                this.path.moveTo(x, y);
                this.currentX = x;
                this.currentY = y;
                invalidate();
            }
            case MotionEvent.ACTION_MOVE -> {
                float dx = Math.abs(x - this.currentX);
                float dy = Math.abs(y - this.currentY);
                // Moves under 4 px on both axes are ignored; otherwise a quad curve uses the
                // previous point as its control and ends at the midpoint, e.g. a move from
                // (100,100) to (110,104) ends at (105,102), which smooths the line.
                if (dx >= 4f || dy >= 4f) {
                    Path p = this.path;
                    float cx = this.currentX;
                    float cy = this.currentY;
                    p.quadTo(cx, cy, (x + cx) / 2f, (y + cy) / 2f);
                    this.currentX = x;
                    this.currentY = y;
                }
                invalidate();
            }
            case MotionEvent.ACTION_UP -> {
                // Closes the path at the last accepted point, not at the lift point.
                this.path.lineTo(this.currentX, this.currentY);
                // Alpha is forced to 255 for the commit, and onDraw sets it back to maskAlpha.
                this.strokePaint.setAlpha(255);
                this.maskCanvas.drawPath(this.path, this.strokePaint);

                // Drop strokes past the current position before recording the new one
                ArrayList<StrokeRecord> temp = new ArrayList<>();
                // E.g. five records with strokeCount 3 keep the first three, then the new one
                // makes both the size and strokeCount 4.
                for (int i = 0; i < this.strokeCount; i++)
                    temp.add(this.strokes.get(i));
                this.strokes = temp;

                StrokeRecord al = new StrokeRecord();
                // A copy is stored because this.path is reset right after.
                al.path = new Path(this.path);
                al.mode = paintMode;
                al.size = brushSize;
                this.strokes.add(al);

                this.strokeCount = this.strokes.size();
                this.path.reset();
                invalidate();
            }
        }
        return true;
    }

    /**
     * Recycles the previous mask and its copy, then builds a new mask at the stored surface size:
     * blank ARGB_8888 for null, otherwise b scaled without filtering. Bitmap creation rejects zero
     * sizes, so surfaceChanged must have set them first; cloned keeps a copy of the starting mask.
     */
    public void setBitmap(Bitmap b) {
        if (this.maskBitmap != null && !this.maskBitmap.isRecycled())
            this.maskBitmap.recycle();
        this.maskBitmap = null;
        if (this.cloned != null && !this.cloned.isRecycled())
            this.cloned.recycle();
        this.cloned = null;
        int width = this.surfaceWidth;
        int height = this.surfaceHeight;
        if (b == null) {
            this.maskBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        } else {
            this.maskBitmap = Bitmap.createScaledBitmap(b, width, height, false);
        }
        this.cloned = Bitmap.createBitmap(this.maskBitmap);
        // Strokes are committed through this canvas, so it must be rebuilt for every new mask.
        this.maskCanvas = new Canvas(this.maskBitmap);

    }

    public void setBrushSize(int size) {
        this.brushSize = (int) size;
        // Only the stroke width changes, which affects the live path and later commits.
        this.strokePaint.setStrokeWidth((float) this.brushSize);
    }

    public void setListener(MaskViewListener listener) {
        this.listener = listener;
    }

    public void setMaskAlpha(int a) {
        this.maskAlpha = a;
        invalidate();
    }

    public void setPaintMode(PenTool penTool) {
        this.paintMode = penTool;
        // DST_OUT removes existing mask pixels wherever the stroke is drawn, so non-highlighter
        // tools erase, while null restores normal painting.
        if (penTool.equals(PenTool.HIGHLIGHTER))
            this.strokePaint.setXfermode(null);
        else
            strokePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format,
                               int width, int height) {
        // Stored sizes change when either width or height differs from the stored ones.
        if (this.surfaceWidth != width || this.surfaceHeight != height) {
            this.surfaceWidth = width;
            this.surfaceHeight = height;

            // The mask is created only when none exists, so a later size change keeps the existing
            // bitmap.
            if (this.maskBitmap == null)
                this.setBitmap(null);

            // When the activity behind the listener already has layers, a MessageRunnable with
            // code 11 is posted to the current thread's looper, so it runs after this callback
            // returns.
            if (!((CustomGlitterWallpaperActivity) ((DelegatingCallbackHolder) listener).payload)
                    .layerStore.layers
                    .isEmpty())
                new Handler().post(new MessageRunnable(
                        (DelegatingCallbackHolder) listener, 11));

        }
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }
}
