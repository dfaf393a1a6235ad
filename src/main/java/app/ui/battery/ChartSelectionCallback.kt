package app.ui.battery

import app.battery.BatteryChartData
import app.chart.ChartData
import io.mirilin.dalretia.ui.main.device.detail.battery.fragment.RenbeNoFragment

// Chart selection callback of the battery RenbeNoFragment: index 0 for the instantaneous power chart, otherwise the remaining power chart.
class ChartSelectionCallback(private val fragment: RenbeNoFragment, private val index: Int) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(start: Any?, end: Any?, selection: Any?): Any {
        when (index) {
            0 -> fragment.viewModel.setSelectedPowerPoint(selection as ChartData)
            else -> fragment.viewModel.setSelectedPoint(selection as BatteryChartData)
        }
        return Unit
    }
}
