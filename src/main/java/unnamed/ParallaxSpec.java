package unnamed;

/**
 * Tilt movement of the touch particles: movement is the depth factor and movementDirection the
 * axis mode of ParticleRenderer.computeOffset.
 */
public final class ParallaxSpec {
    public float movement;
    public int movementDirection;
}
