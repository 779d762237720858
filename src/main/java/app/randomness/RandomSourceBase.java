/*
 * Kotlin's AbstractPlatformRandom (a kotlin.random.Random backed by a java.util.Random) under the
 * name app.random.ThreadLocalRandomSource (Kotlin's PlatformThreadLocalRandom) extends; the copy
 * names the backing source getRandom(), Kotlin getImpl().
 */
package app.randomness;

import java.util.Random;

import kotlin.random.AbstractPlatformRandom;

public abstract class RandomSourceBase extends AbstractPlatformRandom {
    public abstract Random getRandom();

    @Override
    public Random getImpl() {
        return getRandom();
    }
}
