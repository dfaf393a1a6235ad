/*
 * Supplies the calling thread's ThreadLocalRandom on each access and draws integers from 11 to 25
 * inclusive.
 */
package random

import app.random.RandomSourceBase
import java.util.Random
import java.util.concurrent.ThreadLocalRandom

class RandomSource : RandomSourceBase() {
    override val random: Random
        get() = ThreadLocalRandom.current()

    override fun nextRandomInt(): Int {
        return ThreadLocalRandom.current().nextInt(11, 26)
    }
}
