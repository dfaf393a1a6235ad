package app.validation

import org.apache.commons.validator.routines.EmailValidator

class FormatValidator(private val message: String?, private val type: Int): InputVerifier {

    // Type 0 rejects leading or trailing spaces; any other type checks for an e-mail address.
    override fun validate(str: String): Boolean {
        return when (type) {
            // An empty string passes, and checking emptiness first keeps the first and last index
            // lookups in range.
            0 -> str.isEmpty() || (str[0] != ' ' && str[str.length - 1] != ' ')
            else -> EmailValidator.getInstance().isValid(str)
        }
    }
    override fun getErrorMessage(): String? {
        return message
    }
}
