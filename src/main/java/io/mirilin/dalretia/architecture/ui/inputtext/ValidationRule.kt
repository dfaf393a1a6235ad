package io.mirilin.dalretia.architecture.ui.inputtext

import app.validation.InputVerifier

/**
 * Length rules for a text input; each fails with its message when the input is outside its bound.
 */
sealed class ValidationRule(private val message: String?) : InputVerifier {

    override fun getErrorMessage(): String? = message

    /** Passes while the input has at most [max] characters. */
    class MaxLength(private val max: Int, message: String?) : ValidationRule(message) {
        override fun validate(input: String): Boolean = input.length <= max
    }

    /** Passes while the input has at least [min] characters. */
    class MinLength(private val min: Int, message: String?) : ValidationRule(message) {
        override fun validate(input: String): Boolean = input.length >= min
    }
}
