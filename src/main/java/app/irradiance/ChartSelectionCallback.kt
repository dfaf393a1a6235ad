/*
 * Shows the value and time of a chart selection. Index 0 writes a temperature value, and any other
 * index writes an irradiance value. Both cases write to the fragment's shared time text view.
 */
package app.irradiance

import app.chart.ChartValue
import io.mirilin.dalretia.ui.main.device.detail.irradiance.fragment.IrradianceDetailFragment

class ChartSelectionCallback(val fragment: IrradianceDetailFragment, val index: Int) :
    Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(time: Any?, position: Any?, data: Any?): Any? {
        data as ChartValue
        return when(index) {
            0 -> {
                // The value is rounded to one decimal place in the default locale, so 21.46 shows
                // as "21.5".
                fragment.temperatureSelectedValueTextView.text = String.format("%.1f", data.value)
                fragment.chartSelectedTimeTextView.text = String.format("%s", fragment.timeFormat.format(time))
            }
            else -> {
                // toInt truncates rather than rounds, so 12.9 shows as "12".
                fragment.irradianceSelectedValueTextView.text = String.format("%d", data.value.toInt())
                fragment.chartSelectedTimeTextView.text = String.format("%s", fragment.timeFormat.format(time))
            }
        }
    }
}
