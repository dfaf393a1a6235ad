/*
 * Checks input length in UTF-8 bytes against a fixed limit of 32, using the comparison chosen at
 * construction, which is less-or-equal by default. For example, eleven three-byte characters make
 * 33 bytes and fail the default check.
 */
package app.validation

import io.mirilin.dalretia.architecture.ui.inputtext.validation.Verifiable.Companion.Comparison

class ByteLengthValidator(private val message: String?, private val comparison: Comparison = Comparison.LE): InputVerifier {

    private val maxBytes = 32
    override fun validate(input: String): Boolean {
        val size = input.toByteArray(Charsets.UTF_8).size
        return when (comparison) {
            Comparison.EQ -> size == maxBytes
            Comparison.LT -> size < maxBytes
            Comparison.LE -> {
                size <= maxBytes
            }
            Comparison.GT -> size > maxBytes
            Comparison.GE -> {
                size >= maxBytes
            }
        }
    }
    override fun getErrorMessage(): String? {
        return message
    }
}
