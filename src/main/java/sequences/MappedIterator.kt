package sequences

/**
 * Walks sequence.source once, handing each element through sequence.transformer.
 */
class MappedIterator(private val sequence: MappedSequence) : Iterator<Any?> {
    private val iterator = sequence.source.iterator()

    override fun hasNext(): Boolean = iterator.hasNext()

    override fun next(): Any? = sequence.transformer.invoke(iterator.next())
}
