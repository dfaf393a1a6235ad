package sequences

import app.callback2.OneArgFunction

/**
 * Each source element goes through transformer, then iteratorOf; their items are flattened.
 */
class TransformingSequence(
    val source: Sequence<Any>,
    val transformer: OneArgFunction,
    val iteratorOf: OneArgFunction
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}
