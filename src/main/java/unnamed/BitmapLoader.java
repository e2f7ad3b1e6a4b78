package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a live clock config (config.json "items"): a video layer, a text clock
 * (ClockWidget) or an analogue dial (ClockDial). The plain entry only carries the type, the file
 * it names and the video volume; the adjust screen marks the picked entry as selected.
 */
public class BitmapLoader {
    public String type = "";
    public String fileName = "";
    public float volume = 1.0f;
    public boolean selected;

    /**
     * Builds the entry for the "type" key: "clock" is a text clock, "analog" a dial, anything
     * else (e.g. "video") a plain entry.
     */
    public static BitmapLoader fromJson(JSONObject json) throws JSONException {
        String type = json.optString("type", "");
        BitmapLoader item;
        if (type.equalsIgnoreCase("clock")) {
            item = new ClockWidget();
        } else if (type.equalsIgnoreCase("analog")) {
            item = new ClockDial();
        } else {
            item = new BitmapLoader();
        }
        item.readJson(json);
        return item;
    }

    /**
     * Decodes `<clock dir>/<path>/<name>`. scale resizes the decoded image (1 keeps it); square pads
     * it to a centred square so it fills the square GL quad without stretching. Returns null when
     * the name is empty or the file can't be decoded.
     */
    public static Bitmap load(Context context, String path, String name, boolean square, float scale) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        File file = new File(WallpaperFileUtils.getWallpaperDir(context, true), path + File.separator + name);
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
        if (bitmap == null) {
            return null;
        }
        if (scale > 0.0f && scale != 1.0f) {
            int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
            int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        if (square && bitmap.getWidth() != bitmap.getHeight()) {
            int side = Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap padded = Bitmap.createBitmap(side, side, Bitmap.Config.ARGB_8888);
            new Canvas(padded).drawBitmap(bitmap, (side - bitmap.getWidth()) / 2.0f, (side - bitmap.getHeight()) / 2.0f, null);
            bitmap = padded;
        }
        return bitmap;
    }

    public void readJson(JSONObject json) throws JSONException {
        if (json.has("type")) type = json.getString("type");
        if (json.has("file")) fileName = json.getString("file");
        if (json.has("volume")) volume = (float) json.getDouble("volume");
    }

    public JSONObject writeJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("file", fileName);
        json.put("volume", volume);
        return json;
    }

    /** Loads the bitmaps and GL textures; must run on the GL thread. A plain entry has none. */
    public void loadBitmaps(Context context, String path) {
    }

    public void release() {
    }
}
