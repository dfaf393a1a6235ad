package parsing

/**
 * Reads the numbers device dashboards send as text. Text that is not a number gives null (or the
 * given default), never an exception.
 */
object NumberParser {

    @JvmStatic
    fun parseInt(text: String): Int? = text.toIntOrNull()

    @JvmStatic
    fun parseIntOrNull(text: String): Int? = text.toIntOrNull()

    /** The number in text, or defaultValue when it is not an integer. */
    @JvmStatic
    fun parseIntOr(defaultValue: Int, text: String): Int = text.toIntOrNull() ?: defaultValue

    @JvmStatic
    fun parseDouble(text: String): Double? = text.toDoubleOrNull()

    @JvmStatic
    fun parseDoubleOrNull(text: String?): Double? = text?.toDoubleOrNull()

    /** The number in text, or defaultValue when text is null or not a number: "57.9" gives 57.9. */
    @JvmStatic
    fun parseFloatOrDefault(text: String?, defaultValue: Float): Float = text?.toFloatOrNull() ?: defaultValue

    /** The number in text, or defaultValue when text is null or not an integer. */
    @JvmStatic
    fun parseIntOrDefault(defaultValue: Int, text: String?): Int = text?.toIntOrNull() ?: defaultValue

    /** The number in text, or null when it is not a number. */
    @JvmStatic
    fun parseFloat(text: String): Float? = text.toFloatOrNull()

    @JvmStatic
    fun parseFloat(text: String?, defaultValue: Float): Float = parseFloatOrDefault(text, defaultValue)

    /** A percentage sent as text ("87.5"), or null when it is not a number. */
    @JvmStatic
    fun parsePercent(text: String): Double? = text.toDoubleOrNull()
}
