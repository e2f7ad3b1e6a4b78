package unnamed;

import java.nio.FloatBuffer;
import java.util.ArrayList;

/**
 * The glitter stars of one masked layer and the GL state to draw them. Stars are spread over the
 * layer quad on a jittered grid; each takes its texture from the weighted entries (index into the
 * texture slots) by a random number. The program and locations are filled by ParticleRenderer.
 */
public final class ParticleBatch {
    public final ArrayList stars = new ArrayList();
    public long lastDrawTime = -1L;
    public float growthScale = 1.0f;

    public int program = -1;
    public int vertexAttrib = -1;
    public int texCoordAttrib = -1;
    public int mvpUniform = -1;
    public int textureUniform = -1;
    public int alphaUniform = -1;
    public FloatBuffer vertexBuffer;
    public FloatBuffer texCoordBuffer;
    // Same quad and flipped v as the layer quad.
    public final float[] vertices = new float[]{-1.0f, -1.0f, 1.0f, -1.0f, -1.0f, 1.0f, 1.0f, 1.0f};
    public final float[] texCoords = new float[]{0.0f, 1.0f, 1.0f, 1.0f, 0.0f, 0.0f, 1.0f, 0.0f};

    /**
     * density 1 gives a 40x40 grid (1600 stars); the mask later keeps only the covered ones.
     */
    public ParticleBatch(int[] textures, ArrayList weights, float density, float sizeMin, float sizeMax) {
        int side = Math.max(4, Math.round(40.0f * (float) Math.sqrt(Math.max(density, 0.05f))));
        float cell = 2.0f / side;
        for (int row = 0; row < side; row++) {
            for (int col = 0; col < side; col++) {
                Sparkle star = new Sparkle();
                star.x = -1.0f + (col + 0.5f) * cell + RandomUtil.randomRange(-0.4f, 0.4f) * cell;
                star.y = -1.0f + (row + 0.5f) * cell + RandomUtil.randomRange(-0.4f, 0.4f) * cell;
                star.maxSize = RandomUtil.randomRange(sizeMin, sizeMax);
                star.size = RandomUtil.randomRange(0.1f, star.maxSize);
                star.growth = RandomUtil.randomRange(0.0f, 1.0f) < 0.5f ? -1.0f : 1.0f;
                star.rotation = RandomUtil.randomRange(0.0f, 360.0f);
                // No entry covering the draw leaves texture -1, which binds nothing.
                star.texture = -1;
                float pick = RandomUtil.randomRange(0.0f, 1.0f);
                for (Object o : weights) {
                    WeightedEntry entry = (WeightedEntry) o;
                    if (pick >= entry.rangeStart && pick <= entry.rangeEnd) {
                        if (textures != null && entry.index >= 0 && entry.index < textures.length) {
                            star.texture = textures[entry.index];
                        }
                        star.spin = RandomUtil.randomRange(-1.0f, 1.0f) * entry.wobble;
                        break;
                    }
                }
                this.stars.add(star);
            }
        }
    }
}
