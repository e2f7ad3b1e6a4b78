/*
 * Holds the state shared by every clock element and moves it to and from the clock config JSON.
 * readJson overlays only the keys that are present, so missing keys keep the field defaults.
 * writeJson writes every field back under the same keys, so a read followed by a write gives a
 * complete config. GL textures live in textures: uploadTexture fills a slot and release deletes
 * them all. Both work on the GL thread and skip when the array is null.
 */
package unnamed;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A drawable clock entry (text clock or dial): normalised position (0.5, 0.5 is the centre),
 * scale, rotation, shadow, default text style and one GL texture per layer in textures.
 */
public abstract class ClockElement extends BitmapLoader {
    /**
     * ClockRenderer maps posX to (posX - 0.5) * 2 GL units. For example, 0.75 lands 0.5 right of
     * centre.
     */
    public float posX = 0.5f;
    public float posY = 0.5f;
    public float posZ;
    /**
     * ClockRenderer halves this value, so a scale of 1 draws at 0.5.
     */
    public float scale = 1.0f;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float drawWidth;
    public float drawHeight;
    /**
     * Read from and written to the key image_scale.
     */
    public float loadOptions = 1.0f;
    public boolean showSeconds;
    public boolean showDate = true;
    public boolean showSecondHand;
    public boolean animated;
    public String datePattern = "dd MMM";
    /**
     * Takes the device locale at construction, until a locale key replaces it.
     */
    public Locale locale = Locale.getDefault();
    public final ShadowSettings shadowSettings = new ShadowSettings();
    public final TextStyle defaults = new TextStyle();
    public int[] textures;

    @Override
    public void readJson(JSONObject json) throws JSONException {
        // The base class's keys are read first, then this class's fields.
        super.readJson(json);
        // Each field changes only when its key is present. For example, a config without show_date
        // leaves showDate true.
        if (json.has("posX")) posX = (float) json.getDouble("posX");
        if (json.has("posY")) posY = (float) json.getDouble("posY");
        if (json.has("posZ")) posZ = (float) json.getDouble("posZ");
        if (json.has("scale")) scale = (float) json.getDouble("scale");
        if (json.has("rotation_x")) rotationX = (float) json.getDouble("rotation_x");
        if (json.has("rotation_y")) rotationY = (float) json.getDouble("rotation_y");
        if (json.has("rotation_z")) rotationZ = (float) json.getDouble("rotation_z");
        if (json.has("image_scale")) loadOptions = (float) json.getDouble("image_scale");
        if (json.has("show_seconds")) showSeconds = json.getBoolean("show_seconds");
        if (json.has("show_date")) showDate = json.getBoolean("show_date");
        if (json.has("show_second_hand")) showSecondHand = json.getBoolean("show_second_hand");
        if (json.has("animated")) animated = json.getBoolean("animated");
        if (json.has("date_format")) datePattern = json.getString("date_format");
        // writeJson stores toLanguageTag, so a tag such as en-US survives the round trip.
        if (json.has("locale")) locale = Locale.forLanguageTag(json.getString("locale"));
        // optJSONObject gives null when the key is missing or not an object, and then the shadow
        // defaults stay.
        JSONObject shadow = json.optJSONObject("shadow");
        if (shadow != null) {
            ShadowSettings s = shadowSettings;
            if (shadow.has("enable")) s.enabled = shadow.getBoolean("enable");
            if (shadow.has("blur_radius")) s.blurRadius = (float) shadow.getDouble("blur_radius");
            if (shadow.has("angle")) s.angle = (float) shadow.getDouble("angle");
            if (shadow.has("distance")) s.distance = (float) shadow.getDouble("distance");
            if (shadow.has("intensity")) s.intensity = (float) shadow.getDouble("intensity");
            if (shadow.has("color")) s.shadowColor = shadow.getString("color");
        }
        // text_style fills the default style that elements start from. Each key inside it is again
        // optional.
        JSONObject style = json.optJSONObject("text_style");
        if (style != null) {
            TextStyle t = defaults;
            if (style.has("font_family")) t.fontFamily = style.getString("font_family");
            if (style.has("color")) t.color = style.getString("color");
            if (style.has("size")) t.textSize = (float) style.getDouble("size");
            if (style.has("small_size")) t.smallTextSize = (float) style.getDouble("small_size");
            if (style.has("letter_spacing")) t.letterSpacing = (float) style.getDouble("letter_spacing");
            if (style.has("padding")) t.padding = (float) style.getDouble("padding");
            if (style.has("spacing")) t.spacing = (float) style.getDouble("spacing");
        }
    }

    @Override
    public JSONObject writeJson() throws JSONException {
        // Starts from the base class's object, so the base keys sit alongside these.
        JSONObject json = super.writeJson();
        json.put("posX", posX);
        json.put("posY", posY);
        json.put("posZ", posZ);
        json.put("scale", scale);
        json.put("rotation_x", rotationX);
        json.put("rotation_y", rotationY);
        json.put("rotation_z", rotationZ);
        json.put("image_scale", loadOptions);
        json.put("show_seconds", showSeconds);
        json.put("show_date", showDate);
        json.put("show_second_hand", showSecondHand);
        json.put("animated", animated);
        json.put("date_format", datePattern);
        json.put("locale", locale.toLanguageTag());
        // The nested objects are always written in full, even when the config read had only some
        // of their keys.
        JSONObject shadow = new JSONObject();
        shadow.put("enable", shadowSettings.enabled);
        shadow.put("blur_radius", shadowSettings.blurRadius);
        shadow.put("angle", shadowSettings.angle);
        shadow.put("distance", shadowSettings.distance);
        shadow.put("intensity", shadowSettings.intensity);
        shadow.put("color", shadowSettings.shadowColor);
        json.put("shadow", shadow);
        JSONObject style = new JSONObject();
        style.put("font_family", defaults.fontFamily);
        style.put("color", defaults.color);
        style.put("size", defaults.textSize);
        style.put("small_size", defaults.smallTextSize);
        style.put("letter_spacing", defaults.letterSpacing);
        style.put("padding", defaults.padding);
        style.put("spacing", defaults.spacing);
        json.put("text_style", style);
        return json;
    }

    /** Deletes the GL textures; run on the GL thread. */
    @Override
    public void release() {
        // The null check lets release run more than once. Setting the array to null makes later
        // uploadTexture calls return early.
        if (textures != null) {
            GLES20.glDeleteTextures(textures.length, textures, 0);
            textures = null;
        }
    }

    /**
     * Uploads bitmap into textures[slot] with linear filtering and edge clamping. A null bitmap
     * leaves the slot empty.
     */
    public final void uploadTexture(Bitmap bitmap, int slot) {
        // A missing bitmap or a released texture array leaves the slot as it was.
        if (bitmap == null || textures == null) {
            return;
        }
        // Binding first makes the parameters and the image below apply to this slot's texture,
        // which stays bound afterwards.
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textures[slot]);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads mip level 0 with no border. GLUtils takes the pixel format and type from the
        // bitmap.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
    }
}
