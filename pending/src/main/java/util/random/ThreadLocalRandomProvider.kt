/*
 * Hands out the calling thread's own ThreadLocalRandom on every read of random, because the getter
 * runs again on each access.
 */
package util.random

import app.random.PlatformRandom
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

internal class ThreadLocalRandomProvider : PlatformRandom() {
    override val random: Random
        get() = ThreadLocalRandom.current()
}
