package unnamed;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * One layer of a glitter config: an image drawn as a full-screen quad that moves with the tilt
 * (movement, movementDirection) and breathes (zoomAnimationFactor, pulsationSpeedFactor). A layer
 * with glitteryEnabled gets glitter stars inside its mask image glitteryMask, picked from
 * glitteryImages.
 */
public final class EmitterSprite {
    public String type = "image";
    public String filepath = "";
    public String thumbfilepath = "";
    public float movement = 30.0f;
    public int movementDirection;
    public float zoomAnimationFactor;
    public int zoomAnimationDirection;
    public boolean glitteryEnabled;
    public String glitteryMask = "";
    public float densityFactor = 1.0f;
    public float pulsationSpeedFactor = 1.0f;
    public final ArrayList glitteryImages = new ArrayList();
    public boolean isUserAdded;

    /** Star size bounds handed to the layer's ParticleBatch. */
    public float sizeMin = 0.5f;
    public float sizeMax = 2.0f;

    // GL and runtime state, never written to JSON.
    public int[] textureIds = new int[0];
    public ParticleBatch batch;
    public Bitmap bitmap;
    public volatile Bitmap mask;
    public volatile boolean loadingMask;
    public boolean[] visibleMask;
    public boolean[] prevVisible;
    public final ArrayList visibleIndices = new ArrayList();

    /**
     * Loads the mask the custom editor saved for this layer (glitteryMask, mask.webp when unnamed)
     * into bitmap, the mask view's starting point; null while none was drawn. scaled limits it to
     * the screen size, which is enough for editing.
     */
    public final void load(Context context, String folder, boolean scaled) {
        String name = this.glitteryMask == null || this.glitteryMask.isEmpty() ? "mask.webp" : this.glitteryMask;
        if (scaled) {
            int width = context.getResources().getDisplayMetrics().widthPixels;
            int height = context.getResources().getDisplayMetrics().heightPixels;
            this.bitmap = WallpaperFileUtils.loadSampledBitmap(context, folder, name, width, height);
        } else {
            this.bitmap = WallpaperFileUtils.loadSampledBitmap(context, folder, name, 0, 0);
        }
    }

    /**
     * Loads the mask image of folder. sampled decodes it at about a quarter of the screen, which
     * is plenty for coverage lookups. visibleMask is cleared so the next frame samples the stars
     * again.
     */
    public final void loadMask(Context context, String folder, boolean sampled) {
        String name = this.glitteryMask == null || this.glitteryMask.isEmpty() ? "mask.webp" : this.glitteryMask;
        int width = sampled ? context.getResources().getDisplayMetrics().widthPixels / 4 : 0;
        int height = sampled ? context.getResources().getDisplayMetrics().heightPixels / 4 : 0;
        loadMask(context, folder, name, width, height);
    }

    public final void loadMask(Context context, String folder, String name, int width, int height) {
        Bitmap loaded = WallpaperFileUtils.loadSampledBitmap(context, folder, name, width, height);
        this.mask = loaded;
        this.visibleMask = null;
        this.prevVisible = null;
        this.loadingMask = false;
    }

    /**
     * Mask coverage (alpha 0..1) at quad point (x, y), where (-1, -1) is the bottom-left corner
     * of the image. Points outside the quad or without a mask give 0.
     */
    public final float sampleMask(float x, float y) {
        Bitmap m = this.mask;
        if (m == null || m.isRecycled()) {
            return 0.0f;
        }
        int px = (int) ((x + 1.0f) / 2.0f * m.getWidth());
        int py = (int) ((1.0f - y) / 2.0f * m.getHeight());
        if (px < 0 || py < 0 || px >= m.getWidth() || py >= m.getHeight()) {
            return 0.0f;
        }
        return ((m.getPixel(px, py) >>> 24) & 0xFF) / 255.0f;
    }
}
