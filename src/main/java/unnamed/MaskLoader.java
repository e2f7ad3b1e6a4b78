/*
 * Runnable that loads one sprite's mask image, using a default file name when the sprite names
 * none. It clears the sprite's loadingMask flag whether or not the load succeeds.
 */
package unnamed;

/**
 * Loads the mask of one glitter layer off the GL thread, at a quarter of the view size.
 */
public final class MaskLoader implements Runnable {
    public final ParticleRenderer renderer;
    public final String configName;
    public final EmitterSprite sprite;
    public final int width;
    public final int height;

    public MaskLoader(ParticleRenderer renderer, String configName, EmitterSprite sprite, int width, int height) {
        this.renderer = renderer;
        this.configName = configName;
        this.sprite = sprite;
        this.width = width;
        this.height = height;
    }

    @Override
    public final void run() {
        String name = this.sprite.glitteryMask == null || this.sprite.glitteryMask.isEmpty() ? "mask.webp" : this.sprite.glitteryMask;
        try {
            // The mask is loaded at a quarter of the size, so a 1080x1920 view loads it at
            // 270x480. Math.max(1, …) keeps a view narrower than 4 px from giving a zero
            // dimension.
            this.sprite.loadMask(this.renderer.context, this.configName, name, Math.max(1, this.width / 4), Math.max(1, this.height / 4));
        } finally {
            this.sprite.loadingMask = false;
        }
    }
}
