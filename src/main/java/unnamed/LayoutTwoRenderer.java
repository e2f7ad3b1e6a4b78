/*
 * Draws a text clock onto a bitmap as three horizontally centred rows: hours, minutes and one date
 * element. It follows the same flow as the other layouts: measure the texts, size the shared
 * static bounds, copy that size to the widget, then draw. Rows are spaced by one common gap, and
 * the whole block is centred on a fixed 1024-unit square.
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
 * Text clock layout type 2: Hours stacked over minutes, the date element centred below. Elements: 0 hours, 1 minutes, then the
 * date/extra elements, each formatted with its own "format" pattern. Fewer than 3 elements draw
 * nothing.
 */
public abstract class LayoutTwoRenderer {
    public static Rect bounds = new Rect(0, 0, 0, 0);

    public static void render(Context context, String path, Bitmap bitmap, ClockWidget w) {
        ArrayList elements = w.elements;
        // Element indices 0 to 2 are read below, so fewer than three leaves the bitmap untouched.
        if (elements.size() < 3) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Date d = new Date();
        Rect[] r = new Rect[3];
        String[] texts = ClockDrawUtils.measureTexts(context, path, paint, w, d, r);
        // The gap is a fifth of the hours height, so hours 200 high give a gap of 40.
        float gap = r[0].height() * 0.2f;
        float totalWidth = Math.max(r[0].width(), Math.max(r[1].width(), r[2].width()));
        // Heights 200, 200 and 80 with a gap of 40 give a total of 560, so y starts at (1024 -
        // 560) / 2 = 232.
        float totalHeight = r[0].height() + gap + r[1].height() + gap + r[2].height();
        ClockDrawUtils.layoutBounds(bounds, totalWidth, totalHeight, w, canvas, paint);
        w.drawWidth = bounds.width();
        w.drawHeight = bounds.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        float y = (1024.0f - totalHeight) / 2.0f;
        for (int i = 0; i < r.length; i++) {
            // The totals still include the date row, so the time rows keep the positions they have
            // when the date shows.
            if (i == 2 && !w.showDate) {
                break;
            }
            ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(i), r[i], context, path, true);
            // y is advanced by the row height before drawing because drawText treats y as the
            // baseline; the gap is added afterwards.
            y += r[i].height();
            // Each row is centred on its own width, not on totalWidth.
            canvas.drawText(texts[i], (1024.0f - r[i].width()) / 2.0f, y, paint);
            y += gap;
        }
        if (w.border.enabled) {
            ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, w.border);
        }
    }
}
