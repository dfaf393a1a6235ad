package util.text

import sequences.FlexibleSequence

/**
 * Yields the index ranges between matches found by input.step, which must map (source, position)
 * to a Pair of match index and length, or to null. Each range runs from the end of the previous
 * match to the start of the next match. After the last match, the remaining tail is returned. For
 * example, with "a,b" and a match on ",", the ranges are 0..0 and then 2..2.
 */
class MatchRangeIterator(private val input: FlexibleSequence) : Iterator<IntRange> {
    // -1 = need to find next
    //  0 = no more elements
    //  1 = found, nextRange contains value
    private var state = -1
    /**
     * coerceIn always yields 0 here, so the scan starts at the beginning of the source.
     */
    private var rangeStart = 0.coerceIn(0, (input.source as CharSequence).length)
    private var searchPos = rangeStart
    private var nextRange: IntRange? = null

    private fun calculateNext() {
        // A searchPos of -1 means the tail range has already been produced.
        if (searchPos < 0) {
            state = 0
            nextRange = null
            return
        }
        val len = (input.source as CharSequence).length
        // This happens after a zero-length match at the very end, when searchPos has stepped past
        // the length.
        if (searchPos > len) {
            nextRange = rangeStart..(input.source as CharSequence).lastIndex
            searchPos = -1
        } else {
            val found = (input.step as Function2<Any?, Any?, Any?>).invoke(input.source, searchPos) as Pair<Int, Int>?
            if (found == null) {
                nextRange = rangeStart..(input.source as CharSequence).lastIndex
                searchPos = -1
            } else {
                val (index, length) = found
                nextRange = rangeStart.rangeUntil(index)
                rangeStart = index + length
                // A zero-length match advances the search by one position, so the same empty match
                // is not found again forever.
                searchPos = rangeStart + if (length == 0) 1 else 0
            }
        }
        state = 1
    }

    override fun hasNext(): Boolean {
        if (state == -1) calculateNext()
        return state == 1
    }

    override fun next(): IntRange {
        if (state == -1) calculateNext()
        if (state == 0) throw NoSuchElementException()
        val result = nextRange as IntRange
        nextRange = null
        state = -1
        return result
    }
}
