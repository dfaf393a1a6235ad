/*
 * Forwards a point picked on a battery chart to the detail view model. Index 0 treats the
 * selection as BatteryChartData for the remaining power chart; other indices treat it as ChartData
 * for the instantaneous power chart.
 */
package app.renbeno

import app.chart.ChartData
import app.battery.BatteryChartData
import io.mirilin.dalretia.ui.main.device.detail.intergrated_battery.fragment.RenbeNoFragment

// Chart selection callback: index 0 for the remaining power chart, otherwise the instantaneous power chart.
class RenbeNoChartCallback(private val fragment: RenbeNoFragment, private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(start: Any?, end: Any?, selection: Any?): Any {
        // Start and end are cast to Long but not otherwise used, so a non-Long value throws here
        // before any branch runs.
        val start = start as Long
        val end = end as Long
        when (index) {
        0 -> {
            val selection = selection as BatteryChartData
                    fragment.detailViewModel.setSelectedPoint(selection)
            return Unit
        }
        else -> {
            val selection = selection as ChartData
                    fragment.detailViewModel.setSelectedPowerPoint(selection)
            return Unit
        }
        }
    }
}
