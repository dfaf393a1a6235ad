package sequences

import app.callback2.OneArgFunction

class MappedSequence(
    val source: Sequence<Any>,
    val transformer: OneArgFunction,
) : Sequence<Any?> {
    /**
     * Each call makes a new MappedIterator, so every pass rereads source.
     */
    override fun iterator(): Iterator<Any?> = MappedIterator(this)
}
