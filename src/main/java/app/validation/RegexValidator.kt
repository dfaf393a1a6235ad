/*
 * Passes when the regex matches anywhere in the input, not necessarily the whole text.
 */
package app.validation

open class RegexValidator(private val message: String?, private val regex: String): InputVerifier {
    override fun validate(input: String): Boolean {
        return regex.toRegex().containsMatchIn(input)
    }
    final override fun getErrorMessage(): String? {
        return message
    }
}
