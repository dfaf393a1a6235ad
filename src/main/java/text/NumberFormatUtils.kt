package text

import java.math.BigDecimal
import java.math.RoundingMode

object NumberFormatUtils {
    /**
     * [value] rounded half-up to [digits] decimal places, as plain text (23.46 to "23.5" for one
     * digit). [flags] is passed by callers as 14 and not read here.
     */
    fun roundToString(digits: Int, flags: Int, value: String): String =
        BigDecimal(value).setScale(digits, RoundingMode.HALF_UP).toPlainString()
}
