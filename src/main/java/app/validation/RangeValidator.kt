/*
 * Accepts input only if it parses as an Int between min and max inclusive. Empty, non-numeric or
 * overflowing text fails; for range 1 to 10, "07" parses as 7 and passes.
 */
package app.validation

class RangeValidator(private val min: Int, private val max: Int, private val message: String?): InputVerifier {
    override fun validate(input: String): Boolean {
        return try {
            if(input.isNotEmpty()) {
                val i = input.toInt()
                min <= i && i <= max
            } else false
        } catch (e: NumberFormatException) {
            e.printStackTrace()
            false
        }
    }
    override fun getErrorMessage(): String? { return message }
}
