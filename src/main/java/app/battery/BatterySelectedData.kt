package app.battery

import app.chart.ChartData
import io.mirilin.dalretia.storage.cache.data.BatteryCacheData.SelectedTab

/**
 * Selected battery tab with its remaining and instant power data.
 */
data class BatterySelectedData(
        val selected: SelectedTab,
        val remainingPower: BatteryChartData?,
        val instantPower: ChartData?
)
