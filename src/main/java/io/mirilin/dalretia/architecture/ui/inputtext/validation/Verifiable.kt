/*
 * Declares nested enums: Condition sets how TextInput combines rule results, and Comparison lists
 * five relational operators.
 */
package io.mirilin.dalretia.architecture.ui.inputtext.validation

interface Verifiable {

    companion object {

        enum class Condition {
            AND,
            OR
        }

        enum class Comparison {
            EQ,
            LT,
            GT,
            LE,
            GE
        }
    }
}
