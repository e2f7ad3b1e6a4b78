package unnamed;

/**
 * One glitter star of a masked layer, in the layer's quad space (-1..1). size swings between 0.1
 * and maxSize in the direction of growth; jitter moves it a little each time it shrinks out.
 */
public final class Sparkle {
    public float x;
    public float y;
    public float size;
    public float maxSize;
    public float growth;
    public float jitterX;
    public float jitterY;
    public int texture;
    public float spin;
    public float rotation;
}
