/*
 * Draws text clock layout 7 into a bitmap, treating it as a 1024-pixel square. The measured time
 * row, the optional divider bar and the row of two date elements are stacked into one block.
 * ClockDrawUtils.layoutBounds sizes that block into the static bounds, and its size is copied to
 * the widget. The time row and the date row are each centred on their own width, while the divider
 * spans the full block width less its padding. The static bounds rectangle holds only the latest
 * call's frame.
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
 * Text clock layout type 7: Hours:minutes row, then the divider, then two date elements side by side. Elements: 0 hours, 1 minutes, then the
 * date/extra elements, each formatted with its own "format" pattern. Fewer than 4 elements draw
 * nothing.
 */
public abstract class LayoutSevenRenderer {
    public static Rect bounds = new Rect(0, 0, 0, 0);

    public static void render(Context context, String path, Bitmap bitmap, ClockWidget w) {
        ArrayList elements = w.elements;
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
        IndicatorStyle div = w.divider;
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), r[0], context, path, false);
        Rect colon = new Rect();
        paint.getTextBounds(":", 0, 1, colon);
        // Example: an hour height of 120 gives a gap of 30.
        float gap = r[0].height() * 0.25f;
        float rowWidth = r[0].width() + colon.width() + r[1].width() + gap * 2.0f;
        float rowHeight = Math.max(r[0].height(), r[1].height());
        // The two date elements sit side by side with two gaps between them. For example, 200 + 60
        // + 150 = 410.
        float dateWidth = r[2].width() + gap * 2.0f + r[3].width();
        float dateHeight = Math.max(r[2].height(), r[3].height());
        // The bar is twice the thickness tall, plus one gap under it. For example, a thickness of
        // 4 with a gap of 30 reserves 38.
        float dividerSpace = div.enabled ? div.thickness * 2.0f + gap : 0.0f;
        float totalWidth = Math.max(rowWidth, dateWidth);
        // The date height is counted even when the date is hidden, so the block and its centring
        // do not change when the date is turned off.
        float totalHeight = rowHeight + gap + dividerSpace + dateHeight;
        ClockDrawUtils.layoutBounds(bounds, totalWidth, totalHeight, w, canvas, paint);
        w.drawWidth = bounds.width();
        w.drawHeight = bounds.height();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        // The divider is placed from the block's left edge, while both text rows are centred on
        // their own widths.
        float left = (1024.0f - totalWidth) / 2.0f;
        float top = (1024.0f - totalHeight) / 2.0f;
        float rowLeft = (1024.0f - rowWidth) / 2.0f;
        float baseline = top + rowHeight;
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(0), r[0], context, path, true);
        canvas.drawText(texts[0], rowLeft, baseline, paint);
        canvas.drawText(":", rowLeft + r[0].width() + gap, baseline, paint);
        ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(1), r[1], context, path, true);
        canvas.drawText(texts[1], rowLeft + r[0].width() + colon.width() + gap * 2.0f, baseline, paint);
        float dividerTop = baseline + gap;
        if (div.enabled) {
            // Any shader left on the paint is removed, so the bar is filled with the flat divider
            // colour.
            paint.setShader(null);
            paint.setColor(ClockDrawUtils.parseColor(div.color, android.graphics.Color.WHITE));
            // The corner radius equals the thickness, which is half the bar's height, so both ends
            // are fully round.
            canvas.drawRoundRect(left + div.padding, dividerTop, left + totalWidth - div.padding, dividerTop + div.thickness * 2.0f, div.thickness, div.thickness, paint);
        }
        if (w.showDate) {
            float dateLeft = (1024.0f - dateWidth) / 2.0f;
            // The date row starts below the divider space even when the divider is disabled,
            // because dividerSpace is then 0.
            float dateBaseline = dividerTop + dividerSpace + dateHeight;
            ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(2), r[2], context, path, true);
            canvas.drawText(texts[2], dateLeft, dateBaseline, paint);
            ClockDrawUtils.drawElement(paint, (TextStyleSpec) elements.get(3), r[3], context, path, true);
            // The second date element starts after the first plus the same two gaps that dateWidth
            // counted.
            canvas.drawText(texts[3], dateLeft + r[2].width() + gap * 2.0f, dateBaseline, paint);
        }
        // The border gets the block's total size, not the laid-out bounds.
        if (w.border.enabled) {
            ClockDrawUtils.drawBorder(canvas, totalWidth, totalHeight, w.border);
        }
    }
}
