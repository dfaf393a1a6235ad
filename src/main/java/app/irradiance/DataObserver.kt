/*
 * Feeds new chart data from LiveData into one of the fragment's charts: index 0 feeds the
 * temperature chart and any other index feeds the irradiance chart. Each update re-enables touch
 * handling, stores the data, records whether it was empty, and then refreshes the selection style.
 */
package app.irradiance

import androidx.lifecycle.Observer
import app.chart.ChartValue
import app.irradiance.chart.IrradianceChartView
import app.ui.chart.TemperatureChart
import io.mirilin.dalretia.ui.main.device.detail.irradiance.fragment.IrradianceDetailFragment

class DataObserver(val fragment: IrradianceDetailFragment, val index: Int) :
    Observer<List<ChartValue>> {
    override fun onChanged(value: List<ChartValue>) {
        when(index) {
            // The listener is attached before the empty check, so a non-empty list re-enables
            // touch even after an earlier empty list removed it.
            0 -> {
                (fragment.temperatureChart.chartView as TemperatureChart).setOnTouchListener(fragment.temperatureTouchListener)
                (fragment.temperatureChart.chartView as TemperatureChart).rawData = value
                fragment.isTemperatureEmpty = value.isEmpty()
                if (fragment.isTemperatureEmpty)
                    (fragment.temperatureChart.chartView as TemperatureChart).setOnTouchListener(null)
                // This runs last, after the empty flag has been updated for this emission.
                fragment.updateSelectionStyle()
            }
            else -> {
                (fragment.irradianceChart.chartView as IrradianceChartView).setOnTouchListener(fragment.irradianceTouchListener)
                (fragment.irradianceChart.chartView as IrradianceChartView).rawData = value
                fragment.isIrradianceEmpty = value.isEmpty()
                if (fragment.isIrradianceEmpty)
                    (fragment.irradianceChart.chartView as IrradianceChartView).setOnTouchListener(null)
                fragment.updateSelectionStyle()
            }
        }
    }
}
