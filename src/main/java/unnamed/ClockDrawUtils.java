package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;

import java.io.File;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

/**
 * Drawing helpers shared by the text clock layouts. All layouts draw into a 1024 x 1024 bitmap with
 * the text block centred.
 */
public final class ClockDrawUtils {
    public static final HashMap<String, Typeface> typefaces = new HashMap<>();

    /**
     * Font of a clock: a file of that name in the clock's folder, else assets/fonts/<name> (with
     * .ttf or .otf added when missing), else the system family of that name.
     */
    public static Typeface loadTypeface(Context context, String path, String name) {
        if (name == null || name.isEmpty()) {
            return Typeface.DEFAULT;
        }
        String key = path + "/" + name;
        Typeface cached = typefaces.get(key);
        if (cached != null) {
            return cached;
        }
        Typeface typeface = null;
        File file = new File(WallpaperFileUtils.getWallpaperDir(context, true), path + File.separator + name);
        try {
            if (file.isFile()) {
                typeface = Typeface.createFromFile(file);
            }
        } catch (RuntimeException ignored) {
        }
        String[] assetNames = {name, name + ".ttf", name + ".otf"};
        for (int i = 0; typeface == null && i < assetNames.length; i++) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + assetNames[i]);
            } catch (RuntimeException ignored) {
            }
        }
        if (typeface == null) {
            typeface = Typeface.create(name, Typeface.NORMAL);
        }
        typefaces.put(key, typeface);
        return typeface;
    }

    /**
     * Styles paint for one element. The spec fields hold the config keys as ClockWidget maps them:
     * label = font_family, letterSpacing = size, lineSpacing = letter_spacing, colorHex = color,
     * fontFamily/fontWeight = gradient start/end colour, textSize = gradient angle. Colours and
     * gradients are only set for drawing (forDrawing); measuring needs font, size and spacing.
     */
    public static void drawElement(Paint paint, TextStyleSpec el, Rect bounds, Context context, String path, boolean forDrawing) {
        paint.setTypeface(loadTypeface(context, path, el.label));
        paint.setTextSize(el.letterSpacing);
        paint.setLetterSpacing(el.lineSpacing);
        if (!forDrawing) {
            return;
        }
        paint.setShader(null);
        if (el.colorHex != null && !el.colorHex.isEmpty()) {
            paint.setColor(parseColor(el.colorHex, Color.WHITE));
            return;
        }
        int start = parseColor(el.fontFamily, Color.WHITE);
        int end = parseColor(el.fontWeight, Color.WHITE);
        // The gradient runs through the centre of the 1024 bitmap along the angle, over the
        // element's measured size.
        double radians = Math.toRadians(el.textSize);
        float half = Math.max(bounds.width(), bounds.height()) / 2.0f;
        float dx = (float) Math.cos(radians) * half;
        float dy = (float) Math.sin(radians) * half;
        paint.setColor(Color.WHITE);
        paint.setShader(new LinearGradient(512.0f - dx, 512.0f - dy, 512.0f + dx, 512.0f + dy, start, end, Shader.TileMode.CLAMP));
    }

    /**
     * Clears the bitmap and stores in frame the centred box of the text block, grown by the
     * border's padding and thickness when the border is on.
     */
    /**
     * Formats the first r.length elements of a text clock at d (0 hours, 1 minutes, the rest by their own "format"
     * patterns) and measures each into r with its style.
     */
    public static String[] measureTexts(Context context, String path, Paint paint, ClockWidget w, Date d, Rect[] r) {
        String[] texts = new String[r.length];
        for (int i = 0; i < r.length; i++) {
            TextStyleSpec el = (TextStyleSpec) w.elements.get(i);
            r[i] = new Rect();
            drawElement(paint, el, r[i], context, path, false);
            String pattern = i == 0 ? (w.use24Hour ? "HH" : "hh") : i == 1 ? "mm" : el.name;
            texts[i] = DateTextFormatter.format(pattern, d, w.locale).toUpperCase(Locale.ENGLISH);
            paint.getTextBounds(texts[i], 0, texts[i].length(), r[i]);
        }
        return texts;
    }

    public static void layoutBounds(Rect frame, float totalWidth, float totalHeight, ClockWidget widget, Canvas canvas, Paint paint) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        float grow = 0.0f;
        FooterStyle border = widget.border;
        if (border.enabled) {
            grow = border.padding + border.thickness;
        }
        float left = (1024.0f - totalWidth) / 2.0f - grow;
        float top = (1024.0f - totalHeight) / 2.0f - grow;
        frame.set((int) left, (int) top, (int) Math.ceil(left + totalWidth + grow * 2.0f), (int) Math.ceil(top + totalHeight + grow * 2.0f));
        paint.setXfermode(null);
    }

    /** Strokes the border around the centred text block, padding away from the text. */
    public static void drawBorder(Canvas canvas, float totalWidth, float totalHeight, FooterStyle border) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border.thickness);
        paint.setColor(parseColor(border.color, Color.WHITE));
        float grow = border.padding + border.thickness / 2.0f;
        RectF rect = new RectF((1024.0f - totalWidth) / 2.0f - grow, (1024.0f - totalHeight) / 2.0f - grow,
                (1024.0f + totalWidth) / 2.0f + grow, (1024.0f + totalHeight) / 2.0f + grow);
        canvas.drawRoundRect(rect, border.cornerRadius, border.cornerRadius, paint);
    }

    public static int parseColor(String color, int fallback) {
        try {
            return Color.parseColor(color);
        } catch (Exception e) {
            return fallback;
        }
    }
}
