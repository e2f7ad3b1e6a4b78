/*
 * Draws text clock layout 1 into a bitmap, treating it as a 1024-pixel square. The element sizes
 * from measureTexts are combined into one block, which ClockDrawUtils.layoutBounds sizes into the
 * static bounds. Its size is copied to the widget, and then hours, colon, minutes and the optional
 * date are drawn centred. The static bounds rectangle is overwritten by every call.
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
 * Text clock layout type 1: Hours and minutes on one row joined by a colon, the date element centred below. Elements: 0 hours, 1 minutes, then the
 * date/extra elements, each formatted with its own "format" pattern. Fewer than 3 elements draw
 * nothing.
 */
public abstract class LayoutOneRenderer {
    public static Rect bounds = new Rect(0, 0, 0, 0);

    public static void render(Context context, String path, Bitmap bitmap, ClockWidget w) {
        ArrayList elements = w.elements;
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
        // The colon is measured with the hour style.
        TextStyleSpec hourStyle = (TextStyleSpec) elements.get(0);
        ClockDrawUtils.drawElement(paint, hourStyle, r[0], context, path, false);
        Rect colon = new Rect();
        paint.getTextBounds(":", 0, 1, colon);
        // The gap is a quarter of the hour text height. For example, a height of 120 gives 30.
        float gap = r[0].height() * 0.25f;
        // Example: hours 240, colon 24, minutes 240 and gap 30 give 240 + 24 + 240 + 60 = 564.
        float rowWidth = r[0].width() + colon.width() + r[1].width() + gap * 2.0f;
        float rowHeight = Math.max(r[0].height(), r[1].height());
        float totalWidth = Math.max(rowWidth, r[2].width());
        // The date's height is counted even when the date is hidden, so the time row stays in the
        // same place either way.
        float totalHeight = rowHeight + gap + r[2].height();
        ClockDrawUtils.layoutBounds(bounds, totalWidth, totalHeight, w, canvas, paint);
        w.drawWidth = bounds.width();
        w.drawHeight = bounds.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        float left = (1024.0f - rowWidth) / 2.0f;
        // Example: a total height of 300 and a row height of 150 give a baseline of 362 + 150 =
        // 512.
        float baseline = (1024.0f - totalHeight) / 2.0f + rowHeight;
        ClockDrawUtils.drawElement(paint, hourStyle, r[0], context, path, true);
        canvas.drawText(texts[0], left, baseline, paint);
        // The colon takes the hour style, which is still set on the paint from the line above.
        canvas.drawText(":", left + r[0].width() + gap, baseline, paint);
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(1), r[1], context, path, true);
        canvas.drawText(texts[1], left + r[0].width() + colon.width() + gap * 2.0f, baseline, paint);
        if (w.showDate) {
            ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(2), r[2], context, path, true);
            // The date is centred on its own width, one gap under the time baseline, with its
            // baseline at the bottom of its text.
            canvas.drawText(texts[2], (1024.0f - r[2].width()) / 2.0f, baseline + gap + r[2].height(), paint);
        }
        if (w.border.enabled) {
            ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, w.border);
        }
    }
}
