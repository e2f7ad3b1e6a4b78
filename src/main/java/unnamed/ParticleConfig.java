/*
 * Holds a wallpaper's particle configuration, read from a JSON file in a glitter folder and
 * written back as JSON. load picks the file, reads its bytes and fills a fresh instance through
 * fromJson, which only overwrites defaults for keys that are present and appends to the lists.
 * toJson writes every field under the same keys fromJson reads. normalizeWeights turns a list of
 * weighted entries into adjacent cumulative ranges, and getAvailableParticleImages lists the
 * particleImages indices whose files can be used.
 */
package unnamed;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ParticleConfig {
    /**
     * WeightedEntry items parsed from "burstParticleImages"; not final, so the list itself can be
     * replaced.
     */
    public ArrayList burstParticleImages;
    /**
     * One EmitterSprite per JSON layer; load treats an empty list as an unusable config.
     */
    public final ArrayList layers;
    /**
     * FlipState items in JSON order; their positions are the indices getAvailableParticleImages
     * reports.
     */
    public final ArrayList particleImages;
    /**
     * Mutated in place by fromJson rather than replaced, hence final.
     */
    public final ParallaxSpec touchParticleSettings;
    public ArrayList touchParticleImages;
    /**
     * Defaults to 0.5 unless the JSON has "whiteColored".
     */
    public float whiteColored;
    /**
     * Stores JSON "mode", "delay" and "speed" in name, size and weight.
     */
    public final PropertyHolder zoomAnimation;

    /**
     * These defaults survive for any key the JSON omits, since fromJson only assigns present keys.
     */
    public ParticleConfig() {
        PropertyHolder zoomAnimation = new PropertyHolder();
        zoomAnimation.name = "Disabled";
        zoomAnimation.size = 30;
        zoomAnimation.weight = 1.0f;
        this.zoomAnimation = zoomAnimation;
        ParallaxSpec touchParticleSettings = new ParallaxSpec();
        touchParticleSettings.movement = 30.0f;
        touchParticleSettings.movementDirection = 0;
        this.touchParticleSettings = touchParticleSettings;
        this.layers = new ArrayList();
        this.touchParticleImages = new ArrayList();
        this.burstParticleImages = new ArrayList();
        this.particleImages = new ArrayList();
        this.whiteColored = 0.5f;
    }

    /**
     * Reads the config of a glitter folder: config_custom.json when present, else config.json.
     * Returns null when neither exists, the text is not JSON or the config has no layers.
     */
    public static ParticleConfig load(Context context, String folder) {
        File dir = new File(WallpaperFileUtils.getGlitterDir(context), folder);
        // The custom file takes priority; config.json is only tried when it is absent.
        File file = new File(dir, "config_custom.json");
        if (!file.exists()) {
            file = new File(dir, "config.json");
        }
        if (!file.exists()) {
            return null;
        }
        try (FileInputStream in = new FileInputStream(file)) {
            // Buffer sized from the file length at this moment, narrowed to int.
            byte[] data = new byte[(int) file.length()];
            int read = 0;
            // A single read may return fewer bytes than asked, so reading loops until the buffer
            // is full or the stream ends (-1).
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            ParticleConfig config = new ParticleConfig();
            // Only the bytes actually read are decoded, so a file that shrank after length()
            // leaves no trailing zero bytes in the text.
            config.fromJson(new JSONObject(new String(data, 0, read, StandardCharsets.UTF_8)));
            // A config without layers counts as missing, exactly like a missing file.
            return config.layers.isEmpty() ? null : config;
        } catch (Exception e) {
            // Any failure, whether I/O, bad JSON or a wrong value type, gives null; the stream is
            // closed by try-with-resources either way.
            return null;
        }
    }

    /** Normalizes the weights so they sum to 1 and assigns each entry its cumulative [start, end) range. */
    public static void normalizeWeights(ArrayList items) {
        // Example: weights 1 and 3 give total 4, then 0.25 with range [0, 0.25) and 0.75 with
        // range [0.25, 1.0).
        float cumulative = 0.0f;
        float total = 0.0f;
        for (Object entry : items) {
            total += ((WeightedEntry) entry).weight;
        }
        // The floor avoids dividing by zero; with all weights 0 every weight stays 0 and every
        // range is empty, [0, 0).
        if (total <= 1.0E-4f) {
            total = 1.0E-4f;
        }
        for (Object entry : items) {
            WeightedEntry weightedEntry = (WeightedEntry) entry;
            float normalized = weightedEntry.weight / total;
            weightedEntry.weight = normalized;
            weightedEntry.rangeStart = cumulative;
            // Carrying the running sum makes each range start where the previous one ended, so the
            // last end is 1 up to float rounding.
            cumulative += normalized;
            weightedEntry.rangeEnd = cumulative;
        }
    }

    /**
     * Returns new WeightedEntry objects holding only an index into particleImages; weights are not
     * copied from the config.
     */
    public final ArrayList getAvailableParticleImages(Context context, String folder) {
        ArrayList available = new ArrayList();
        for (int i = 0; i < this.particleImages.size(); i++) {
            String filepath = ((FlipState) this.particleImages.get(i)).filepath;
            // An entry without a filepath is always kept; one with a path is kept only when its
            // cache file exists.
            if (filepath == null || filepath.isEmpty()) {
                WeightedEntry weightedEntry = new WeightedEntry();
                weightedEntry.index = i;
                available.add(weightedEntry);
            } else {
                int defaultFlags = WallpaperFileUtils.DEFAULT_FLAGS;
                if (new File(WallpaperFileUtils.getCacheFilePath(context, folder, filepath)).exists()) {
                    WeightedEntry weightedEntry2 = new WeightedEntry();
                    weightedEntry2.index = i;
                    available.add(weightedEntry2);
                }
            }
        }
        return available;
    }

    public final void fromJson(JSONObject json) throws JSONException {
        // Every key is optional; a present key with the wrong type makes the getter throw
        // JSONException, which load turns into null.
        if (json.has("layers")) {
            JSONArray layersArray = json.getJSONArray("layers");
            for (int i = 0; i < layersArray.length(); i++) {
                JSONObject layerJson = layersArray.getJSONObject(i);
                EmitterSprite layerConfig = new EmitterSprite();
                if (layerJson != null) {
                    if (layerJson.has("type")) {
                        layerConfig.type = layerJson.getString("type");
                    }
                    if (layerJson.has("filepath")) {
                        layerConfig.filepath = layerJson.getString("filepath");
                    }
                    if (layerJson.has("thumbfilepath")) {
                        layerConfig.thumbfilepath = layerJson.getString("thumbfilepath");
                    }
                    if (layerJson.has("movement")) {
                        // JSON numbers are read as double and narrowed to float.
                        layerConfig.movement = (float) layerJson.getDouble("movement");
                    }
                    if (layerJson.has("movementDirection")) {
                        layerConfig.movementDirection = layerJson.getInt("movementDirection");
                    }
                    if (layerJson.has("zoomAnimationFactor")) {
                        layerConfig.zoomAnimationFactor = (float) layerJson.getDouble("zoomAnimationFactor");
                    }
                    if (layerJson.has("zoomAnimationDirection")) {
                        layerConfig.zoomAnimationDirection = layerJson.getInt("zoomAnimationDirection");
                    }
                    if (layerJson.has("glitteryEnabled")) {
                        layerConfig.glitteryEnabled = layerJson.getBoolean("glitteryEnabled");
                    }
                    if (layerJson.has("glitteryMask")) {
                        layerConfig.glitteryMask = layerJson.getString("glitteryMask");
                    }
                    if (layerJson.has("densityFactor")) {
                        layerConfig.densityFactor = (float) layerJson.getDouble("densityFactor");
                    }
                    if (layerJson.has("pulsationSpeedFactor")) {
                        layerConfig.pulsationSpeedFactor = (float) layerJson.getDouble("pulsationSpeedFactor");
                    }
                    if (layerJson.has("glitteryImages")) {
                        JSONArray glitteryArray = layerJson.getJSONArray("glitteryImages");
                        for (int i2 = 0; i2 < glitteryArray.length(); i2++) {
                            JSONObject glitteryJson = glitteryArray.getJSONObject(i2);
                            WeightedEntry weightedItem = new WeightedEntry();
                            // Each glittery image is parsed by WeightedEntry.fromJson and appended
                            // to the layer's list in JSON order.
                            weightedItem.fromJson(glitteryJson);
                            layerConfig.glitteryImages.add(weightedItem);
                        }
                    }
                    if (layerJson.has("isUserAdded")) {
                        layerConfig.isUserAdded = layerJson.getBoolean("isUserAdded");
                    }
                }
                // A layer is added even when its object sets no keys, so it keeps EmitterSprite's
                // defaults.
                this.layers.add(layerConfig);
            }
        }
        if (json.has("zoomAnimation")) {
            JSONObject zoomJson = json.getJSONObject("zoomAnimation");
            if (zoomJson != null) {
                // Updates the existing holder in place; keys absent from the JSON keep the
                // constructor's defaults.
                PropertyHolder zoomAnimation = this.zoomAnimation;
                if (zoomJson.has("mode")) {
                    zoomAnimation.name = zoomJson.getString("mode");
                }
                if (zoomJson.has("delay")) {
                    zoomAnimation.size = zoomJson.getInt("delay");
                }
                if (zoomJson.has("speed")) {
                    zoomAnimation.weight = (float) zoomJson.getDouble("speed");
                }
            }
        }
        if (json.has("touchParticleSettings")) {
            JSONObject touchJson = json.getJSONObject("touchParticleSettings");
            if (touchJson != null) {
                // Same in-place rule as zoomAnimation: missing keys keep 30.0 and 0.
                ParallaxSpec touchParticleSettings = this.touchParticleSettings;
                if (touchJson.has("movement")) {
                    touchParticleSettings.movement = (float) touchJson.getDouble("movement");
                }
                if (touchJson.has("movementDirection")) {
                    touchParticleSettings.movementDirection = touchJson.getInt("movementDirection");
                }
            }
        }
        if (json.has("touchParticleImages")) {
            JSONArray touchImagesArray = json.getJSONArray("touchParticleImages");
            for (int i3 = 0; i3 < touchImagesArray.length(); i3++) {
                JSONObject touchImageJson = touchImagesArray.getJSONObject(i3);
                WeightedEntry weightedItem2 = new WeightedEntry();
                weightedItem2.fromJson(touchImageJson);
                // Appended, so calling fromJson twice on one instance duplicates these entries.
                this.touchParticleImages.add(weightedItem2);
            }
        }
        if (json.has("burstParticleImages")) {
            JSONArray burstImagesArray = json.getJSONArray("burstParticleImages");
            for (int i4 = 0; i4 < burstImagesArray.length(); i4++) {
                JSONObject burstImageJson = burstImagesArray.getJSONObject(i4);
                WeightedEntry weightedItem3 = new WeightedEntry();
                weightedItem3.fromJson(burstImageJson);
                this.burstParticleImages.add(weightedItem3);
            }
        }
        if (json.has("particleImages")) {
            JSONArray particleImagesArray = json.getJSONArray("particleImages");
            for (int i5 = 0; i5 < particleImagesArray.length(); i5++) {
                JSONObject particleImageJson = particleImagesArray.getJSONObject(i5);
                FlipState imageConfig = new FlipState();
                if (particleImageJson != null) {
                    if (particleImageJson.has("filepath")) {
                        imageConfig.filepath = particleImageJson.getString("filepath");
                    }
                    if (particleImageJson.has("colored")) {
                        imageConfig.colored = particleImageJson.getBoolean("colored");
                    }
                }
                // Added even when filepath is absent, which getAvailableParticleImages then treats
                // as always available.
                this.particleImages.add(imageConfig);
            }
        }
        if (json.has("whiteColored")) {
            this.whiteColored = (float) json.getDouble("whiteColored");
        }
    }

    /**
     * Writes every key unconditionally, defaults included; with Android's JSONObject a null string
     * value removes the key instead of writing it.
     */
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        JSONArray layersArray = new JSONArray();
        Iterator it = this.layers.iterator();
        while (it.hasNext()) {
            EmitterSprite layerConfig = (EmitterSprite) it.next();
            JSONObject layerJson = new JSONObject();
            layerJson.put("type", layerConfig.type);
            layerJson.put("filepath", layerConfig.filepath);
            layerJson.put("thumbfilepath", layerConfig.thumbfilepath);
            // Floats are widened to double; a NaN or infinite value makes put throw JSONException.
            layerJson.put("movement", layerConfig.movement);
            layerJson.put("movementDirection", layerConfig.movementDirection);
            layerJson.put("zoomAnimationFactor", layerConfig.zoomAnimationFactor);
            layerJson.put("zoomAnimationDirection", layerConfig.zoomAnimationDirection);
            layerJson.put("glitteryEnabled", layerConfig.glitteryEnabled);
            layerJson.put("glitteryMask", layerConfig.glitteryMask);
            layerJson.put("densityFactor", layerConfig.densityFactor);
            layerJson.put("pulsationSpeedFactor", layerConfig.pulsationSpeedFactor);
            JSONArray glitteryArray = new JSONArray();
            ArrayList glitteryImages = layerConfig.glitteryImages;
            for (int i = 0, size = glitteryImages.size(); i < size; i++) {
                // Entries are serialized by WeightedEntry.toJson in list order, mirroring how
                // fromJson reads them.
                glitteryArray.put(((WeightedEntry) glitteryImages.get(i)).toJson());
            }
            layerJson.put("glitteryImages", glitteryArray);
            layerJson.put("isUserAdded", layerConfig.isUserAdded);
            layersArray.put(layerJson);
        }
        json.put("layers", layersArray);
        JSONObject zoomJson = new JSONObject();
        zoomJson.put("mode", this.zoomAnimation.name);
        zoomJson.put("delay", this.zoomAnimation.size);
        zoomJson.put("speed", this.zoomAnimation.weight);
        json.put("zoomAnimation", zoomJson);
        JSONObject touchJson = new JSONObject();
        touchJson.put("movement", this.touchParticleSettings.movement);
        touchJson.put("movementDirection", this.touchParticleSettings.movementDirection);
        json.put("touchParticleSettings", touchJson);
        JSONArray touchImagesArray = new JSONArray();
        ArrayList touchImages = this.touchParticleImages;
        for (int i2 = 0, size2 = touchImages.size(); i2 < size2; i2++) {
            touchImagesArray.put(((WeightedEntry) touchImages.get(i2)).toJson());
        }
        json.put("touchParticleImages", touchImagesArray);
        JSONArray burstImagesArray = new JSONArray();
        ArrayList burstImages = this.burstParticleImages;
        for (int i3 = 0, size3 = burstImages.size(); i3 < size3; i3++) {
            burstImagesArray.put(((WeightedEntry) burstImages.get(i3)).toJson());
        }
        json.put("burstParticleImages", burstImagesArray);
        JSONArray particleImagesArray = new JSONArray();
        ArrayList images = this.particleImages;
        for (int i4 = 0, size4 = images.size(); i4 < size4; i4++) {
            FlipState imageConfig = (FlipState) images.get(i4);
            JSONObject imageJson = new JSONObject();
            imageJson.put("filepath", imageConfig.filepath);
            imageJson.put("colored", imageConfig.colored);
            particleImagesArray.put(imageJson);
        }
        json.put("particleImages", particleImagesArray);
        // Widening to double exposes float rounding, so 0.1f is written as 0.10000000149011612.
        json.put("whiteColored", this.whiteColored);
        return json;
    }
}
