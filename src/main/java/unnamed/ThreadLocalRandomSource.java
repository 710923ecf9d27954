/*
 * RandomBitSource backed by the calling thread's ThreadLocalRandom.
 */
package unnamed;

import j$.util.concurrent.ThreadLocalRandom;

import java.util.Random;

public final class ThreadLocalRandomSource extends RandomBitSource {

    @Override
    public final int randomInt(int i, int i2) {
        // i is inclusive and i2 exclusive; i >= i2 throws IllegalArgumentException.
        return ThreadLocalRandom.current().nextInt(i, i2);
    }

    @Override
    public final Random getRandom() {
        return ThreadLocalRandom.current();
    }
}
