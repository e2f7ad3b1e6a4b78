package unnamed;

import java.io.Serializable;

import kotlin.random.Random;

/**
 * Every query except nextLong(start, end) goes through Random.Default to Random's static generator, so all instances
 * give the same answers.
 */
public final class DelegatingZoneInfo extends Random implements Serializable {
    @Override
    public final int nextBits(int i) {
        return Random.Default.nextBits(i);
    }

    @Override
    public final int nextInt() {
        return Random.Default.nextInt();
    }

    @Override
    public final long nextLong() {
        return Random.Default.nextLong();
    }

    @Override
    public final long nextLong(long start, long end) {
        throw null;
    }
}
