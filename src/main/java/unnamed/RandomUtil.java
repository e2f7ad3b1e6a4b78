package unnamed;

import java.util.Random;

/** Uniform random numbers for the particle code. */
public final class RandomUtil {
    public static final Random RANDOM = new Random();

    /** A value in [min, max]; min == max gives min. */
    public static float randomRange(float min, float max) {
        return RANDOM.nextFloat() * (max - min) + min;
    }
}
