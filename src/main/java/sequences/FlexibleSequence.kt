/*
 * Stores a source and a step whose types, along with kind, are fixed by the chosen constructor.
 * iterator() builds a fresh iterator for that kind, so every call starts over from source.
 */
package sequences


import util.text.MatchRangeIterator

class FlexibleSequence : Sequence<Any?> {

    val source: Any
    /**
     * Typed Function<*> because the text constructor stores a two-argument step; the iterators
     * cast it back.
     */
    val step: Function<*>

    // 0: generator, 1: take-while over a sequence, 2: match ranges over text
    val kind: Int

    constructor(sequence: Sequence<Any?>, step: Function1<Any?, Any?>) {
        kind = 1
        this.source = sequence
        this.step = step
    }

    constructor(source: Function0<Any?>, step: Function1<Any?, Any?>) {
        kind = 0
        this.source = source
        this.step = step
    }

    constructor(text: CharSequence, step: Function2<Any?, Any?, Any?>) {
        kind = 2
        this.source = text
        this.step = step
    }

    override fun iterator(): Iterator<Any?> {
        return when (kind) {
            0 -> GeneratorIterator(this)
            1 -> SequenceIterator(this)
            else -> MatchRangeIterator(this)
        }
    }
}
