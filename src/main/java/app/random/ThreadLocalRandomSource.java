/*
 * Supplies the calling thread's ThreadLocalRandom as the Random source, fetched afresh on every
 * call so each thread gets its own generator.
 */
package app.random;

import app.randomness.RandomSourceBase;

import java.util.Random;
import java.util.concurrent.ThreadLocalRandom;

/**
 * A {@link RandomSourceBase} that returns the {@link Random}
 * object associated with {@link ThreadLocalRandom#current()}
 * all the time.
 */
public final class ThreadLocalRandomSource extends RandomSourceBase {

    @Override
    public final Random getRandom() {
        ThreadLocalRandom current = ThreadLocalRandom.current();
        return current;
    }
}
