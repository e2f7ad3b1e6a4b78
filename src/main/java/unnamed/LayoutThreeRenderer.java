/*
 * Draws a text clock onto a bitmap with hours and minutes side by side and two further text
 * elements stacked in a column to their right. ClockDrawUtils.measureTexts supplies the texts and
 * their bounds. The renderer derives the gaps and totals from those bounds, and layoutBounds fills
 * the shared static bounds, whose size is copied onto the widget before any text is drawn. All
 * positions are centred on a fixed 1024-unit square. The widget's showDate and border flags decide
 * whether the side column and the border are drawn.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Date;

/**
 * Text clock layout type 3: Hours and minutes on one row, two date lines stacked at the right. Elements: 0 hours, 1 minutes, then the
 * date/extra elements, each formatted with its own "format" pattern. Fewer than 4 elements draw
 * nothing.
 */
public abstract class LayoutThreeRenderer {
    /**
     * Shared by every render call; each call overwrites it with the frame of the last clock drawn
     * in this layout.
     */
    public static Rect bounds = new Rect(0, 0, 0, 0);

    public static void render(Context context, String path, Bitmap bitmap, ClockWidget w) {
        ArrayList elements = w.elements;
        // The four rects and element indices 0 to 3 used below need at least four elements; with
        // fewer, the bitmap is left untouched.
        if (elements.size() < 4) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Date d = new Date();
        Rect[] r = new Rect[4];
        String[] texts = ClockDrawUtils.measureTexts(context, path, paint, w, d, r);
        // The gap is a quarter of the hours text height, so hours 200 high give a gap of 50. It is
        // used between hours and minutes, twice between the time and the side column, and between
        // the two side lines.
        float gap = r[0].height() * 0.25f;
        float timeWidth = r[0].width() + gap + r[1].width();
        float sideWidth = Math.max(r[2].width(), r[3].width());
        float sideHeight = r[2].height() + gap + r[3].height();
        float totalWidth = timeWidth + gap * 2.0f + sideWidth;
        float totalHeight = Math.max(Math.max(r[0].height(), r[1].height()), sideHeight);
        ClockDrawUtils.layoutBounds(bounds, totalWidth, totalHeight, w, canvas, paint);
        w.drawWidth = bounds.width();
        w.drawHeight = bounds.height();
        // SRC replaces destination pixels, alpha included, instead of blending the text over them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // A totalWidth of 930 gives left = (1024 - 930) / 2 = 47.
        float left = (1024.0f - totalWidth) / 2.0f;
        float top = (1024.0f - totalHeight) / 2.0f;
        // drawText takes a baseline as y, so both time texts share one baseline at the bottom of
        // the block.
        float baseline = top + totalHeight;
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), r[0], context, path, true);
        canvas.drawText(texts[0], left, baseline, paint);
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(1), r[1], context, path, true);
        canvas.drawText(texts[1], left + r[0].width() + gap, baseline, paint);
        if (w.showDate) {
            float sideLeft = left + timeWidth + gap * 2.0f;
            // Centres the side column vertically inside totalHeight; the offset is zero when the
            // side column is the tallest part.
            float sideTop = top + (totalHeight - sideHeight) / 2.0f;
            ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(2), r[2], context, path, true);
            canvas.drawText(texts[2], sideLeft, sideTop + r[2].height(), paint);
            ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(3), r[3], context, path, true);
            // The second side line's baseline sits one gap plus its own height below the bottom of
            // the first line.
            canvas.drawText(texts[3], sideLeft, sideTop + r[2].height() + gap + r[3].height(), paint);
        }
        // The border is sized from the content totals, not from the computed bounds.
        if (w.border.enabled) {
            ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, w.border);
        }
    }
}
