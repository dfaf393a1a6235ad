/*
 * Walks a FlexibleSequence's generator: the source function gives the first value, step applied to
 * the previous value gives each later one, and the first null ends iteration.
 */
package sequences


class GeneratorIterator(private val owner: FlexibleSequence) : Iterator<Any?> {
    /**
     * -2 before the seed runs, -1 when a value is due, 1 ready, 0 finished; next() keeps nextValue
     * because step needs it.
     */
    private var state = -2
    private var nextValue: Any? = null

    private fun calcNext() {
        nextValue = if (state == -2) {
            (owner.source as Function0<Any?>).invoke()
        } else {
            val owner = owner
            owner.step as Function1<Any?, Any?>
            owner.step.invoke(nextValue!!)
        }
        state = if (nextValue == null) 0 else 1
    }

    override fun hasNext(): Boolean {
        if (state < 0) {
            calcNext()
        }
        return state == 1
    }

    override operator fun next(): Any? {
        if (state < 0) {
            calcNext()
        }
        if (state == 0) {
            throw NoSuchElementException()
        }
        val item = nextValue
        state = -1
        return item!!
    }
}
