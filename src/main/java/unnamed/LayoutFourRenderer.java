/*
 * Draws text clock layout 4 into a bitmap, treating it as a 1024-pixel square. First each element
 * is measured with its own style, and the sizes are added up into one block. Then
 * ClockDrawUtils.layoutBounds gets the block's size, which is copied to the widget's drawWidth and
 * drawHeight. Last, the date, hours, colon, minutes and optional extra are drawn with each
 * element's style applied again. The static bounds rectangle is shared by every call, so it holds
 * only the most recent clock's frame.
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
import java.util.Locale;

/**
 * Text clock layout type 4: A date line above the hours:minutes row, AM/PM (or seconds in 24-hour mode) after it. Elements: 0 hours, 1 minutes, then the
 * date/extra elements, each formatted with its own "format" pattern. Fewer than 4 elements draw
 * nothing.
 */
public abstract class LayoutFourRenderer {
    public static Rect bounds = new Rect(0, 0, 0, 0);

    public static void render(Context context, String path, Bitmap bitmap, ClockWidget w) {
        ArrayList elements = w.elements;
        // With too few elements the method returns before touching the bitmap, and the widget's
        // drawWidth and drawHeight keep their old values.
        if (elements.size() < 4) {
            return;
        }
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Date d = new Date();
        Rect[] r = new Rect[4];
        // measureTexts returns the element texts and fills r with their bounds, which all the
        // sizes below are built from.
        String[] texts = ClockDrawUtils.measureTexts(context, path, paint, w, d, r);
        // Element 3 shows AM/PM in 12-hour mode and the seconds in 24-hour mode when enabled.
        TextStyleSpec extraStyle = (TextStyleSpec) elements.get(3);
        // In 24-hour mode the extra shows only if seconds are enabled, while in 12-hour mode AM/PM
        // is always shown.
        boolean showExtra = !w.use24Hour || w.showSeconds;
        // The English-locale uppercase keeps the AM/PM text in capitals whatever the widget locale
        // is.
        texts[3] = DateTextFormatter.format(w.use24Hour ? ":ss" : "aaa", d, w.locale).toUpperCase(Locale.ENGLISH);
        ClockDrawUtils.drawElement(paint, extraStyle, r[3], context, path, false);
        // In 24-hour mode the fixed text ":00" is measured instead of the live seconds, so the row
        // width stays the same as digits of different widths tick past.
        paint.getTextBounds(w.use24Hour ? ":00" : texts[3], 0, w.use24Hour ? 3 : texts[3].length(), r[3]);
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), r[0], context, path, false);
        Rect colon = new Rect();
        paint.getTextBounds(":", 0, 1, colon);
        // Spacing grows with the hour text size. For example, an hour height of 100 gives a gap of
        // 20.
        float gap = r[0].height() * 0.2f;
        // Example: hours 200, colon 20, minutes 200 and gap 20 give 460; an AM/PM 80 wide adds 20
        // + 80, for a row width of 560.
        float rowWidth = r[0].width() + colon.width() + r[1].width() + gap * 2.0f + (showExtra ? gap + r[3].width() : 0.0f);
        float rowHeight = Math.max(r[0].height(), r[1].height());
        // A hidden date takes no height, so the time row moves up into the centre.
        float dateHeight = w.showDate ? r[2].height() + gap : 0.0f;
        float totalWidth = Math.max(rowWidth, r[2].width());
        float totalHeight = dateHeight + rowHeight;
        ClockDrawUtils.layoutBounds(bounds, totalWidth, totalHeight, w, canvas, paint);
        w.drawWidth = bounds.width();
        w.drawHeight = bounds.height();
        // SRC makes the drawn text pixels replace what lies beneath them, including alpha, instead
        // of blending with it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // Example: a total height of 300 gives top = (1024 - 300) / 2 = 362.
        float top = (1024.0f - totalHeight) / 2.0f;
        if (w.showDate) {
            ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(2), r[2], context, path, true);
            canvas.drawText(texts[2], (1024.0f - r[2].width()) / 2.0f, top + r[2].height(), paint);
        }
        float left = (1024.0f - rowWidth) / 2.0f;
        // Text is drawn on its baseline, so the time row's baseline sits at the bottom of the
        // block.
        float baseline = top + dateHeight + rowHeight;
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), r[0], context, path, true);
        canvas.drawText(texts[0], left, baseline, paint);
        canvas.drawText(":", left + r[0].width() + gap, baseline, paint);
        // The minutes begin after the hours, the colon and a gap on each side of the colon.
        float minuteLeft = left + r[0].width() + colon.width() + gap * 2.0f;
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(1), r[1], context, path, true);
        canvas.drawText(texts[1], minuteLeft, baseline, paint);
        if (showExtra) {
            // Sits at the top of the time row, right of the minutes.
            ClockDrawUtils.drawElement(paint, extraStyle, r[3], context, path, true);
            // Example: with a baseline of 700, a row height of 100 and an extra height of 40, the
            // extra's baseline is 640.
            canvas.drawText(texts[3], minuteLeft + r[1].width() + gap, baseline - rowHeight + r[3].height(), paint);
        }
        if (w.border.enabled) {
            ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, w.border);
        }
    }
}
