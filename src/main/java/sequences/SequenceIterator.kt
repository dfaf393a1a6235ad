/*
 * Iterates three sequence types, with a mode set by the constructor. A FilteringSequence keeps
 * elements whose predicate result equals negate. A TransformingSequence is flattened through the
 * iterator that iteratorOf makes from each transformed element. A FlexibleSequence yields its
 * leading elements while step returns true. hasNext computes one item ahead and next hands it
 * over, so repeated hasNext calls consume nothing extra.
 */
package sequences


// mode 0: filtering, 1: flattening, 2: take-while
internal class SequenceIterator : Iterator<Any?> {
    private val mode: Int
    private val sequence: Sequence<*>
    private val iterator: Iterator<*>
    // -1: not computed yet, 0: done (or flattened item consumed), 1: item ready, 2: flattening done
    private var state = 0
    /**
     * Holds the pending element in modes 0 and 2; in mode 1 it holds the current inner iterator.
     */
    private var nextItem: Any? = null

    constructor(sequence: FilteringSequence) {
        mode = 0
        this.sequence = sequence
        iterator = sequence.source.iterator()
        state = -1
    }

    /**
     * State stays 0, which mode 1 reads as a request to load, so the first call finds an inner
     * iterator.
     */
    constructor(sequence: TransformingSequence) {
        mode = 1
        this.sequence = sequence
        iterator = sequence.source.iterator()
    }

    constructor(sequence: FlexibleSequence) {
        mode = 2
        this.sequence = sequence
        iterator = (sequence.source as Sequence<*>).iterator()
        state = -1
    }

    private fun calcNextFiltered() {
        while (iterator.hasNext()) {
            val next = iterator.next()
            val sequence = sequence as FilteringSequence
            // With negate false this keeps the elements the predicate rejects: isEven over 1, 2, 3
            // yields 1 and 3. A non-Boolean result throws ClassCastException.
            if ((sequence.predicate.invoke(next) as Boolean) == sequence.negate) {
                nextItem = next
                state = 1
                return
            }
        }
        state = 0
    }

    /**
     * Returns true once an inner iterator with an element is ready. It reuses the current one if
     * it still has items and otherwise skips empty ones from the outer iterator. Exhaustion sets
     * state 2, so later calls stop at once.
     */
    private fun calcNextFlattened(): Boolean {
        val currentValue = nextItem as Iterator<*>?

        fun hasNext(value: Iterator<*>?): Boolean {
            return value != null && value.hasNext()
        }

        if (!hasNext(currentValue)) {
            while (iterator.hasNext()) {
                val next = iterator.next()
                val sequence = sequence as TransformingSequence
                val iteratorValue =
                    sequence.iteratorOf.invoke(sequence.transformer.invoke(next)) as Iterator<*>
                if (iteratorValue.hasNext()) {
                    nextItem = iteratorValue
                    state = 1
                    return true
                }
            }
            state = 2
            nextItem = null
        } else {
            state = 1
            return true
        }
        return false
    }

    /**
     * Stops at the first element that fails step and consumes it. State 0 is final, so with a step
     * of below 3 over 1, 5, 2 only 1 is yielded.
     */
    @Suppress("UNCHECKED_CAST")
    private fun calcNextWithStep() {
        if (iterator.hasNext()) {
            val next = iterator.next()
            if (((sequence as FlexibleSequence).step as Function1<Any?, Any?>).invoke(next) as Boolean) {
                state = 1
                nextItem = next
                return
            }
        }
        state = 0
    }

    override operator fun hasNext(): Boolean {
        return when (mode) {
            0 -> {
                if (state == -1) {
                    calcNextFiltered()
                }
                state == 1
            }

            1 -> when (state) {
                0 -> calcNextFlattened()
                1 -> true
                else -> false
            }

            else -> {
                if (state == -1) {
                    calcNextWithStep()
                }
                state == 1
            }
        }
    }

    override operator fun next(): Any? {
        when (mode) {
            0 -> {
                if (state == -1) {
                    calcNextFiltered()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                val item = nextItem
                nextItem = null
                state = -1
                return item
            }

            1 -> {
                val currentState = state
                if (currentState != 2) {
                    if (currentState == 0) {
                        if (calcNextFlattened()) {
                            state = 0
                            val inner = nextItem as Iterator<*>?
                            return inner!!.next()
                        } else {
                            throw NoSuchElementException()
                        }
                    } else {
                        // Dropping back to 0 after each item makes the next call recheck this
                        // inner iterator before advancing the outer one.
                        state = 0
                        val inner = nextItem as Iterator<*>?
                        return inner!!.next()
                    }
                } else {
                    throw NoSuchElementException()
                }
            }

            else -> {
                if (state == -1) {
                    calcNextWithStep()
                }
                if (state == 0) {
                    throw NoSuchElementException()
                }
                val item = nextItem
                nextItem = null
                state = -1
                return item
            }
        }
    }
}
