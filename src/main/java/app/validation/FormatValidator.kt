package app.validation

import org.apache.commons.validator.routines.EmailValidator

class FormatValidator(private val message: String?, private val type: Int): InputVerifier {

    // Type 0 rejects leading or trailing spaces; any other type checks for an e-mail address.
    override fun validate(input: String): Boolean {
        return when (type) {
            // An empty string passes, and checking emptiness first keeps the first and last index
            // lookups in range.
            0 -> input.isEmpty() || (input[0] != ' ' && input[input.length - 1] != ' ')
            else -> EmailValidator.getInstance().isValid(input)
        }
    }
    override fun getErrorMessage(): String? {
        return message
    }
}
