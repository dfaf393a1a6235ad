/*
 * Yields lazily, through SequenceIterator, each source element whose predicate result equals
 * negate.
 */
package sequences


class FilteringSequence(
    val source: Sequence<Any>,
    val negate: Boolean,
    val predicate: Function1<Any?, Any?>
) :
    Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}
