/*
 * Subclasses supply yieldValue; yieldAll passes it every element of a sequence in order, one
 * suspending call each, and returns once the sequence is exhausted.
 */
package sequences

abstract class SequenceBuilder {

    abstract suspend fun yieldValue(value: Any?)

    suspend fun yieldAll(elements: Sequence<Any?>) {

        val iterator: Iterator<*>
        iterator = elements.iterator()
        while (true) {
            if (!iterator.hasNext()) {
                return
            }
            val element = iterator.next()
            yieldValue(element)
        }
    }

}
