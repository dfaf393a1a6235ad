package util

import com.google.common.reflect.MergedHelpers
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale
import java.math.BigDecimal
import java.math.RoundingMode
import kotlin.math.roundToInt

/**
 * Thermo thresholds are stored in Celsius; these convert them to the scale the user picked.
 */
object TemperatureUtil {

    /** [celsius] in Fahrenheit, rounded half up to [decimals] places. */
    @JvmStatic
    fun celsiusToFahrenheit(celsius: Float, decimals: Int): Float =
        BigDecimal(MergedHelpers.celsiusToFahrenheit(celsius.toDouble())).setScale(decimals, RoundingMode.HALF_UP).toFloat()

    /** A stored Celsius value as a whole number in [scale]. */
    @JvmStatic
    fun formatTemperature(celsius: Float, scale: TemperatureScale?): Int =
        if (scale == TemperatureScale.FAHRENHEIT) celsiusToFahrenheit(celsius, 0).roundToInt()
        else celsius.roundToInt()
}
