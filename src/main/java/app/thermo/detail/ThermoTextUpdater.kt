/*
 * Shows the values under a chart's touch point. Kind 0 writes the value to the temperature text
 * and any other kind writes it to the humidity text; both also write the formatted timestamp to
 * the shared time text. data must be a ChartValue or the cast throws ClassCastException, and the
 * result is Unit.
 */
package app.thermo.detail

import app.chart.ChartValue
import io.mirilin.dalretia.ui.main.device.detail.thermo.fragment.ThermoDetailFragment
import java.util.Locale

class ThermoTextUpdater(val fragment: ThermoDetailFragment, val kind: Int) :
    Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(
        timestamp: Any?,
        position: Any?,
        data: Any?
    ): Any? {
        data as ChartValue
        return when (kind) {
            0 -> {
                // Locale.getDefault picks the decimal mark, so 21.46 shows as 21.5, or as 21,5 in
                // a locale that uses commas.
                fragment.binding.temperatureValueText.text = String.format(Locale.getDefault(), "%.1f", data.value)
                fragment.binding.timeText.text = String.format("%s", fragment.dateFormat.format(timestamp))
            }
            else -> {
                fragment.binding.humidityValueText.text = String.format(Locale.getDefault(), "%.1f", data.value)
                fragment.binding.timeText.text = String.format("%s", fragment.dateFormat.format(timestamp))
            }
        }
    }

}
