/*
 * Pairs a source sequence with a transformer and iterates through MappedIterator.
 */
package sequences


class MappedSequence(
    val source: Sequence<Any>,
    val transformer: Function1<Any?, Any?>,
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = MappedIterator(this)
}
