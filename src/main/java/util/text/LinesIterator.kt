/*
 * Splits a string lazily into lines on "\n", "\r" or "\r\n" and leaves the separators out. hasNext
 * finds the next line end and caches it in state. next consumes that line and skips past its
 * separator. For example, "a\r\nb" yields "a" then "b", and "a\n" yields "a" then "".
 */
package util.text

class LinesIterator(private val string: String) : Iterator<String> {
    private var state = 0
    private var currentStart = 0
    private var lineEnd = 0
    private var separatorLength = 0

    override fun hasNext(): Boolean {
        // State 1 means a line is cached and state 2 means the iterator is finished, so repeated
        // hasNext calls rescan nothing.
        if (state != 0) return state == 1

        // A separatorLength of -1 means the final line has been returned.
        if (separatorLength < 0) {
            state = 2
            return false
        }

        // An empty string finds no separator, so it still yields one empty line.
        val nextNewlineIndex = string.indexOfAny(charArrayOf('\n', '\r'), currentStart).takeIf { it >= 0 }
        val end: Int
        
        if (nextNewlineIndex == null) {
            end = string.length
            state = 1
            separatorLength = -1
        } else {
            // Find the end of the line (which might be part of a CRLF)
            val newlineIndex = nextNewlineIndex
            if (string[newlineIndex] == '\r' && newlineIndex + 1 < string.length && string[newlineIndex + 1] == '\n') {
                state = 1
                separatorLength = 2
                end = newlineIndex
            } else {
                state = 1
                separatorLength = 1
                end = newlineIndex
            }
        }

        this.lineEnd = end
        return true
    }

    override fun next(): String {
        if (!hasNext()) throw NoSuchElementException()
        state = 0
        val line = string.substring(currentStart, lineEnd)
        currentStart = lineEnd + separatorLength
        return line
    }
}
