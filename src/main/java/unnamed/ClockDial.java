/*
 * Renders an analog clock face with OpenGL as a stack of textured quads: the dial, optional date
 * and day-of-week badges, and the hour, minute and second hands, each hand and badge optionally
 * preceded by a blurred shadow copy. readJson fills in the asset names and options. loadBitmaps
 * then decodes the assets, builds the shadows and badge canvases, and uploads one texture per
 * slot. drawHands computes hand angles from the current time and draws every non-null slot in
 * array order. updateDateBitmaps redraws the badge text and raises needsTextureUpdate, which
 * drawHands consumes by re-uploading those textures.
 */
package unnamed;

import static android.opengl.GLES20.GL_ONE;
import static android.opengl.GLES20.GL_ONE_MINUS_SRC_ALPHA;
import static android.opengl.GLES20.GL_SRC_ALPHA;
import static android.opengl.GLES20.GL_TEXTURE_2D;
import static android.opengl.GLES20.glBindTexture;
import static android.opengl.GLES20.glBlendFunc;
import static android.opengl.GLES20.glGenTextures;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClockDial extends ClockElement {
    public String dialName;
    public String hourHandName;
    public String minuteHandName;
    public String secondHandName;
    public String dateBackgroundName;
    public String dayBackgroundName;
    public Bitmap dialBitmap;
    public Bitmap hourHandBitmap;
    public Bitmap minuteHandBitmap;
    public Bitmap secondHandBitmap;
    public Bitmap dateBackgroundBitmap;
    public Bitmap dayBackgroundBitmap;
    public Bitmap secondHandShadowBitmap;
    public Bitmap dateBackgroundDrawBitmap;
    public Bitmap dateBackgroundShadowBitmap;
    public Bitmap dayBackgroundDrawBitmap;
    public Bitmap dayBackgroundShadowBitmap;
    public Bitmap hourHandShadowBitmap;
    public Bitmap minuteHandShadowBitmap;
    /**
     * Draw order and texture slots share these indexes: 0 dial, 1 date shadow, 2 date badge, 3 day
     * shadow, 4 day badge, 5 hour shadow, 6 hour, 7 minute shadow, 8 minute, 9 second shadow, 10
     * second. drawHands hardcodes them, so any reordering must change it too. Each shadow sits
     * just before what it shades, so it is drawn underneath.
     */
    public Bitmap[] allBitmaps;
    public float datePadding;
    public float dayPadding;
    /**
     * Set by updateDateBitmaps and cleared by drawHands once the badge textures have been
     * re-uploaded.
     */
    public boolean needsTextureUpdate;
    public boolean dayDateShadow;

    @Override
    public void release() {
        for (var b : allBitmaps) if (b != null) b.recycle();
        // The loaded date and day backgrounds are only sources for the badge canvases and are not
        // in allBitmaps, so they are recycled separately.
        if (dateBackgroundBitmap != null) dateBackgroundBitmap.recycle();
        if (dayBackgroundBitmap != null) dayBackgroundBitmap.recycle();
        super.release();
    }

    @Override
    public void loadBitmaps(Context context, String relativePath) {
        dialBitmap = BitmapLoader.load(context, relativePath, dialName, true, loadOptions);
        hourHandBitmap = BitmapLoader.load(context, relativePath, hourHandName, true, loadOptions);
        minuteHandBitmap  = BitmapLoader.load(context, relativePath, minuteHandName, true, loadOptions);
        // The second hand is loaded only when it is shown and named; otherwise slots 9 and 10 stay
        // null and are skipped when drawing.
        if (showSecondHand && !secondHandName.isEmpty()) secondHandBitmap = BitmapLoader.load(context, relativePath, secondHandName, true, loadOptions);

        if (showDate && !dateBackgroundName.isEmpty()) {
            dateBackgroundBitmap = BitmapLoader.load(context, relativePath, dateBackgroundName, false, loadOptions);
            // Fixed 512x512 canvases that drawDateText renders the badge into; its centering math
            // assumes exactly this size.
            dateBackgroundDrawBitmap =  Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            if (dayDateShadow) dateBackgroundShadowBitmap =  Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        }
        if (showDate && !dayBackgroundName.isEmpty()) {
            dayBackgroundBitmap = BitmapLoader.load(context, relativePath, dayBackgroundName, false, loadOptions);
            dayBackgroundDrawBitmap =  Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
            if (dayDateShadow) dayBackgroundShadowBitmap =  Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        }
        // Each hand's shadow is a 512x512 scaled copy of the hand, blurred with
        // shadowSettings.blurRadius. drawHands later draws it offset and with shadowSettings.
        if (shadowSettings.enabled) {
            hourHandShadowBitmap = WallpaperFileUtils.scaleBitmap(hourHandBitmap, 512, 512);
            var gaussian = GaussianBlur.create();
            gaussian.bitmap = hourHandShadowBitmap;
            gaussian.setRadius(shadowSettings.blurRadius);
            hourHandShadowBitmap = gaussian.blur();

            minuteHandShadowBitmap = WallpaperFileUtils.scaleBitmap(minuteHandBitmap, 512, 512);
            gaussian = GaussianBlur.create();
            gaussian.bitmap = minuteHandShadowBitmap;
            gaussian.setRadius(shadowSettings.blurRadius);
            minuteHandShadowBitmap = gaussian.blur();

            if (secondHandBitmap != null) {
                secondHandShadowBitmap = WallpaperFileUtils.scaleBitmap(secondHandBitmap, 512, 512);
                gaussian = GaussianBlur.create();
                gaussian.bitmap = secondHandShadowBitmap;
                gaussian.setRadius(shadowSettings.blurRadius);
                secondHandShadowBitmap = gaussian.blur();
            }
        }

        // Must run before allBitmaps is built. It replaces the date and day shadow bitmaps with
        // newly blurred ones, and the array captures whatever references exist at this point.
        updateDateBitmaps(context, relativePath);

        allBitmaps = new Bitmap[] {dialBitmap,
                dateBackgroundShadowBitmap, dateBackgroundDrawBitmap,
                dayBackgroundShadowBitmap, dayBackgroundDrawBitmap,
                hourHandShadowBitmap, hourHandBitmap,
                minuteHandShadowBitmap, minuteHandBitmap,
                secondHandShadowBitmap, secondHandBitmap};
        // One texture name is generated per slot, null slots included, so textures[i] always pairs
        // with allBitmaps[i].
        textures = new int[allBitmaps.length];
        glGenTextures(allBitmaps.length, textures, 0);
        for (var i = 0; i < allBitmaps.length; i++) uploadTexture(allBitmaps[i], i);
    }

    @Override
    public void readJson(JSONObject object) throws JSONException {
        // Keys absent from the object leave the matching fields unchanged.
        super.readJson(object);
        if (object.has("dial")) dialName = object.getString("dial");
        if (object.has("hour_hand")) hourHandName  = object.getString("hour_hand");
        if (object.has("minute_hand")) minuteHandName = object.getString("minute_hand");
        if (object.has("second_hand")) secondHandName = object.getString("second_hand");
        if (object.has("date_background")) dateBackgroundName = object.getString("date_background");
        if (object.has("day_background")) dayBackgroundName = object.getString("day_background");
        if (object.has("day_date_shadow")) dayDateShadow = object.getBoolean("day_date_shadow");
        if (object.has("date_padding")) datePadding =  (float) object.getDouble("date_padding");
        if (object.has("day_padding")) dayPadding =  (float) object.getDouble("day_padding");
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        var object =  super.writeJson();
        object.put("dial", dialName);
        object.put("hour_hand", hourHandName);
        object.put("minute_hand", minuteHandName);
        object.put("second_hand", secondHandName);
        object.put("date_background", dateBackgroundName);
        object.put("day_background", dayBackgroundName);
        object.put("day_date_shadow", dayDateShadow);
        object.put("date_padding", datePadding);
        object.put("day_padding", dayPadding);
        return object;
    }

    public void drawHands(LayerShaderProgram shader, float[] vertexBuffers, float[] vpmMatrix, float scale, HandAngles handAngles, boolean disableBlitting, String timeZoneId) {
        // A null or empty zone id falls back to the device's default time zone.
        var calendar = Calendar.getInstance(timeZoneId == null || timeZoneId.isEmpty() ? TimeZone.getDefault() : TimeZone.getTimeZone(timeZoneId));
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Folds hours 13 to 23 onto 1 to 11. Hours 0 and 12 are left alone; both give a multiple
        // of 360 degrees, so the hand points to 12 either way.
        if (hour > 12) hour -= 12;
        int minute = calendar.get(Calendar.MINUTE);
        float second = calendar.get(Calendar.SECOND);
        // Each hand also advances by the finer units below it. Example at 3:30:00: secondAngle is
        // 0, minuteAngle is (0/60+30)*6 = 180, and hourAngle is (0/3600+30/60+3)*30 = 105 degrees.
        // Seconds are whole numbers, so the second hand moves in 6 degree steps.
        var secondAngle = second * 360.0F / 60.0F;
        var minuteAngle = (second / 60.0F + minute) * 360.0F / 60.0F;
        var hourAngle = (second / 3600.0F + ((float) minute / 60.0F + hour)) * 360.0F / 12.0F;
        handAngles.hourAngle = hourAngle;
        handAngles.minuteAngle = minuteAngle;
        handAngles.secondAngle = secondAngle;

        // The flag is cleared only inside this block, so frames drawn with blitting disabled
        // postpone the re-upload rather than losing it.
        if (needsTextureUpdate && !disableBlitting) {
            if (dateBackgroundBitmap != null) {
                if (dayDateShadow) {
                    glBindTexture(GL_TEXTURE_2D, textures[1]);
                    GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, 0, 0, dateBackgroundShadowBitmap);
                }
                glBindTexture(GL_TEXTURE_2D, textures[2]);
                GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, 0, 0, dateBackgroundDrawBitmap);
            }
            if (dayBackgroundBitmap != null) {
                if (dayDateShadow) {
                    glBindTexture(GL_TEXTURE_2D, textures[3]);
                    GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, 0, 0, dayBackgroundShadowBitmap);
                }
                glBindTexture(GL_TEXTURE_2D, textures[4]);
                GLUtils.texSubImage2D(GL_TEXTURE_2D, 0, 0, 0, dayBackgroundDrawBitmap);
            }
            needsTextureUpdate = false;
        }
        for (var i = 0; i < allBitmaps.length; i++) {
            if (allBitmaps[i] == null) continue;
            float[] mvpmMatrix = vpmMatrix.clone();
            var bitmapIndex = i;

            // The odd slots 1 through 9 are the shadow layers.
            var drawShadow =  bitmapIndex == 5 || bitmapIndex == 7 || bitmapIndex == 9 || bitmapIndex == 3 || bitmapIndex == 1;

            if (drawShadow) {
                // Shadows shift along shadowSettings.angle by the distance times a per-layer
                // coefficient divided by 500. The coefficient is 0.5 for the hour hand and badges,
                // 0.75 for the minute hand and 1 for the second hand. Example: distance 10 at
                // angle 0 moves the minute shadow 10*0.75/500 = 0.015 units along x.
                float shiftCoefficient = 1F;
                if (bitmapIndex == 5) shiftCoefficient = 0.5F;
                if (bitmapIndex == 7) shiftCoefficient = 0.75F;
                if (bitmapIndex == 3 || bitmapIndex == 1) shiftCoefficient = 0.5F;
                float coefficient = shiftCoefficient / 500.0F;
                var xOffset = Math.cos(Math.toRadians(shadowSettings.angle)) * shadowSettings.distance * coefficient;
                var yOffset = Math.sin(Math.toRadians(shadowSettings.angle)) * shadowSettings.distance * coefficient;
                // Applied before the rotations in the chain, so the offset stays in unrotated view
                // space and keeps the same direction however the dial is tilted or a hand is
                // turned.
                android.opengl.Matrix.translateM(mvpmMatrix, 0, (float)xOffset, (float)yOffset, 0.0F);
            }

            // Each call multiplies onto the right of the matrix, so transforms listed later act on
            // the vertices first. The hand rotation below therefore spins the quad about its own
            // center before padding, scale and tilt apply.
            Matrix.rotateM(mvpmMatrix, 0, rotationZ, 0.0F, 0.0F, -1.0F);
            Matrix.rotateM(mvpmMatrix, 0, rotationY, 0.0F, 1.0F, 0.0F);
            Matrix.rotateM(mvpmMatrix, 0, rotationX, 1.0F, 0.0F, 0.0F);

            Matrix.scaleM(mvpmMatrix, 0,scale, scale, 1.0f);

            // Badges and their shadows slide sideways by their padding. Because this comes after
            // scaleM in the chain, the shift is multiplied by scale.
            if (i == 1 || i == 2) Matrix.translateM(mvpmMatrix, 0, datePadding, 0, 0);
            if (i == 3 || i == 4) Matrix.translateM(mvpmMatrix, 0, dayPadding, 0, 0);

            // Each hand and its shadow share one angle. Rotating about the negative z axis turns
            // positive angles clockwise in a y-up view.
            if (i == 6 || i == 5) Matrix.rotateM(mvpmMatrix, 0, hourAngle, 0, 0, -1);
            else if (i == 8 || i == 7) Matrix.rotateM(mvpmMatrix, 0, minuteAngle, 0, 0, -1);
            else if (i == 10 || i == 9) Matrix.rotateM(mvpmMatrix, 0, secondAngle, 0, 0, -1);

            if (drawShadow) {
                // Shadow quads blend by source alpha and pass shadowSettings to the shader. Normal
                // layers use GL_ONE as the source factor, which treats texture colors as already
                // multiplied by alpha.
                glBlendFunc(GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA);
                shader.draw(textures[bitmapIndex], vertexBuffers, mvpmMatrix, shadowSettings);
            } else {
                glBlendFunc(GL_ONE, GL_ONE_MINUS_SRC_ALPHA);
                shader.draw(this.textures[bitmapIndex], vertexBuffers, mvpmMatrix, null);
            }

        }
    }

    public void drawDateText(Context context, String relativePath, Bitmap bitmap, Bitmap backgroundBitmap, String text) {
        // Redraws bitmap in place in three steps: measure the text, wipe the canvas, then draw the
        // background stretched around the text and the text centered on it.
        var canvas = new Canvas(bitmap);
        var paint = new Paint(65);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);
        paint.setARGB(0xFF, 255, 255, 255);
        paint.setTypeface(ClockDrawUtils.loadTypeface(context, relativePath, defaults.fontFamily));
        paint.setTextSize(defaults.textSize);
        paint.setLetterSpacing(defaults.letterSpacing);

        var rect = new Rect();
        paint.getTextBounds(text, 0, text.length(), rect);
        var textWidth = rect.width();
        var textHeight = rect.height();
        paint.setARGB(0x00, 255, 255, 255);
        // CLEAR wipes the whole 512x512 canvas to transparent, so the previous text leaves no
        // trace. Switching to SRC then makes the background and the text replace pixels, alpha
        // included, instead of blending with them.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        canvas.drawRect(0.0F, 0.0F, 512, 512, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
        var color = Color.WHITE;
        // A missing or unparsable defaults.color leaves the text white.
        try {
            color = Color.parseColor(defaults.color);
        } catch (Exception ignored) { }
        paint.setColor(color);
        // The background box is the centered text box grown by the text height on every side.
        // Example: text measuring 100x40 gives left (512-100)/2-40 = 166, top 196, right 346 and
        // bottom 316, with the text baseline at y 276.
        var padding = rect.height();

        var rectF =  new RectF((512 - textWidth) / 2.0F - padding, (512 - textHeight) / 2.0F - padding,
                (512 + textWidth) / 2.0F + padding, (512 + textHeight) / 2.0F + padding);
        canvas.drawBitmap(backgroundBitmap, null, rectF, paint);
        canvas.drawText(text, (512 - textWidth) / 2.0F, ((512 - textHeight) / 2.0F + rect.height()), paint);
    }

    public void updateDateBitmaps(Context context, String relativePath) {
        if (dateBackgroundBitmap != null) {
            var date = DateTextFormatter.format("dd", new Date(), locale);
            drawDateText(context, relativePath, dateBackgroundDrawBitmap, dateBackgroundBitmap, date);
        }
        if (dayBackgroundBitmap != null) {
            // Uppercasing with Locale.ENGLISH rules keeps the result independent of the device's
            // default locale.
            var date = DateTextFormatter.format("EEE", new Date(), locale).toUpperCase(Locale.ENGLISH);
            drawDateText(context, relativePath,dayBackgroundDrawBitmap, dayBackgroundBitmap, date);
        }
        // Badge shadows are the freshly drawn badges downscaled to 256x256 and blurred, so they
        // must be rebuilt after the text is drawn.
        if (dayDateShadow) {
            if (dateBackgroundBitmap != null) {
                var shadow = WallpaperFileUtils.scaleBitmap(dateBackgroundDrawBitmap, 256, 256);
                var gaussian = GaussianBlur.create();
                gaussian.bitmap = shadow;
                gaussian.setRadius(shadowSettings.blurRadius);
                dateBackgroundShadowBitmap = gaussian.blur();
            }
            if (dayBackgroundBitmap != null) {
                var shadow =  WallpaperFileUtils.scaleBitmap(dayBackgroundDrawBitmap, 256, 256);
                var gaussian = GaussianBlur.create();
                gaussian.bitmap = shadow;
                gaussian.setRadius(shadowSettings.blurRadius);
                dayBackgroundShadowBitmap = gaussian.blur();
            }
        }
        // Raised even when no badge exists; drawHands re-uploads only the slots whose background
        // bitmap is non-null.
        needsTextureUpdate = true;
    }
}
