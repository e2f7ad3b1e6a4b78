/*
 * Draws a five-part clock (hours, minutes, month, day, and either seconds or an AM/PM marker) onto
 * the caller's bitmap, centred in a 1024-unit square. The single render method makes two passes
 * over the same elements. The first pass styles the paint through ClockDrawUtils.drawElement with
 * false and measures each text into its Rect. The second pass restyles with true, places each text
 * from those measurements and draws it. Between the passes, ClockDrawUtils.layoutBounds fills the
 * shared static bounds, whose size is copied onto the widget.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public abstract class LayoutSixRenderer {

    /**
     * Static and shared by every render call; layoutBounds fills this same object, and it is
     * assigned back to itself afterwards.
     */
    public static Rect bounds = new Rect(0, 0, 0, 0);
    public static void render(Context context, String resourcesPath, Bitmap destination, ClockWidget clockWidget) {

        final Canvas canvas = new Canvas(destination);
        final Paint paint = new Paint();

        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);

        final Rect hoursBounds = new Rect(0, 0, 0, 0);
        final Rect minutesBounds = new Rect(0, 0, 0, 0);
        final Rect dayBounds = new Rect(0, 0, 0, 0);
        final Rect monthBounds = new Rect(0, 0, 0, 0);
        final Rect amorpmBounds = new Rect(0, 0, 0, 0);

        // Index order is hours, minutes, month, day, marker, so the widget's elements list must
        // follow the same order, with month before day.
        final Rect[] elementBounds = new Rect[]{
                hoursBounds, minutesBounds, monthBounds, dayBounds, amorpmBounds
        };

        final ArrayList<TextStyleSpec> elements = clockWidget.elements;
        final IndicatorStyle divider = clockWidget.divider;

        // With fewer than five elements nothing is drawn; any elements past the fifth are ignored.
        if (elements.size() < 5) {
            return;
        }

        final String[] elementTexts = new String[5];

        final Date currentDate = new Date();

        for (int i = 0; i < 5; ++i) {

            final TextStyleSpec currentElement = elements.get(i);

            ClockDrawUtils.drawElement(paint, currentElement, elementBounds[i], context, resourcesPath, false);

            final String elementText;
            if (i == 0)
            {
                // Hours use a 24-hour or 12-hour pattern depending on use24Hour.
                final String dateFormat = clockWidget.use24Hour ? "HH" : "hh";
                elementText = DateTextFormatter.format(dateFormat, currentDate, clockWidget.locale);
            }
            else if (i == 1)
            {
                final String dateFormat = "mm";
                elementText = DateTextFormatter.format(dateFormat, currentDate, clockWidget.locale);
            }
            else if (i == 4) {
                // In 24-hour mode slot 4 shows colon-prefixed seconds, otherwise the AM/PM marker;
                // slots 2 and 3 use the element's own name as their pattern.
                String suffix;
                if (clockWidget.use24Hour) {
                    suffix = ":ss";
                } else {
                    suffix = "aaa";
                }
                elementText = DateTextFormatter.format(suffix, currentDate, clockWidget.locale);
            }
            else
            {
                elementText = DateTextFormatter.format(currentElement.name, currentDate, clockWidget.locale);
            }

            // Text is uppercased before measuring, so the measured bounds match the text drawn in
            // the second pass.
            elementTexts[i] = elementText.toUpperCase(Locale.ENGLISH);
            paint.getTextBounds(elementTexts[i], 0, elementTexts[i].length(), elementBounds[i]);
        }

        // Both spacings scale with the minutes height, e.g. 100 px tall minutes give
        // dividerSpacing 30 and minuteEndpointSpacing 25.
        final int dividerSpacing = (int)(minutesBounds.height() * 0.3f);
        final int minuteEndpointSpacing = (int)(minutesBounds.height() * 0.25f);

        final float hoursWidth = hoursBounds.width();
        final float minutesWidth = minutesBounds.width();
        final float monthWidth = monthBounds.width();

        final float endpointWidth = dayBounds.width();

        final float hoursHeight = hoursBounds.height();
        final float minutesHeight = minutesBounds.height();
        final float monthHeight = monthBounds.height();
        
        final float endpointHeight = dayBounds.height();

        final float columnPadding = minuteEndpointSpacing;
        // Block width is the wider of hours or month, plus padding, plus minutes, e.g. max(200,
        // 240) + 25 + 180 = 445.
        final float horizontalWidth = Math.max(hoursWidth, monthWidth) + columnPadding + minutesWidth;

        final boolean isTimeSecondRowWidest = monthWidth > hoursWidth;
        // Minutes sit half their height below the hours baseline, so the second row needs the
        // larger of that half and the month height plus spacing.
        final float minutesBoundTop = minutesHeight / 2.0f;
        final float timeSecondRowHeight = Math.max(minutesBoundTop, monthHeight + dividerSpacing);

        // The divider adds height only when it is enabled.
        final float dividerHeight = divider.enabled ? (divider.thickness * 1.5f) + dividerSpacing : 0.0f;
        final float verticalHeight = hoursHeight + timeSecondRowHeight + dividerSpacing + dividerHeight + endpointHeight;

        final Rect outerBounds = bounds;

        ClockDrawUtils.layoutBounds(outerBounds, horizontalWidth, verticalHeight, clockWidget, canvas, paint);
        bounds = outerBounds;

        clockWidget.drawWidth = bounds.width();
        clockWidget.drawHeight = bounds.height();

        // SRC mode makes drawn pixels replace the destination, alpha included, instead of blending
        // with it.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));

        float elementX = 0;
        float elementY = 0;

        for (int i = 0; i < 5; ++i) {

            // The divider is drawn before the day text and uses the elementY left by the month at
            // index 2, so the loop order matters.
            if (i == 3)
            {
                if (divider.enabled)
                {
                    int dividerColor;
                    try {
                        dividerColor = Color.parseColor(divider.color);
                    }
                    catch (Exception ex)
                    {
                        // A colour string that fails to parse falls back to green.
                        dividerColor = Color.GREEN;
                    }

                    paint.setColor(dividerColor);
                    // The bar spans the centred block inset by padding on both sides; it is twice
                    // the thickness tall and has corners of radius thickness.
                    final float dividerLeft = (1024.0f - horizontalWidth) / 2.0f + divider.padding;
                    final float dividerTop = elementY + dividerSpacing;
                    canvas.drawRoundRect(dividerLeft, dividerTop, (1024.0f - horizontalWidth) / 2.0f + horizontalWidth - divider.padding, dividerTop + divider.thickness * 2.0f, divider.thickness, divider.thickness, paint);
                }
            }

            final TextStyleSpec currentElement = elements.get(i);
            ClockDrawUtils.drawElement(paint, currentElement, elementBounds[i], context, resourcesPath, true);

            // A zero text size hides the seconds when they are turned off, although their width
            // still counted in the layout.
            if (i == 4 && clockWidget.use24Hour && !clockWidget.showSeconds) {
                paint.setTextSize(0);
            }

            switch (i) {
                case 0: { // Hours
                    // (1024 - width) / 2 is the block's left edge, e.g. 289.5 for width 445; when
                    // the month is wider, hours shift right by 40 to 329.5, aligning their right
                    // edges.
                    elementX = (1024.0f - horizontalWidth) / 2.0f;
                    if (isTimeSecondRowWidest)
                    {
                        elementX += monthWidth - hoursWidth;
                    }
                    elementY = (1024.0f - verticalHeight) / 2.0f + hoursHeight;
                    break;
                }
                case 2: { // Month
                    elementX = (1024.0f - horizontalWidth) / 2.0f;
                    if (!isTimeSecondRowWidest)
                    {
                        // When hours are wider, the month is centred under the hours column plus
                        // half the padding.
                        elementX += (hoursWidth + columnPadding) / 2.0f - monthWidth / 2.0f;
                    }
                    elementY = (1024.0f - verticalHeight) / 2.0f + hoursHeight + timeSecondRowHeight;
                    break;
                }
                case 1: { // Minutes
                    elementX = (1024.0f - horizontalWidth) / 2.0f;
                    if (isTimeSecondRowWidest)
                    {
                        elementX += monthWidth;
                    }
                    else
                    {
                        elementX += hoursWidth;
                    }
                    elementX += columnPadding;
                    // The minutes baseline is the hours baseline lowered by half the minutes
                    // height.
                    elementY = (1024.0f - verticalHeight) / 2.0f + hoursHeight - minutesBoundTop + minutesHeight;
                    break;
                }
                case 3: // Day
                {
                    final TextStyleSpec dayElement = elements.get(i);
                    // Day is centred on the block, nudged left by its width divided by one less
                    // than its character count and right by its letter spacing; its baseline is
                    // the block bottom.
                    elementX = (1024.0f - horizontalWidth) / 2.0f + horizontalWidth / 2.0f - endpointWidth / 2.0f - (endpointWidth / (elementTexts[i].length() - 1)) + dayElement.letterSpacing;
                    elementY = (1024.0f - verticalHeight) / 2.0f + verticalHeight;
                    break;
                }
                default: { // AM / PM or seconds
                    // The marker or seconds sits right of the left column by twice the endpoint
                    // spacing, with its baseline dividerSpacing above the raised minutes top.
                    elementX = (1024.0f - horizontalWidth) / 2.0f + (isTimeSecondRowWidest ? monthWidth : hoursWidth) + minuteEndpointSpacing * 2;
                    elementY = (1024.0f - verticalHeight) / 2.0f + hoursHeight - minutesBoundTop - dividerSpacing;
                    break;
                }
            }
            canvas.drawText(elementTexts[i], elementX, elementY, paint);
        }

        final FooterStyle border = clockWidget.border;
        // The border is drawn last, over the text.
        if (border.enabled)
        {
            ClockDrawUtils.drawBorder(canvas, horizontalWidth, verticalHeight, border);
        }
    }
}
