/*
 * Exposes random as randomPool.get() cast to java.util.Random, read anew on every access.
 */
package app.random

import app.concurrent.IndexedThreadLocal
import java.util.Random

internal class RandomSource : PlatformRandom() {
    private val randomPool = IndexedThreadLocal(4)

    override val random: Random
        get() = randomPool.get() as Random
}
