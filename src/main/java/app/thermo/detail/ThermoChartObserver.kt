/*
 * Pushes each new list of chart points into one of the fragment's two line charts. Kind 0 drives
 * the temperature chart and converts each point to Fahrenheit when the fragment's scale asks for
 * it. Any other kind drives the humidity chart and leaves the points unchanged. On each update the
 * chart's touch listener is attached, the data is set and the empty flag is recorded. The listener
 * is removed again when the list is empty, and then fragment.onChartDataChanged is called.
 */
package app.thermo.detail

import androidx.lifecycle.Observer
import app.chart.ChartData
import io.mirilin.dalretia.ui.main.device.detail.thermo.fragment.ThermoDetailFragment
import io.mirilin.product.dalretia.services.device.model.v1.enums.TemperatureScale

class ThermoChartObserver(val fragment: ThermoDetailFragment, val kind: Int) :
    Observer<ArrayList<ChartData>> {

    override fun onChanged(data: ArrayList<ChartData>) {
        when (kind) {
            0 -> {
                // The listener is attached before the data is set, so a non-empty update restores
                // touch after an earlier empty update removed it.
                fragment.temperatureLineChartWrapper.chartView?.setOnTouchListener(fragment.temperatureTouchListener)

                // Values arrive in Celsius and are converted when the scale is Fahrenheit
                val list = data.mapTo(ArrayList<ChartData>(data.size), { entry ->
                    when (fragment.temperatureScale.value) {
                        TemperatureScale.CELSIUS -> entry
                        TemperatureScale.FAHRENHEIT -> ChartData(
                            entry.timestamp,
                            com.google.common.reflect.MergedHelpers.celsiusToFahrenheit(entry.value)
                        )
                    }
                })
                fragment.temperatureLineChartWrapper.chartView?.rawData = list

                // The flag is written before onChartDataChanged runs, so that callback sees the
                // empty state of this update rather than the previous one.
                fragment.temperatureDataEmpty = list.isEmpty()

                if (list.isEmpty()) {
                    fragment.temperatureLineChartWrapper.chartView?.setOnTouchListener(null)
                }

                fragment.onChartDataChanged()
            }
            else -> {
                fragment.humidityLineChartWrapper.chartView?.setOnTouchListener(fragment.humidityTouchListener)
                fragment.humidityLineChartWrapper.chartView?.rawData = data

                fragment.humidityDataEmpty = data.isEmpty()

                if (data.isEmpty()) {
                    fragment.humidityLineChartWrapper.chartView?.setOnTouchListener(null)
                }

                fragment.onChartDataChanged()
            }
        }
    }
}
