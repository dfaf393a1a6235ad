/*
 * Keeps only the typed characters that the pattern matches when tested one by one. It returns
 * null, which accepts the edit unchanged, when all characters match or the pattern is null or
 * empty; "a1b" with [a-z] becomes "ab".
 */
package app.validation

import android.text.InputFilter
import android.text.Spanned

class RegexInputFilter(private val pattern: String?): InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned?, dStart: Int, dEnd: Int): CharSequence? {
        synchronized (this) {
            if (source == "" || pattern.isNullOrEmpty()) return null
            var allMatch = true
            val builder = StringBuilder()
            for (i in source.indices) {
                val character = source[i].toString()
                if (pattern!!.toRegex().containsMatchIn(character)) builder.append(character) else allMatch = false
            }
            return if (!allMatch) builder.toString() else null
        }
    }
}
