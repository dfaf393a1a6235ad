/*
 * Counts user-perceived characters with a character BreakIterator, so a multi-code-point emoji
 * counts once; input passes with at most maxChars (default 25), and empty input counts zero.
 */
package app.validation

import java.text.BreakIterator

class GraphemeLengthValidator(private val message: String?, private val maxChars: Int = 25): InputVerifier {
    override fun validate(input: String): Boolean {
        val boundary = BreakIterator.getCharacterInstance()
        boundary.setText(input)
        var count = 0
        while (boundary.next() != BreakIterator.DONE) count++
        return count <= maxChars
    }
    override fun getErrorMessage(): String? {
        return message
    }
}
