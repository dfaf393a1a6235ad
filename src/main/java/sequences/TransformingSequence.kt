/*
 * Holds a source, transformer and iteratorOf; SequenceIterator flattens the iterators they
 * produce, in source order.
 */
package sequences


class TransformingSequence(
    val source: Sequence<Any>,
    val transformer: Function1<Any?, Any?>,
    val iteratorOf: Function1<Any?, Any?>
) : Sequence<Any?> {
    override fun iterator(): Iterator<Any?> = SequenceIterator(this)
}
