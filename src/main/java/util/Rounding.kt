package util

import java.math.BigDecimal
import java.math.RoundingMode

/** The value rounded to digits decimals in the given mode, from its decimal text (12.35 to 12.4). */
fun Double.roundToDigits(digits: Int, mode: RoundingMode): Double =
    BigDecimal(toString()).setScale(digits, mode).toDouble()

@JvmName("roundValueToDigits")
fun roundToDigits(value: Double, digits: Int, mode: RoundingMode): Double = value.roundToDigits(digits, mode)
