package sequences

import app.callback2.OneArgFunction

/**
 * Each iterator() call starts a fresh pass over source.
 */
class FilteringSequence(
    val source: Sequence<Any>,
    val negate: Boolean,
    val predicate: OneArgFunction
) :
    Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}
