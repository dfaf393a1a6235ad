package app.smartmeter.ui

import io.mirilin.dalretia.ui.main.device.detail.smartmeter.data.ScaleType
import io.mirilin.dalretia.ui.main.device.detail.smartmeter.fragment.RealTimeFragment
import kotlinx.coroutines.flow.FlowCollector
import ui.smartmeter.ScaleTimeChart

/**
 * Collects the zoom state of [RealTimeFragment]'s view model; [index] 0 applies the scale to the
 * chart, 1 enables zooming in, 2 enables zooming out.
 */
class ScaleCollector(
    val fragment: RealTimeFragment,
    val index: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (index) {
            0 -> (fragment.lineChartWrapper.chartView as ScaleTimeChart).applyScaleType(value as ScaleType)
            1 -> fragment.buttonZoomIn.isEnabled = value as Boolean
            else -> fragment.buttonZoomOut.isEnabled = value as Boolean
        }
    }
}
